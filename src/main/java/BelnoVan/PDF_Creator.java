/*
 * Builds a landscape A4 PDF report by painting Swing tables and diagram panels through iText's
 * PdfGraphics2D onto the writer's direct content. setAttributes must run first so that the
 * charging count, the dialog parent, the four tables and the three panels are set. CreatePDF then
 * asks for a target file and writes a fixed sequence: page 1 with charger info and history, page 2
 * with programmed settings, one or more pages of charging rows, and a last page of diagrams. Every
 * page gets the same header of logo, grey bar, charger rating, serial number, file path and page
 * number. File name, path, resource bundle, parsed file object and last save directory come from
 * static fields of the main class, and the chosen directory is written back there.
 */
package BelnoVan;

import static BelnoVan.ConVision_FileReader_Main.TRICOM_VERSION;
import static BelnoVan.ConVision_FileReader_Main.bundle;
import static BelnoVan.ConVision_FileReader_Main.filename;
import static BelnoVan.ConVision_FileReader_Main.filepath;
import static BelnoVan.ConVision_FileReader_Main.ieb_file;
import static BelnoVan.ConVision_FileReader_Main.pdf_creator_location;

import com.itextpdf.awt.PdfGraphics2D;
import com.itextpdf.text.Document;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfWriter;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;

public class PDF_Creator {

	/**
	 * Created anew on each CreatePDF call; the catch block reads its selected file to delete a
	 * partly written PDF.
	 */
	JFileChooser filechooser;
	/**
	 * Number of charging rows to print; it sets how many charging pages follow page 2.
	 */
	int chargecount;
	/**
	 * Parent component for the save dialog and the error dialog.
	 */
	JMenuItem MenuItem_PDF = null;
	JTable Table_Chargings = null;
	JTable Table_HistoryData = null;
	JTable Table_ChargerInfo = null;
	JTable Table_ProgrammedSettings = null;
	JPanel Diagram1_Panel = null;
	JPanel Diagram2_Panel = null;
	JPanel Diagram3_Panel = null;
    
	/**
	 * Only stores references; CreatePDF reads all nine values, so this call has to come first.
	 */
	void setAttributes (int p_chargecount, JMenuItem p_MenuItem_PDF, JTable p_Table_Chargings,
			JTable p_Table_HistoryData, JTable p_Table_ChargerInfo, JTable p_Table_ProgrammedSettings,
			JPanel p_Diagram1_Panel, JPanel p_Diagram2_Panel, JPanel p_Diagram3_Panel) {
		chargecount = p_chargecount;
		MenuItem_PDF = p_MenuItem_PDF;
		Table_Chargings	= p_Table_Chargings;
		Table_HistoryData = p_Table_HistoryData;
		Table_ChargerInfo = p_Table_ChargerInfo;
		Table_ProgrammedSettings = p_Table_ProgrammedSettings;
		Diagram1_Panel = p_Diagram1_Panel;
		Diagram2_Panel = p_Diagram2_Panel;
		Diagram3_Panel = p_Diagram3_Panel;
	}
    
   public void CreatePDF() {
	  
	 //Create a new empty Document object	
     Document document = new Document(PageSize.A4.rotate());
     // Declared outside the try so the catch block can close it and delete the file; it stays null
     // when the dialog is cancelled or the stream never opened.
     FileOutputStream out = null;
     
     try {
       
    	 // The reset at the end of the method runs after the catch block, so the setting is
    	 // restored on success, cancel and error alike.
    	 UIManager.put("FileChooser.readOnly", Boolean.FALSE); //temporarily allow user to change file name in JFileChooser 
    	 
		 filechooser = new JFileChooser(pdf_creator_location);
		 // Every ".ieb" in the name is removed, so "ABC.ieb" suggests "Convision Protocol -
		 // ABC.pdf".
		 filechooser.setSelectedFile(new File("Convision Protocol - "+filename.replace(".ieb", "")+".pdf"));
		 int returnVal = filechooser.showSaveDialog(MenuItem_PDF);
	 	 
		 // On cancel nothing is written, no file is created and the document is never opened.
		 if(returnVal == JFileChooser.APPROVE_OPTION)
		 { 
		   
			 // Remembered in the shared static so the next save dialog opens in the same folder.
			 pdf_creator_location = filechooser.getCurrentDirectory().getAbsolutePath();
			 
			 //Associate document object with a writer and a FileOutputStream object
		     out = new FileOutputStream(filechooser.getSelectedFile().getAbsolutePath());
		     // The writer binds the document to the stream; document.close at the end finishes the
		     // file.
		     PdfWriter writer = PdfWriter.getInstance(document, out);
		     //Open the Document object for writing
		     document.open();
		  
		     // All pages are drawn through this one content byte; each PdfGraphics2D is disposed
		     // before the next newPage so its drawing lands on the current page.
		     PdfContentByte cb=writer.getDirectContent();
		     // Create Template object
		     cb.createTemplate(0, 0);
		     PdfGraphics2D g2 = null;   
		     // scale maps table and panel pixels to PDF points; scale2 only shrinks the file path
		     // line in the header.
		     float scale = 1;
		     float scale2 = 1;
		  
		     BufferedImage Logo = null;
		     // The image paths are relative to the working directory; the Tricom read replaces the
		     // default logo, and a read failure is only printed while the PDF is still generated.
		     try{
		       Logo = ImageIO.read(new File("Bilder"+System.getProperty("file.separator")+"Druckseiten - Logo"+System.getProperty("file.separator")+"Logo1.jpg"));
		       if (TRICOM_VERSION) Logo = ImageIO.read(new File("Bilder"+System.getProperty("file.separator")+"BilderTricom"+System.getProperty("file.separator")+"Logo1.jpg"));
		     }
		     catch (IOException e){
		       e.printStackTrace();
		     }
		  
		     //start first page header
		     int pdfwidth = Table_HistoryData.getSize().width;
		     // Rotated A4 is 842 points wide; a 1000 px history table gives 842/1060*0.75, about
		     // 0.596, so the table fills three quarters of the width.
		     scale = (document.getPageSize().getWidth()/(pdfwidth+60)*0.75f);
		     g2 = new PdfGraphics2D(cb, document.getPageSize().getWidth(), document.getPageSize().getHeight());
		     // The logo sits in a 180x45 box at the top left, the grey bar runs from x=190 to the
		     // right edge, and header text starts at x=195.
		     g2.drawImage(Logo, 0, 0, 180, 45, null);
		     g2.setColor(new Color(224, 224, 224));
		     g2.fillRect(190, 0, (int)document.getPageSize().getWidth()-190, 45);
		     g2.setFont(new Font("Arial", Font.BOLD, 8));
		     g2.setColor(new Color(0, 0, 0));
		     
		     String rowtext = bundle.getString("Ladegerät")+":  "+ieb_file.GET_charger_voltage()+"V / "+ieb_file.GET_charger_current()+"A";
		     // Header lines are placed at one, two, three and four font heights from the top.
		     g2.drawString(rowtext, 195, g2.getFontMetrics().getHeight());
		     
		     // Version 200 files supply the serial number; otherwise it is cut from the file name,
		     // characters 6 to 13 when character 12 is a space, else 6 to 11, so the name needs at
		     // least 13 characters or charAt throws into the catch block.
		     if (ieb_file.GET_version()==200) rowtext = bundle.getString("IEB Seriennummer")+":  "+ieb_file.GET_serial_number();
		     else
		     if (filename.charAt(12)==' ') rowtext = bundle.getString("IEB Seriennummer")+":  "+filename.substring(6,14);
		     else rowtext = bundle.getString("IEB Seriennummer")+":  "+filename.substring(6,12);
		     
		     g2.drawString(rowtext, 195, g2.getFontMetrics().getHeight()*2);
		     
		     rowtext = bundle.getString("Dateipfad")+":"; 
		     g2.drawString(rowtext, 195, g2.getFontMetrics().getHeight()*3);
		     
		     rowtext = filepath; 
		     // Free width divided by the path width, capped at 1: with 647 points free and a 900
		     // point path, scale2 is about 0.719.
		     scale2 = (document.getPageSize().getWidth()-195) / g2.getFontMetrics().stringWidth(rowtext);
		     if (scale2>1) scale2 = 1;
		     g2.scale(scale2, scale2);
		     // Coordinates are divided by scale2 so that after scaling the text still starts at
		     // x=195 on the fourth line.
		     g2.drawString(rowtext, 195/scale2, (g2.getFontMetrics().getHeight()*4) / scale2);
		     // Undoing the scale restores the unscaled transform for the page number.
		     g2.scale(1/scale2, 1/scale2);
	         
	         // The page number sits 50 points from the right edge and one font height above the
	         // bottom.
	         g2.drawString(bundle.getString("Seite")+" 1", (int)document.getPageSize().getWidth()-50, (int)document.getPageSize().getHeight()-g2.getFontMetrics().getHeight());
		   	  
		     //start page content
	         g2.scale(scale, scale);
	         // The offset is divided by scale so the table starts 50 points from the left and 100
	         // points from the top.
	         g2.translate( 50/scale, 100/scale);
	         Table_ChargerInfo.print(g2);
	         // This offset is in table pixels: the history table starts 30 px below the charger
	         // info table.
	         g2.translate(0, Table_ChargerInfo.getHeight()+30);
	         Table_HistoryData.print(g2);
	      
	         // Disposing here, before newPage, places page 1's drawing on page 1.
	         g2.dispose();
	   	  
		     //start second page with header and page number
	         document.newPage();
	         
	         g2 = new PdfGraphics2D(cb, document.getPageSize().getWidth(), document.getPageSize().getHeight());
		     g2.drawImage(Logo, 0, 0, 180, 45, null);
		     g2.setColor(new Color(224, 224, 224));
		     g2.fillRect(190, 0, (int)document.getPageSize().getWidth()-190, 45);
		     g2.setFont(new Font("Arial", Font.BOLD, 8));
		     g2.setColor(new Color(0, 0, 0));
		     
		     rowtext = bundle.getString("Ladegerät")+":  "+ieb_file.GET_charger_voltage()+"V / "+ieb_file.GET_charger_current()+"A";
		     g2.drawString(rowtext, 195, g2.getFontMetrics().getHeight());
		     
		     if (ieb_file.GET_version()==200) rowtext = bundle.getString("IEB Seriennummer")+":  "+ieb_file.GET_serial_number();
		     else
		     if (filename.charAt(12)==' ') rowtext = bundle.getString("IEB Seriennummer")+":  "+filename.substring(6,14);
		     else rowtext = bundle.getString("IEB Seriennummer")+":  "+filename.substring(6,12);
		     
		     g2.drawString(rowtext, 195, g2.getFontMetrics().getHeight()*2);
		         
		     rowtext = bundle.getString("Dateipfad")+":"; 
		     g2.drawString(rowtext, 195, g2.getFontMetrics().getHeight()*3);
		     
		     
		     rowtext = filepath; 
		     scale2 = (document.getPageSize().getWidth()-195) / g2.getFontMetrics().stringWidth(rowtext);
		     if (scale2>1) scale2 = 1;
		     g2.scale(scale2, scale2);
		     g2.drawString(rowtext, 195/scale2, (g2.getFontMetrics().getHeight()*4) / scale2);
		     g2.scale(1/scale2, 1/scale2);
		         
		     g2.drawString(bundle.getString("Seite")+" 2", (int)document.getPageSize().getWidth()-50, (int)document.getPageSize().getHeight()-g2.getFontMetrics().getHeight());
		         
	         //start page content
		     if (ieb_file.GET_version()!=200) g2.scale(scale, scale);
		     else g2.scale(0.5, 0.5);
	         // Version 200 uses a fixed 0.5 scale, other versions reuse page 1's scale; the fresh
	         // graphics is then moved down by the history table height to clear the header.
	         g2.translate( 0, Table_HistoryData.getHeight());
	         Table_ProgrammedSettings.print(g2);
	         
	         g2.dispose();
		     
		     //print chargings table
		     int maxrows;
		     
		     // The chargings table is fitted to the page width but never above 0.5: 2000 px gives
		     // 0.421, while 1200 px would give 0.7 and is capped at 0.5.
		     scale = document.getPageSize().getWidth()/Table_Chargings.getSize().width;
		     if (scale>0.5f) scale = 0.5f;
		 	 // Rows are assumed 16 px high; with scale 0.5, a 20 px header and 16 px rows,
		 	 // (595-65-10-8)/8 gives 64 rows per page.
		 	 maxrows = (int)((document.getPageSize().getHeight()-65-Table_Chargings.getTableHeader().getHeight()*scale-Table_Chargings.getRowHeight()*scale)/(16*scale));
		 	    
		 	 // from_row is the 1-based first row of the current page; num_rows stays maxrows on
		 	 // every page, and on the last page the clip simply reaches past the table end.
		 	 int from_row = 1;
		 	 int num_rows = maxrows;
		 	 int i;
		 	 
		 	 // Prints (chargecount-1)/maxrows + 1 pages, at least one. Example: 130 chargings at 64
		 	 // rows per page gives pages i=0..2, 128 gives i=0..1.
		 	 for (i=0; i<=((chargecount-1)/maxrows); i++) {
		 		// Add new blank page
			     document.newPage();
		         
			     g2 = new PdfGraphics2D(cb, document.getPageSize().getWidth(), document.getPageSize().getHeight());
			     g2.drawImage(Logo, 0, 0, 180, 45, null);
			     g2.setColor(new Color(224, 224, 224));
			     g2.fillRect(190, 0, (int)document.getPageSize().getWidth()-190, 45);
			     g2.setFont(new Font("Arial", Font.BOLD, 8));
			     g2.setColor(new Color(0, 0, 0));
			     
			     rowtext = bundle.getString("Ladegerät")+":  "+ieb_file.GET_charger_voltage()+"V / "+ieb_file.GET_charger_current()+"A";
			     g2.drawString(rowtext, 195, g2.getFontMetrics().getHeight());
			     
			     if (ieb_file.GET_version()==200) rowtext = bundle.getString("IEB Seriennummer")+":  "+ieb_file.GET_serial_number();
			     else
			     if (filename.charAt(12)==' ') rowtext = bundle.getString("IEB Seriennummer")+":  "+filename.substring(6,14);
			     else rowtext = bundle.getString("IEB Seriennummer")+":  "+filename.substring(6,12);
			     g2.drawString(rowtext, 195, g2.getFontMetrics().getHeight()*2);
			     
			     rowtext = bundle.getString("Dateipfad")+":"; 
			     g2.drawString(rowtext, 195, g2.getFontMetrics().getHeight()*3);
			     
			     rowtext = filepath; 
			     scale2 = (document.getPageSize().getWidth()-195) / g2.getFontMetrics().stringWidth(rowtext);
			     if (scale2>1) scale2 = 1;
			     g2.scale(scale2, scale2);
			     g2.drawString(rowtext, 195/scale2, (g2.getFontMetrics().getHeight()*4) / scale2);
			     g2.scale(1/scale2, 1/scale2);
		         
				 // Charging pages are numbered from 3, after the two fixed pages.
				 g2.drawString(bundle.getString("Seite")+" "+(i+3), (int)document.getPageSize().getWidth()-50, (int)document.getPageSize().getHeight()-g2.getFontMetrics().getHeight());
				   	  
			     //start page content
		         
				 g2.scale(scale, scale);
			     // The column header is printed 55 points below the page top.
			     g2.translate( 0.0, 55/scale);
			     Table_Chargings.getTableHeader().print(g2);
			     // Shifting up by (from_row-1)*16 puts row from_row directly under the header:
			     // from_row 65 shifts by 1024 px.
			     g2.translate( 0, Table_Chargings.getTableHeader().getHeight()-(from_row-1)*16);
			     
			     // The whole table is painted, but the clip shows only this page's band: from_row
			     // 65 with 64 rows shows y 1024 to 2048.
			     g2.setClip(0, (from_row-1)*16, Table_Chargings.getSize().width, num_rows*16);
			     Table_Chargings.print(g2);
			     
			     g2.dispose();
			     
			     // Moves to the first row of the next page.
			     from_row += num_rows;
		     }
		     //print diagrams
		     document.newPage();
		     // Diagrams 1 and 2 sit side by side with a 10 px gap, scaled to three quarters of the
		     // page width.
		     scale = document.getPageSize().getWidth()/(Diagram1_Panel.getSize().width+Diagram2_Panel.getSize().width+10)*0.75f;
		     
		     g2 = new PdfGraphics2D(cb, document.getPageSize().getWidth(), document.getPageSize().getHeight());
		     g2.drawImage(Logo, 0, 0, 180, 45, null);
		     g2.setColor(new Color(224, 224, 224));
		     g2.fillRect(190, 0, (int)document.getPageSize().getWidth()-190, 45);
		     g2.setFont(new Font("Arial", Font.BOLD, 8));
		     g2.setColor(new Color(0, 0, 0));
		     
		     rowtext = bundle.getString("Ladegerät")+":  "+ieb_file.GET_charger_voltage()+"V / "+ieb_file.GET_charger_current()+"A";
		     g2.drawString(rowtext, 195, g2.getFontMetrics().getHeight());
		         
		     if (ieb_file.GET_version()==200) rowtext = bundle.getString("IEB Seriennummer")+":  "+ieb_file.GET_serial_number();
		     else
		     if (filename.charAt(12)==' ') rowtext = bundle.getString("IEB Seriennummer")+":  "+filename.substring(6,14);
		     else rowtext = bundle.getString("IEB Seriennummer")+":  "+filename.substring(6,12);
		     g2.drawString(rowtext, 195, g2.getFontMetrics().getHeight()*2);
		         
		     rowtext = bundle.getString("Dateipfad")+":"; 
		     g2.drawString(rowtext, 195, g2.getFontMetrics().getHeight()*3);
		     
		     rowtext = filepath; 
		     scale2 = (document.getPageSize().getWidth()-195) / g2.getFontMetrics().stringWidth(rowtext);
		     if (scale2>1) scale2 = 1;
		     g2.scale(scale2, scale2);
		     g2.drawString(rowtext, 195/scale2, (g2.getFontMetrics().getHeight()*4) / scale2);
		     g2.scale(1/scale2, 1/scale2);
		         
		     // After the loop, i equals (chargecount-1)/maxrows + 1, so this page number follows the
		     // last charging page.
		     g2.drawString(bundle.getString("Seite")+" "+(i+3), (int)document.getPageSize().getWidth()-50, (int)document.getPageSize().getHeight()-g2.getFontMetrics().getHeight());
		         
		     //start page content
		     g2.scale(scale, scale);
		     // The diagram grid starts 50 points from the left and 100 points from the top, in the
		     // same way as page 1.
		     g2.translate( 50/scale, 100/scale);
		     Diagram1_Panel.print(g2);
		     // Diagram 2 goes right of diagram 1 after a 10 px gap.
		     g2.translate(Diagram1_Panel.getSize().width+10, 0);
		     Diagram2_Panel.print(g2);
		     // Moving back by diagram 1's width plus 10 returns to the left edge, and diagram 3
		     // starts 10 px below diagram 1.
		     g2.translate( -Diagram1_Panel.getSize().width-10, Diagram1_Panel.getSize().height+10);
		     Diagram3_Panel.print(g2);

		     g2.dispose();

		     // Finishes the PDF; the document cannot take more pages after this.
		     document.close();
		     
		     // Dropped so the next call builds a fresh chooser.
		     filechooser = null;
		  }
		  
       }
    catch (Exception e)
    {
     // Any failure, such as a missing table or a bad file name: the unfinished file is closed and
     // removed, and the message is shown.
     System.err.println(e.getMessage());
     // A file exists only once the stream is open, so only then is it closed and deleted; earlier
     // failures leave nothing on disk.
     if (out != null) {
       try { out.close(); } catch (IOException e2) { e2.printStackTrace(); }
       filechooser.getSelectedFile().delete();
     }
     // Shows the exception message under the localized error title.
     JOptionPane.showMessageDialog(MenuItem_PDF, e.getMessage(), bundle.getString("Fehler"), JOptionPane.ERROR_MESSAGE);
    }
    
    //make the file name in JFileChooser read-only again
    UIManager.put("FileChooser.readOnly", Boolean.TRUE);
    
  }
}
