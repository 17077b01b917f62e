/*
 * Holds the drawing settings for one table cell: four border flags that start at 0, a text
 * alignment that the constructor sets to 1, a white background and black text.
 */
package BelnoVan;

import java.awt.Color;

class CellFormat {
    int border_up=0;
    int border_down=0;
    int border_left=0;
    int border_right=0;
    int textAlignment;
    Color backgroundColor = new Color(255,255,255);
    Color foregroundColor = new Color(0,0,0);
    
    CellFormat(){
        textAlignment=1;
    }
}
