/*
 * Prints a landscape report of the main window's tables and diagrams through the Java printing
 * API. start_Job must run first: it loads the logo, works out how many rows fit on a page and lays
 * out the page ranges from three print-option checkboxes, then shows the print dialog. The print
 * system then calls print with page indexes until it gets NO_SUCH_PAGE. Every page gets a header
 * with the charger values, serial number and file path. The body is whichever sections have a page
 * range that covers that index. All data comes from static fields of ConVision_FileReader_Main.
 */
package BelnoVan;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

public class Table_Printer implements Printable{
	
	/**
	 * max_rows is the number of charging-table rows printed per page; both values are set in
	 * start_Job.
	 */
	int last_page=1, max_rows=0;
	float scale=0, scale2=0;
	/**
	 * Vertical space in points kept clear above the header and below the body.
	 */
	int page_head_border=60,page_foot_border=100;
	
	/**
	 * Start page of each section, or -1 when the section is off; second_count is how many charging
	 * pages follow the first one.
	 */
	int first_start,second_start,second_count,third_start;
	
	String rowtext=null;
	
	BufferedImage Logo;
	
	public int print(Graphics g,PageFormat pf,int page)throws PrinterException{
		// Pages are numbered from 0, and last_page is the last valid index.
		if(page>last_page){
			return Printable.NO_SUCH_PAGE;
		}
		
		Graphics2D g2d=(Graphics2D)g;
		
		//-----------------------------------------Logo drucken--------------------------------------//
		g2d.drawImage(Logo,(int)pf.getImageableX()+5+36,(int)(pf.getImageableY()+page_head_border)+9,108,27,null);
		
		//-----------------------------------------Kopfzeile drucken---------------------------------//
		g2d.setColor(new Color(224,224,224));
		
		// Page 0 of the first section gets a taller grey box, which leaves room for the note.
		if(first_start==0 && page==0){
			g2d.fillRect((int)pf.getImageableX()+190,(int)(pf.getImageableY()+page_head_border) ,(int)pf.getImageableWidth()-190,105);
		}else{
			g2d.fillRect((int)pf.getImageableX()+190,(int)(pf.getImageableY()+page_head_border) ,(int)pf.getImageableWidth()-190,45);
		}
		g2d.setColor(Color.BLACK);
		
		g2d.setFont(new Font("Arial",Font.BOLD,8));
		
		
		rowtext=ConVision_FileReader_Main.bundle.getString("Ladeger\u00e4t")+":  "+ConVision_FileReader_Main.ieb_file.GET_charger_voltage()+"V / "+ConVision_FileReader_Main.ieb_file.GET_charger_current()+"A";
		g2d.drawString(rowtext, (int)pf.getImageableX()+5+190,(int)((pf.getImageableY()+page_head_border))+g2d.getFontMetrics().getHeight());
		// Version 200 files carry the serial number. Otherwise it is cut from the file name:
		// characters 6 to 13 when index 12 is a space, else characters 6 to 11.
		if(ConVision_FileReader_Main.ieb_file.GET_version()==200){
			rowtext=ConVision_FileReader_Main.bundle.getString("IEB Seriennummer")+":  "+ConVision_FileReader_Main.ieb_file.GET_serial_number();
		}else{
			if(ConVision_FileReader_Main.filename.charAt(12)==' '){
				rowtext=ConVision_FileReader_Main.bundle.getString("IEB Seriennummer")+":  "+ConVision_FileReader_Main.filename.substring(6, 14);
			}else{
				rowtext=ConVision_FileReader_Main.bundle.getString("IEB Seriennummer")+":  "+ConVision_FileReader_Main.filename.substring(6, 12);
			}
		}
		g2d.drawString(rowtext, (int)pf.getImageableX()+5+190,((int)(pf.getImageableY()+page_head_border))+2*g2d.getFontMetrics().getHeight());
		rowtext=ConVision_FileReader_Main.bundle.getString("Dateipfad")+":";
		g2d.drawString(rowtext, (int)pf.getImageableX()+5+190,((int)(pf.getImageableY()+page_head_border))+3*g2d.getFontMetrics().getHeight());
		
		rowtext=ConVision_FileReader_Main.filepath;
		// Shrinks the path so it fits right of x+195 but never enlarges it. Example: 400 points
		// free and a 800-point string gives 0.5, and the coordinates are divided by that factor so
		// the text stays in place.
		scale2=((float)pf.getImageableWidth()-(5+190))/g2d.getFontMetrics().stringWidth(rowtext);
		if(scale2>1.0f) scale2=1.0f;
		g2d.scale(scale2, scale2);
		g2d.drawString(rowtext, (int)((5+190+pf.getImageableX())/scale2),((int)(pf.getImageableY()+page_head_border+4*g2d.getFontMetrics().getHeight())/scale2));
		// Undoes the scaling so later drawing uses page units again.
		g2d.scale(1/scale2, 1/scale2);
		
		
		// wrap the note text after 100 characters per line
		int k=0;
		// Edits the note text area itself, putting a newline before the 101st character of any
		// line. The text is read again on each pass, so inserted newlines are counted, and the
		// change stays in the window.
		for(int j=0;j<ConVision_FileReader_Main.jTextArea_Note.getText().length();j++){
			k++;
			if(ConVision_FileReader_Main.jTextArea_Note.getText().charAt(j)=='\n'){
				k=0;
			}
			if(k>100){
				ConVision_FileReader_Main.jTextArea_Note.insert("\n", j);
				k=0;
			}
		}
		if(first_start==0 && page==0){
		    // The note is printed only on page 0 of the first section. It starts at header row 6
		    // in monospaced Courier, so the 100-character wrap gives equal widths.
		    String[] lines=ConVision_FileReader_Main.jTextArea_Note.getText().split("\\n");
		    rowtext=ConVision_FileReader_Main.bundle.getString("Notiz")+":";
			g2d.drawString(rowtext, (int)pf.getImageableX()+5+190,((int)(pf.getImageableY()+page_head_border))+6*g2d.getFontMetrics().getHeight());
		    
		    g2d.setFont(new Font("Courier New",Font.BOLD,8));
		    for(int i=0;i<lines.length;i++){
		    	rowtext=lines[i];
		    	g2d.drawString(rowtext, (int)pf.getImageableX()+5+225,((int)(pf.getImageableY()+page_head_border))+(6+i)*g2d.getFontMetrics().getHeight());
		    }
		    g2d.setFont(new Font("Arial",Font.BOLD,8));
		}
		// Page numbers start at 1 and sit near the bottom right of the imageable area.
		g2d.drawString(ConVision_FileReader_Main.bundle.getString("Seite")+" "+(page+1), (int)pf.getImageableWidth()-50, (int)pf.getImageableHeight()-g2d.getFontMetrics().getHeight());
		//-----------------------------------------Kopfzeile drucken---------------------------------//
		
		
		
		//-----------------------------------------Daten drucken-------------------------------------//
		if(first_start!=-1 && page==0){
			
			// Page 0 shows the charger info table, and 30 units below it the history table, at a
			// fixed 0.6 scale.
			scale=0.6f;
			g2d.scale(scale, scale);
			g2d.translate(pf.getImageableX()+100, (pf.getImageableY()+120+page_head_border)/scale);
			ConVision_FileReader_Main.Table_ChargerInfo.print(g2d);
			g2d.translate(0,ConVision_FileReader_Main.Table_ChargerInfo.getHeight()+30);
			ConVision_FileReader_Main.Table_HistoryData.print(g2d);
		}
		
		if(first_start!=-1 && page==1){
			// Page 1 fits the programmed-settings table to the page width, but never above 0.4
			// scale.
			scale=(float)pf.getImageableWidth()/ConVision_FileReader_Main.Table_ProgrammedSettings.getWidth();
			if(scale>0.4f) scale=0.4f;
			g2d.scale(scale, scale);
			g2d.translate(pf.getImageableX()+100, (pf.getImageableY()+120+page_head_border)/scale);
			ConVision_FileReader_Main.Table_ProgrammedSettings.print(g2d);
		}
		
		// Charging pages run from second_start through second_start+second_count inclusive.
		if(second_start!=-1 && page>=second_start && page<=second_start+second_count){
			scale=(float)pf.getImageableWidth()/ConVision_FileReader_Main.Table_Chargings.getWidth();
			if(scale>0.5f) scale=0.5f;
			g2d.scale(scale, scale);
			// from_y is the pixel position in the table where the page's rows start, taken from the
			// page alone, so the order and number of requests for a page do not matter.
			int from_y=(page-second_start)*ConVision_FileReader_Main.Table_Chargings.getRowHeight()*max_rows;
			g2d.translate(pf.getImageableX()/scale, (pf.getImageableY()+60+page_head_border)/scale);
				ConVision_FileReader_Main.Table_Chargings.getTableHeader().print(g2d);
				// Moves the table up by from_y so that this page's first row lands just under the
				// header.
				g2d.translate(0, -from_y+ConVision_FileReader_Main.Table_Chargings.getTableHeader().getHeight());
			// In table coordinates, the clip allows only this page's max_rows rows.
			g2d.setClip(0,from_y,ConVision_FileReader_Main.Table_Chargings.getWidth(),ConVision_FileReader_Main.Table_Chargings.getRowHeight()*max_rows);
			
			ConVision_FileReader_Main.Table_Chargings.print(g2d);
			
		}
		
		// The diagrams share the last page: diagram 1 and diagram 2 side by side 10 units apart,
		// and diagram 3 below diagram 1.
		if(third_start!=-1 && page==last_page){
			scale=0.5f;
			g2d.scale(scale, scale);
			g2d.translate(pf.getImageableX()/scale, (pf.getImageableY()+60+page_head_border)/scale);
			ConVision_FileReader_Main.Diagram1_Panel.print(g2d);
			g2d.translate(ConVision_FileReader_Main.Diagram1_Panel.getWidth()+10,0);
			ConVision_FileReader_Main.Diagram2_Panel.print(g2d);
			g2d.translate(-(ConVision_FileReader_Main.Diagram1_Panel.getWidth()+10),ConVision_FileReader_Main.Diagram2_Panel.getHeight()+10);
			ConVision_FileReader_Main.Diagram3_Panel.print(g2d);
		}
		//-----------------------------------------Daten drucken-------------------------------------//
		
		return Printable.PAGE_EXISTS;
	}
	
	public void start_Job(){
		// Each start_Job call recomputes every layout field, so a later print run reflects the
		// current checkboxes and table size.
		PrinterJob job=PrinterJob.getPrinterJob();
		job.setPrintable(this);
		job.setJobName("ConVision FileReader Printout");
		
		double page_margin=15;
		PageFormat pf=job.defaultPage();
		Paper paper= new Paper();
		
		// A new Paper uses the default Letter size; the margin is 15 points on each side.
		paper.setImageableArea(page_margin,page_margin, paper.getWidth()-2*page_margin,paper.getHeight()-2*page_margin);
		pf.setPaper(paper);
		pf.setOrientation(PageFormat.LANDSCAPE);
		// Passing pf here makes the job use the landscape format with narrow margins.
		job.setPrintable(this, pf);
		
		try {
			// When TRICOM_VERSION is set, the second read replaces this logo.
			Logo=ImageIO.read(new File("Bilder"+System.getProperty("file.separator")+"Druckseiten - Logo"+System.getProperty("file.separator")+"Logo1.jpg"));
			if(ConVision_FileReader_Main.TRICOM_VERSION){
				Logo=ImageIO.read(new File("Bilder"+System.getProperty("file.separator")+"BilderTricom"+System.getProperty("file.separator")+"Logo1.jpg"));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Uses the same capped scale as the charging pages in print, so max_rows matches what
		// print draws.
		scale=(float)pf.getImageableWidth()/ConVision_FileReader_Main.Table_Chargings.getWidth();
		if(scale>0.5f) scale=0.5f;
		// Assumes 16 points per row before scaling. Example: a height of 582, minus 160 and a row
		// height of 16, leaves 406; 406/16/0.5 = 50.75, so 50 rows per page.
		max_rows=(int)((pf.getImageableHeight()-(page_head_border+page_foot_border)-ConVision_FileReader_Main.Table_Chargings.getRowHeight())/16/scale);
		// last_page ends as the index of the last page; -1 means nothing prints. Example:
		// options 1, 2 and 3 with 75 rows at 50 per page give pages 0 and 1, charging pages 2 and
		// 3, and diagrams on 4.
		last_page=-1;
		first_start=-1;
		second_start=-1;
		second_count=-1;
		third_start=-1;
		if(ConVision_FileReader_Main.jCheckBox_Frame_PrintOptions_1.isSelected()==true){
			last_page+=2;
			first_start=0;
		}
		
		if(ConVision_FileReader_Main.jCheckBox_Frame_PrintOptions_2.isSelected()==true){
			// Integer division: 75 rows at 50 per page gives 1, so the section covers pages
			// second_start and second_start+1.
			second_count=ConVision_FileReader_Main.Table_Chargings.getRowCount()/max_rows;		
			last_page+=(second_count+1);
			if(first_start==-1){
				second_start=0;
			}else{
				// Starts after the two pages of the first section.
				second_start=2;
			}
		}
		
		if(ConVision_FileReader_Main.jCheckBox_Frame_PrintOptions_3.isSelected()==true){
			last_page+=1;
			// The diagrams always take the page just added, which is last_page.
			third_start=last_page;
		}
			
		// Prints only when the user confirms the dialog; print errors appear in a message box.
		if(job.printDialog()){
			try{
			    job.print();
			}catch(PrinterException ex){
				JOptionPane.showMessageDialog(null, ex.getMessage(), ConVision_FileReader_Main.bundle.getString("Fehler"), JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
