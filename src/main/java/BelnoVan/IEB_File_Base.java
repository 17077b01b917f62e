package BelnoVan;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Reads the whole file into memory once, at construction; later reads use IEB_Data.
 */
public class IEB_File_Base implements Texts
{

	RandomAccessFile file = null;
	ArrayList<Integer> IEB_Data = new ArrayList<Integer>();
	ResourceBundle bundle = ResourceBundle.getBundle("BelnoVan/Bundle");
	
	int version = 0;
	
	
	int adr;
	int errorflag = 0;
	String errortext = "";
	
	Specifications specs = new Specifications();
	
	/******************************** constructor ***************************************/
	
	IEB_File_Base(String filename)
	{		
			try
		    {
				file = new RandomAccessFile(filename, "r");

		        // read() returns 0–255 here, so each list index equals the byte's file offset.
		        for(long i = 0; i < file.length(); i++)
		        {
		    		this.IEB_Data.add(file.read());
		        } 
		        
		        file.close();
		        
		        // The version is the byte at offset 255. A file shorter than 256 bytes throws
		        // IndexOutOfBoundsException, handled below like an I/O failure.
		        version = IEB_Data.get(255);	//Version lesen      
		    } 
		    catch (IOException | IndexOutOfBoundsException e) 
		    {
		        // On a failure, IEB_Data keeps whatever was read, version stays 0 and the error
		        // flag is set for the caller.
		        e.printStackTrace();
		        errorflag = 1;
		        errortext = e.getMessage();
		    }
		    finally
		    {
		    	try
				{
					if(file != null)	//file bleibt null, wenn das Öffnen fehlgeschlagen ist
					{
						file.close();
					}
				} 
		    	catch (IOException e) 
				{
		    				
					e.printStackTrace();
				}
		    }		
	}
	
	/******************************** Get-Methods ***************************************/

	//Returns the error text if an error flag is set, otherwise the value followed by the additional text
	//GenericsMethode - Datentyp ist wählbar
	public <T> String check_error(T value, String additional_text)
	{
		// Reporting an error clears the flag, so each error is returned only once.
		if(errorflag != 0)
		{
			errorflag = 0;
			return this.errortext;
		}
		
		return value.toString() + additional_text;
	}
	
	/**
	 * Reading the flag also resets it to 0.
	 */
	public int GET_ERROR()
	{
		int err = this.errorflag;
		errorflag = 0;
		return err;
	}
	
	/**
	 * Returns the internal list itself, so changes made by a caller affect this object.
	 */
	public ArrayList<Integer> GET_IEB_Data()
	{
		return this.IEB_Data;
	}

	public int GET_version()
	{
		return this.version;
	}
}
