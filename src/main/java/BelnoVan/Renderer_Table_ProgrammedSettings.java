/*
 * Draws each table cell from a per-cell format grid that sets its border widths, colors and
 * alignment, always in bold 12-point Arial, and gives it no tooltips.
 */
package BelnoVan;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;
import javax.swing.table.DefaultTableCellRenderer;

class Renderer_Table_ProgrammedSettings extends DefaultTableCellRenderer{
	
	/**
	 * Indexed [row][column]; it must span every painted cell, or rendering throws
	 * ArrayIndexOutOfBoundsException.
	 */
	CellFormat[][] cellformat=null;
	
	Renderer_Table_ProgrammedSettings(CellFormat[][] p_cellformat){
		cellformat=p_cellformat;
	}
	
	public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int column){
	        
        // The superclass sets the text first; the calls below then replace its colors, including
        // the selection highlight, with the cell format.
        super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
        
        // Border widths are top, left, bottom and right, drawn in black.
        setBorder(new MatteBorder(cellformat[row][column].border_up, cellformat[row][column].border_left, cellformat[row][column].border_down, cellformat[row][column].border_right, new Color(0, 0, 0)));
        setBackground(cellformat[row][column].backgroundColor);
        setForeground(cellformat[row][column].foregroundColor);
        
        // 1 = left, 2 = center, 3 = right
        if(cellformat[row][column].textAlignment==1){
        	setHorizontalAlignment(SwingConstants.LEFT);
        }else if(cellformat[row][column].textAlignment==2){
        	setHorizontalAlignment(SwingConstants.CENTER);
        }else if(cellformat[row][column].textAlignment==3){
        	setHorizontalAlignment(SwingConstants.RIGHT);
        }
        
        setFont(new Font("Arial", Font.BOLD, 12));
        
		return this;
	}
}
