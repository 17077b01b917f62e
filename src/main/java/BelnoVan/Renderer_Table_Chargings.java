/*
 * Formats chargings table cells from a per-cell grid in the same way as the charger info renderer,
 * then adds three rules. The column header renderer is centered, selected cells turn light grey,
 * and temperature columns 29 to 32 turn yellow above 45 °C unless isSplus is set through
 * setOptions. The grid must cover every shown cell.
 */
package BelnoVan;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;
import javax.swing.table.DefaultTableCellRenderer;

class Renderer_Table_Chargings extends DefaultTableCellRenderer {

    CellFormat[][] cellformat=null;
    ResourceBundle bundle=null;
    /**
     * When true, the temperature highlight is switched off.
     */
    boolean isSplus=false;

    Renderer_Table_Chargings(CellFormat[][] p_cellformat){
      cellformat=p_cellformat;
    }
    
    void setBundle(ResourceBundle p_bundle){
    	bundle=p_bundle;
    }
    
    void setOptions(boolean isB70){
    	isSplus=isB70;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column)
    {
         // The superclass sets the text and the default selection colors, which the lines below
         // then override.
         super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
         setBorder(new MatteBorder(cellformat[row][column].border_up, cellformat[row][column].border_left, cellformat[row][column].border_down, cellformat[row][column].border_right, new Color(0, 0, 0)));
         setBackground(cellformat[row][column].backgroundColor);
         setForeground(cellformat[row][column].foregroundColor);
         
         if (cellformat[row][column].textAlignment == 1)
         setHorizontalAlignment(SwingConstants.LEFT);
         else
         if (cellformat[row][column].textAlignment == 2)
         setHorizontalAlignment(SwingConstants.CENTER);
         else
         if (cellformat[row][column].textAlignment == 3)
         setHorizontalAlignment(SwingConstants.RIGHT);

         //Font 
         setFont(new Font("Arial", Font.BOLD, 12));

         //Header alignment
         ((DefaultTableCellRenderer)table.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
         
         //Selection marking
         if (isSelected)
         setBackground(new Color(220, 220, 220));
         
         // The text before " °C" is parsed, so "47.5 °C" gives 47.5 and a yellow cell, even when
         // selected; a null or unparsable value throws, is ignored, and leaves the earlier
         // background.
         try {
	    	 //checking for too high temperature
	    	 if (column==29 || column==30 || column==31 || column==32) {
	    		 String[] words = value.toString().split(" °C");
	    		 if (Float.parseFloat(words[0])>45.0f && !(isSplus))  setBackground(new Color(255,255,  0));
	    	 }
         }catch (Exception e) {}
         

         
         return this;
    }
}
