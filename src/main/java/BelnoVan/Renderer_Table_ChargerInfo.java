/*
 * Formats each cell of a table from a per-cell grid indexed [row][column]: black border widths for
 * each side, background and foreground colors, an alignment code and bold Arial 12. The grid must
 * cover every row and column the table shows, or the lookup throws.
 */
package BelnoVan;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;
import javax.swing.table.DefaultTableCellRenderer;

class Renderer_Table_ChargerInfo extends DefaultTableCellRenderer {

    /**
     * Kept by reference, so changes the caller makes to the grid show at the next repaint.
     */
    CellFormat[][] cellformat=null;

    Renderer_Table_ChargerInfo(CellFormat[][] p_cellformat){
      cellformat=p_cellformat;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column)
    {
         super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
         // MatteBorder takes top, left, bottom and right widths, so each side's line is set per
         // cell.
         setBorder(new MatteBorder(cellformat[row][column].border_up, cellformat[row][column].border_left, cellformat[row][column].border_down, cellformat[row][column].border_right, new Color(0, 0, 0)));
         setBackground(cellformat[row][column].backgroundColor);
         setForeground(cellformat[row][column].foregroundColor);
         
         // Codes 1, 2 and 3 map to left, center and right; any other code keeps the alignment left
         // by the previous cell, because one renderer component is reused for every cell.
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

         // The same component is returned for every cell and is only stamped, not kept, by the
         // table.
         return this;
    }
}
