/*
 * Exports the charge records of a loaded IEB file to a semicolon-separated CSV file that the user
 * picks in a save dialog. setAttributes must run first to supply the IEB_File_Interface data
 * source, the menu item used as dialog parent, the software generation, the record base address
 * and the language. CreateCSV then writes one header line built from the chargings table's column
 * names, followed by one line per charge record read through the ieb_file getters. Decimal points
 * become commas. The software flag decides the record cap, the raw-data layout used for power
 * consumption, and which temperature cells are written.
 */
package BelnoVan;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class CSV_Creator {
    IEB_File_Interface ieb_file=null;
    PrintWriter file = null;
    JFileChooser filechooser;
    boolean isNewSoftware=false;
    String is_Language="de";
    /**
     * Base offset of the charge records in the raw IEB data; only the new-software power
     * calculation reads it.
     */
    int adr_cd;
    /**
     * Scratch value reused for the two duration cells of each row.
     */
    long time;
    /**
     * Recomputed for every row, so after an export it holds the last row's value.
     */
    float power_consumption=0;
    int chargecount=0;
    javax.swing.JMenuItem MenuItem_CSV=null;
    
    /**
     * Must be called before CreateCSV, which reads every field set here; passing a null
     * newSoftware throws when the Boolean is unboxed into the primitive field.
     */
    void setAttributes (IEB_File_Interface iebFile, javax.swing.JMenuItem menuItemCSV, Boolean newSoftware, int cdAdr, String isLanguage) 
    {
    	ieb_file = iebFile;
    	MenuItem_CSV=menuItemCSV;
    	isNewSoftware=newSoftware;
    	is_Language=isLanguage;
    	adr_cd=cdAdr;
    }

    /**
     * numberOfChargings is capped per software generation before the loop: 300 with old software
     * gives 256, 300 with new software stays 300, and 600 with new software gives 512. Cancelling
     * or closing the dialog returns before any file is created.
     */
    void CreateCSV(int numberOfChargings) {
        try {
        	filechooser = new JFileChooser();
            //Default Dateiname aus dem Namen der geladenen IEB-Datei
        	filechooser.setSelectedFile(new File("Charging table - "+ ConVision_FileReader_Main.filename.replace(".ieb", "") + ".csv"));
        	//Fenster erzeugen, um ein Speicherverzeichnis auswählen zu können
        	if (filechooser.showSaveDialog(MenuItem_CSV)!=JFileChooser.APPROVE_OPTION)return;      		
            		// FileWriter replaces any existing file at the chosen path. Only this open can
            		// raise the IOException handled below, because PrintWriter records write
            		// errors instead of throwing them.
            		file=new PrintWriter(new BufferedWriter(new FileWriter(filechooser.getSelectedFile().getAbsolutePath())));
            /*Check, weil die Softwareversionen unterschiedliche max. Anzahl an Ladevorgänge speichern können
              ansonsten wird die Schleife mit der richtigen Anzahl durchgeführt
            */
            if(numberOfChargings>256 && isNewSoftware==false) { chargecount=256;	}
            else if(numberOfChargings>512 && isNewSoftware==true) { chargecount=512;	}
            else chargecount=numberOfChargings;				
            //Header schreiben
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(0).replace("\n"," ")+";");//Ladevorgänge
            // Columns 1 and 2 each supply two header cells, because the start and end timestamps
            // are written as separate date and time cells in every row.
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(1).replace("\n"," ")+";");//Startdatum
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(1).replace("\n"," ")+";");//Startzeit
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(2).replace("\n"," ")+";");//Enddatum
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(2).replace("\n"," ")+";");//Endzeit
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(3).replace("\n"," ")+";");//Bemessungsspannung
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(4).replace("\n"," ")+";");//Bemessungsstrom in A
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(5).replace("\n"," ")+";");//Batteriekennung
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(6).replace("\n"," ")+";");//Beginn (Ah)
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(7).replace("\n"," ")+";");//Ende (Ah)
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(8).replace("\n"," ")+";");//Batteriek
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(9).replace("\n"," ")+";");//Vorschrift
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(10).replace("\n"," ")+";");//Kennlinie
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(11).replace("\n"," ")+";");//Optionen
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(12).replace("\n"," ")+";");//Entsulfatierung
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(13).replace("\n"," ")+";");//Temp. Prüfweisen
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(14).replace("\n"," ")+";");//Weitere Einstellungen
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(15).replace("\n"," ")+";");//Ladezustand
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(16).replace("\n"," ")+";");//Warnungen
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(17).replace("\n"," ")+";");//Fehler
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(18).replace("\n"," ")+";");//u Start (HL)
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(19).replace("\n"," ")+";");//u Max (HL)
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(20).replace("\n"," ")+";");//u Ende (HL)
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(21).replace("\n"," ")+";");//i Ende (HL)
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(22).replace("\n"," ")+";");//Ah (HL)
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(23).replace("\n"," ")+";");//Ah (NL)
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(24).replace("\n"," ")+";");//Ah gesamt (o AGL)
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(25).replace("\n"," ")+";");//Ah gesamt (m AGL)
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(26).replace("\n"," ")+";");//Ah (über Bemessungskapazität)
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(27).replace("\n"," ")+";");//Leistungsaufnahme*
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(28).replace("\n"," ")+";");//Ladefaktor
            // Columns 33 and 34 come before 29 and 30 so the header follows the row order, in
            // which the two duration cells precede the temperatures.
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(33).replace("\n"," ")+";");//Zeit (bis 80%)
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(34).replace("\n"," ")+";");//Ladezeit
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(29).replace("\n"," ")+";");//T Amb (max)
            file.write(ConVision_FileReader_Main.Table_Chargings.getColumnName(30).replace("\n"," ")+";");//T Bat (max)
            // Every header cell ends in a semicolon, so each line carries a trailing separator
            // before the newline.
            file.write("\n");
            //Daten schreiben
            for(int i=0;i<chargecount;i++)
            	{
            	   // Rows cover record indexes 0 through chargecount-1, with cells in the same
            	   // order as the header above.
            	   file.write(Integer.toString(ieb_file.GET_charge_number(i)) +";");
            	   // Date and time come from the same instant but are formatted separately, using
            	   // the JVM default time zone.
            	   file.write(new SimpleDateFormat("dd.MM.yyyy").format(ieb_file.GET_charge_start_time(i).getTime())+";");
            	   file.write(new SimpleDateFormat("HH:mm").format(ieb_file.GET_charge_start_time(i).getTime())+";");
            	   file.write(new SimpleDateFormat("dd.MM.yyyy").format(ieb_file.GET_charge_end_time(i).getTime())+";");
            	   file.write(new SimpleDateFormat("HH:mm").format(ieb_file.GET_charge_end_time(i).getTime())+";");
            	   // Float.toString output with the point swapped for a comma, so 24.0 is written
            	   // as 24,0; every float cell below uses the same conversion.
            	   file.write(Float.toString(ieb_file.GET_charge_rated_voltage(i)).replace(".",",")+";");
            	   file.write(Float.toString(ieb_file.GET_charge_rated_current(i)).replace(".",",")+";");
            	   file.write(ieb_file.GET_charge_id_chip_serial_number(i)+";");
            	   // Ah_from is written as an integer, while Ah_to is written as a float with a
            	   // decimal comma.
            	   file.write(Integer.toString(ieb_file.GET_charge_Ah_from(i))+";");
            	   file.write(Float.toString(ieb_file.GET_charge_Ah_to(i)).replace(".",",")+";");
            	   //Batterietype umwandeln, falls eng. Version
            	   if(is_Language=="en"){
            		   // The substring checks run in order and each later match overwrites the
            		   // earlier result; a type that matches none of them is written unchanged.
            		   String btype=ieb_file.GET_charge_battery_type(i);
            		   if(btype.contains("PzS"))btype="Flooded";
            		   if(btype.contains("GiS"))btype="Flooded";
            		   if(btype.contains("GiV"))btype="Gel Bloc";
            		   if(btype.contains("PsV"))btype="Gel";
            		   file.write(btype+";");
            	   }
            	   else file.write(ieb_file.GET_charge_battery_type(i)+";");
            	   file.write(ieb_file.GET_charge_specification(i)+";");
            	   file.write(ieb_file.GET_charge_characteristic(i)+";");
            	   file.write(ieb_file.GET_charge_options(i)+";");
            	   file.write(ieb_file.GET_charge_form_desulf(i)+";");
            	   file.write(Integer.toString(ieb_file.GET_charge_temperature_compensation(i))+";");
            	   file.write(ieb_file.GET_charge_further_settings(i)+";");
            	 //Ladezustand umwandeln, falls eng. Version
            	   if(is_Language=="en"){
            		   // Only the three listed abbreviations are mapped; any other status is
            		   // written as returned.
            		   String status=ieb_file.GET_charge_loading_status(i);
            		   if(status=="HL") status="MC";
            		   if(status=="NL") status="FC";
            		   if(status=="LE") status="EC";
            		   file.write(status+";");
            	   }
            	   else file.write(ieb_file.GET_charge_loading_status(i)+";");
            	   file.write(ieb_file.GET_charge_warning(i)+";");
            	   file.write(ieb_file.GET_charge_error(i)+";");
            	   file.write(Float.toString(ieb_file.GET_charge_u_start(i)).replace(".",",")+";");
            	   file.write(Float.toString(ieb_file.GET_charge_u_max(i)).replace(".",",")+";");
            	   file.write(Float.toString(ieb_file.GET_charge_u_ende(i)).replace(".",",")+";");
            	   file.write(Float.toString(ieb_file.GET_charge_i_ende(i)).replace(".",",")+";");
            	   file.write(Float.toString(ieb_file.GET_charge_Ah_HL(i)).replace(".",",")+";");
            	   file.write(Float.toString(ieb_file.GET_charge_Ah_NL(i)).replace(".",",")+";");
            	   file.write(Float.toString(ieb_file.GET_charge_Ah_gesamt_o_AGL(i)).replace(".",",")+";");
            	   file.write(Float.toString(ieb_file.GET_charge_Ah_gesamt_m_AGL(i)).replace(".",",")+";");
            	   file.write(Float.toString(ieb_file.GET_charge_loaded_Ah_of_Kn(i)).replace(".",",")+";");
            	   //Leistungsaufnahme aus Ah gesamt (m AGL) und dem Rohwert aus den IEB-Daten berechnen
            	   if(isNewSoftware==true) {
            		   // The raw value is read from a 64-byte record stride that starts at adr_cd
            		   // + 0x22. With 91 total Ah and a raw value of 100: (91/0.91) * (100*2.35) /
            		   // 1000 = 100 * 235 / 1000 = 23.5.
            		   power_consumption=(ieb_file.GET_charge_Ah_gesamt_m_AGL(i)/0.91f)*(ieb_file.GET_IEB_Data().get(adr_cd + 0x22 + (i * 0x40))*2.35f) /1000f;
            	   	}else{
            	   		// Old software uses a fixed 32-byte record stride starting at 0x108, so
            	   		// record 2 is read from 0x148. The formula is the same as in the
            	   		// new-software branch.
            	   		power_consumption=(ieb_file.GET_charge_Ah_gesamt_m_AGL(i)/0.91f)*(ieb_file.GET_IEB_Data().get(0x108 + (i * 0x20)) * 2.35f) /1000f;
            	   	}
            	   file.write(Float.toString(power_consumption).replace(".",",")+";");
            	   file.write(Float.toString(ieb_file.GET_charge_factor(i)).replace(".",",")+";");
            	   // The value is split into whole sixties and a remainder, both zero-padded: 135
            	   // becomes 02:15 and 59 becomes 00:59.
            	   time=ieb_file.GET_charge_ladezeit_o_AGL(i).getTime();
            	   file.write(String.format("%02d:%02d",time/60,time-(time/60)*60)+";");
            	   // Uptime uses the same split as the duration above.
            	   time=ieb_file.GET_charge_uptime(i).getTime();
            	   file.write(String.format("%02d:%02d",time/60,time-(time/60)*60)+";");
            	   //Neue Software: Temperaturen nur mit Temp-Option, alte Software: nur T Amb und T Bat (max)
            	   if(isNewSoftware==true) 
            	   	{
                		   // Four temperature cells are written only when the option text contains
                		   // "Temp"; otherwise the row gets no temperature cells at all.
                		   if(ieb_file.GET_optionfunc().contains("Temp")) 
                		   	{
                			   file.write(Float.toString(ieb_file.GET_charge_Tamb_max(i)).replace(".",",")+";");
                			   file.write(Float.toString(ieb_file.GET_charge_Tbat_max(i)).replace(".",",")+";");
                			   file.write(Float.toString(ieb_file.GET_charge_Tbat_start(i)).replace(".",",")+";");
                			   file.write(Float.toString(ieb_file.GET_charge_Tbat_last(i)).replace(".",",")+";");
                		    }  	   	
            	   	}
            	   else {
            		   // Old software always writes exactly the two maximum temperatures.
            		   file.write(Float.toString(ieb_file.GET_charge_Tamb_max(i)).replace(".",",")+";");
            		   file.write(Float.toString(ieb_file.GET_charge_Tbat_max(i)).replace(".",",")+";");
            	   	}
            	   // Ends the row; each row line also carries a trailing semicolon.
            	   file.write("\n");
            	}
        } catch (IOException e) { System.err.println(e.getMessage());
            // The message is also printed to stderr. The dialog title is looked up under the key
            // "Fehler" in the main class's resource bundle.
            JOptionPane.showMessageDialog(MenuItem_CSV, e.getMessage(), ConVision_FileReader_Main.bundle.getString("Fehler"), JOptionPane.ERROR_MESSAGE); }
        finally { try
        	{ if(file != null)file.close(); } catch (Exception e) { e.printStackTrace(); }
        }
    }
}
