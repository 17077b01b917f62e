/*
 * Draws each table cell from a per-cell format grid that sets its border widths, colors and text
 * alignment, and gives it a localized tooltip taken from one of three fixed layouts. The format
 * grid comes in through the constructor. setBundle must be called before the table paints, because
 * the tooltip layouts are rebuilt from the bundle on every render call. setNewSoftware chooses the
 * layout. Cells whose layout entry is blank show their own value as the tooltip.
 */
package BelnoVan;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.MatteBorder;
import javax.swing.table.DefaultTableCellRenderer;

class Renderer_Table_HistoryData extends DefaultTableCellRenderer{
	
	/**
	 * Indexed [row][column] and must cover every cell the table paints, or rendering throws
	 * ArrayIndexOutOfBoundsException.
	 */
	CellFormat[][] cellformat=null;
	/**
	 * Stays null until setBundle runs; any render before that throws NullPointerException at the
	 * first getString call.
	 */
	ResourceBundle bundle=null;
	/**
	 * Together these choose the tooltip layout: neither or only istPruefplatz gives tooltips, only
	 * newSoftware gives tooltips2, both give tooltips3.
	 */
	boolean newSoftware=false,istPruefplatz=false;
	
	Renderer_Table_HistoryData(CellFormat[][] p_cellformat){
		cellformat=p_cellformat;
	}
	
	void setBundle(ResourceBundle p_bundle){
		bundle=p_bundle;
	}
	
	/**
	 * The Boolean arguments are auto-unboxed into the primitive fields, so passing null throws
	 * NullPointerException.
	 */
	void setNewSoftware(Boolean isNewSoftware,Boolean isPruefplatz){
		newSoftware=isNewSoftware;
		istPruefplatz=isPruefplatz;
	}

	public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int column){
		
        // Runs first so the cell text and default colors come from the superclass, and the lines
        // below can then override them with the cell format, including the selection colors.
        super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
        
        // MatteBorder takes top, left, bottom and right widths, so each cell draws its own black
        // grid lines.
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
        
        // 10 rows by 12 columns, with entries only in columns 0, 4, 8 and 10 and none in row 0; a
        // cell beyond these bounds throws ArrayIndexOutOfBoundsException once this layout is
        // chosen.
        String[][] tooltips={
        		{  "",                          "","","",  "",                           "","","",  "",                           "",  "",                           ""},
				{  bundle.getString("tooltip1"),"","","",  bundle.getString("tooltip9"), "","","",  bundle.getString("tooltip18"),"",  bundle.getString("tooltip27"),""},
				{  bundle.getString("tooltip2"),"","","",  bundle.getString("tooltip10"),"","","",  bundle.getString("tooltip19"),"",  bundle.getString("tooltip28"),""},
				{  bundle.getString("tooltip3"),"","","",  bundle.getString("tooltip11"),"","","",  bundle.getString("tooltip20"),"",  "",                           ""},
				{  bundle.getString("tooltip4"),"","","",  bundle.getString("tooltip12"),"","","",  bundle.getString("tooltip21"),"",  "",                           ""},
				{  bundle.getString("tooltip5"),"","","",  bundle.getString("tooltip13"),"","","",  bundle.getString("tooltip22"),"",  "",                           ""},
				{  bundle.getString("tooltip6"),"","","",  bundle.getString("tooltip14"),"","","",  bundle.getString("tooltip23"),"",  "",                           ""},
				{  bundle.getString("tooltip7"),"","","",  bundle.getString("tooltip15"),"","","",  bundle.getString("tooltip24"),"",  "",                           ""},
				{  bundle.getString("tooltip8"),"","","",  bundle.getString("tooltip16"),"","","",  bundle.getString("tooltip25"),"",  "",                           ""},
				{  "",                          "","","",  bundle.getString("tooltip17"),"","","",  bundle.getString("tooltip26"),"",  "",                           ""}
				};
        
        // Layout for newSoftware: entries sit in columns 0, 2, 4, 6 and 8, and the row 0 header
        // stays blank.
        String[][] tooltips2={
        		{  "",                           "",  "",                           "",  "",                           "",  "",                           "",  "",                           "",  "",""},
				{  bundle.getString("tooltip1"), "",  bundle.getString("tooltip50"),"",  bundle.getString("tooltip43"),"",  bundle.getString("tooltip9"), "",  bundle.getString("tooltip18"),"",  "",""},
				{  bundle.getString("tooltip2"), "",  bundle.getString("tooltip51"),"",  bundle.getString("tooltip44"),"",  bundle.getString("tooltip15"),"",  bundle.getString("tooltip19"),"",  "",""},
				{  bundle.getString("tooltip3"), "",  bundle.getString("tooltip52"),"",  bundle.getString("tooltip45"),"",  bundle.getString("tooltip58"),"",  bundle.getString("tooltip22"),"",  "",""},
				{  bundle.getString("tooltip4"), "",  bundle.getString("tooltip53"),"",  bundle.getString("tooltip46"),"",  bundle.getString("tooltip16"),"",  bundle.getString("tooltip21"),"",  "",""},
				{  bundle.getString("tooltip5"), "",  bundle.getString("tooltip54"),"",  bundle.getString("tooltip47"),"",  bundle.getString("tooltip59"),"",  bundle.getString("tooltip24"),"",  "",""},
				{  bundle.getString("tooltip6"), "",  bundle.getString("tooltip55"),"",  bundle.getString("tooltip48"),"",  "",                           "",  bundle.getString("tooltip25"),"",  "",""},
				{  bundle.getString("tooltip56"),"",  bundle.getString("tooltip40"),"",  bundle.getString("tooltip49"),"",  "",                           "",  bundle.getString("tooltip26"),"",  "",""},
				{  bundle.getString("tooltip57"),"",  bundle.getString("tooltip41"),"",  "",                           "",  "",                           "",  bundle.getString("tooltip27"),"",  "",""},
				{  "",                           "",  bundle.getString("tooltip42"),"",  "",                           "",  "",                           "",  bundle.getString("tooltip28"),"",  "",""}
				};
        
        // Layout for a Pruefplatz under newSoftware: 20 columns, where columns 12, 14, 16 and 18
        // repeat tooltip27 in rows 1 to 9.
        String[][] tooltips3={
        		{  "",                          "","","",  "",                           "","","",  "",                           "",  "",                           "",  "",                           "",  "",                           "",  "",                           "",  "",                           ""},
        		{  bundle.getString("tooltip1"),"","","",  bundle.getString("tooltip9"), "","","",  bundle.getString("tooltip18"),"",  bundle.getString("tooltip27"),"",  bundle.getString("tooltip27"),"",  bundle.getString("tooltip27"),"",  bundle.getString("tooltip27"),"",  bundle.getString("tooltip27"),""},
        		{  bundle.getString("tooltip2"),"","","",  bundle.getString("tooltip10"),"","","",  bundle.getString("tooltip19"),"",  bundle.getString("tooltip28"),"",  bundle.getString("tooltip27"),"",  bundle.getString("tooltip27"),"",  bundle.getString("tooltip27"),"",  bundle.getString("tooltip27"),""},
        		{  bundle.getString("tooltip3"),"","","",  bundle.getString("tooltip11"),"","","",  bundle.getString("tooltip20"),"",  bundle.getString("tooltip29"),"",  bundle.getString("tooltip27"),"",  bundle.getString("tooltip27"),"",  bundle.getString("tooltip27"),"",  bundle.getString("tooltip27"),""},
        		{  bundle.getString("tooltip4"),"","","",  bundle.getString("tooltip12"),"","","",  bundle.getString("tooltip21"),"",  bundle.getString("tooltip30"),"",  bundle.getString("tooltip27"),"",  bundle.getString("tooltip27"),"",  bundle.getString("tooltip27"),"",  bundle.getString("tooltip27"),""},
        		{  bundle.getString("tooltip5"),"","","",  bundle.getString("tooltip13"),"","","",  bundle.getString("tooltip22"),"",  bundle.getString("tooltip31"),"",  bundle.getString("tooltip27"),"",  bundle.getString("tooltip27"),"",  bundle.getString("tooltip27"),"",  bundle.getString("tooltip27"),""},
        		{  bundle.getString("tooltip6"),"","","",  bundle.getString("tooltip14"),"","","",  bundle.getString("tooltip23"),"",  bundle.getString("tooltip32"),"",  bundle.getString("tooltip27"),"",  bundle.getString("tooltip27"),"",  bundle.getString("tooltip27"),"",  bundle.getString("tooltip27"),""},
        		{  bundle.getString("tooltip7"),"","","",  bundle.getString("tooltip15"),"","","",  bundle.getString("tooltip24"),"",  bundle.getString("tooltip33"),"",  bundle.getString("tooltip27"),"",  bundle.getString("tooltip27"),"",  bundle.getString("tooltip27"),"",  bundle.getString("tooltip27"),""},
        		{  bundle.getString("tooltip8"),"","","",  bundle.getString("tooltip16"),"","","",  bundle.getString("tooltip25"),"",  bundle.getString("tooltip34"),"",  bundle.getString("tooltip27"),"",  bundle.getString("tooltip27"),"",  bundle.getString("tooltip27"),"",  bundle.getString("tooltip27"),""},
        		{  "",                          "","","",  bundle.getString("tooltip17"),"","","",  bundle.getString("tooltip26"),"",  bundle.getString("tooltip35"),"",  bundle.getString("tooltip27"),"",  bundle.getString("tooltip27"),"",  bundle.getString("tooltip27"),"",  bundle.getString("tooltip27"),""}
				};
        
        if(newSoftware==true){
        	tooltips=tooltips2;
        }
        // Checked after the newSoftware test so that tooltips3 replaces tooltips2 when both flags
        // are set.
        if(istPruefplatz==true && newSoftware==true){
        	tooltips=tooltips3;
        }
        
        // Changes the global look-and-feel default on every render, so it affects every tooltip
        // shown afterwards, not just this table's.
        UIManager.put("ToolTip.background", new Color(242,242,189));
        
        // != compares references. It matches the interned "" literals used as blanks in the
        // layouts.
        if(tooltips[row][column]!=""){
        	setToolTipText(tooltips[row][column]);
        }else{
        	// With no layout text, the tooltip repeats the cell value, and a null value gives an
        	// empty tooltip.
        	setToolTipText((value==null) ? "" : value.toString());
        }
        setFont(new Font("Arial", Font.BOLD, 12));
        
		// The same component is returned for every cell, so every property above must be set on
		// each call.
		return this;
	}
}
