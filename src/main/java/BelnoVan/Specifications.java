/*
 * Loads four semicolon-separated files from the working directory into lists of rows, skipping the
 * first line of each. The files are read in the order 1, 3, 4, 2. An IOException at any point
 * prints its message to stderr and stops loading, so the lists of the files not yet read stay
 * empty.
 */
package BelnoVan;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class Specifications {

	RandomAccessFile file=null;
	/**
	 * Each inner list holds the fields of one data line, in file order.
	 */
	ArrayList<ArrayList<String>> Specification_1=new ArrayList<ArrayList<String>>();
	ArrayList<ArrayList<String>> Specification_2=new ArrayList<ArrayList<String>>();
	ArrayList<ArrayList<String>> Specification_3=new ArrayList<ArrayList<String>>();
	ArrayList<ArrayList<String>> Specification_4=new ArrayList<ArrayList<String>>();
	ArrayList<String> Temp = null;
    final String csvSplitBy = ";";
    
    String line; 
	
	Specifications(){
		try{
			//-----------------------------------Lade Spezifikationen---------------------------------//
			
			String[] entries;
			
			file = new RandomAccessFile("Specification_1.csv", "r");
			// Discards the header line before the data loop.
			file.readLine();
			// RandomAccessFile.readLine turns each byte into one char, so multi-byte characters in
			// the file come out as several chars.
			while((line=file.readLine())!=null){
				// String.split drops trailing empty fields, so "a;;b;;" gives ["a", "", "b"] and
				// rows can differ in length.
				entries=line.split(csvSplitBy);
				Temp=new ArrayList<String>();
				for(int i=0;i<entries.length;i++){
					Temp.add(entries[i]);
				}
				Specification_1.add(Temp);
			}
			file.close();
			
			file = new RandomAccessFile("Specification_3.csv", "r");
			file.readLine();
			while((line=file.readLine())!=null){
				entries=line.split(csvSplitBy);
				Temp=new ArrayList<String>();
				for(int i=0;i<entries.length;i++){
					Temp.add(entries[i]);
				}
				Specification_3.add(Temp);
			}
			file.close();
			
			file = new RandomAccessFile("Specification_4.csv", "r");
			file.readLine();
			while((line=file.readLine())!=null){
				entries=line.split(csvSplitBy);
				Temp=new ArrayList<String>();
				for(int i=0;i<entries.length;i++){
					Temp.add(entries[i]);
				}
				Specification_4.add(Temp);
			}
			file.close();
			
			// This last file is closed by the finally block rather than by an explicit close.
			file = new RandomAccessFile("Specification_2.csv", "r");
			file.readLine();
			while((line=file.readLine())!=null){
				entries=line.split(csvSplitBy);
				Temp=new ArrayList<String>();
				for(int i=0;i<entries.length;i++){
					Temp.add(entries[i]);
				}
				Specification_2.add(Temp);
			}
			
		//-----------------------------------Lade Spezifikationen---------------------------------//
		}catch(IOException e){ System.err.println(e.getMessage());
		}finally{
			try{
				// Also closes whichever file was open when an exception stopped the loading.
				if (file != null) file.close();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
}
