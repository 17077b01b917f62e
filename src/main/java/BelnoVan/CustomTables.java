package BelnoVan;

import java.awt.Color;
import java.awt.FontMetrics;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import javax.swing.JTable;

public class CustomTables {
	/**
	 * Sets each column's preferred and maximum width to its widest text line plus 20 pixels. The
	 * minimum is 0, so the column can still be shrunk. Multi-line values are split with readLine,
	 * so only the widest line counts.
	 */
	public void resizeTable(JTable table)
	{
	int width=0;
	int maxwidth=0;
	FontMetrics fontmetrics=table.getFontMetrics(table.getFont());
	for (int i=0;i<table.getColumnCount();i++)
	{
	// width is reset only per column. It carries over from the header into all rows, so it acts as
	// a running maximum and maxwidth ends equal to it.
	width=0;
	maxwidth=0;

		// Größe der Tabllenheaderzeile beachten
		 if(table.getTableHeader()!=null)
		 {
		 String cellstring=(table.getColumnModel().getColumn(i).getHeaderValue()==null ? "" : table.getColumnModel().getColumn(i).getHeaderValue().toString());
		 BufferedReader br = new BufferedReader(new StringReader(cellstring));
			       	try {
			            String line;
			            while ((line = br.readLine()) != null) 
			            	{
			            	// Header lines get 10 extra pixels and cell lines none. Example: an 80
			            	// px header gives 90, a 95 px cell raises it to 95, and the column
			            	// becomes 115.
			            	if(fontmetrics.stringWidth(line)>width)width=fontmetrics.stringWidth(line)+10;
			            	}
			       	} catch (IOException ex) { ex.printStackTrace();
			       	}				
		 }
	//Breite des Zellinhalts beachten
	for (int j=0;j<table.getRowCount();j++)
		{
			String cellstring=(table.getValueAt(j, i)==null ? "" : table.getValueAt(j, i).toString());
		       	BufferedReader br = new BufferedReader(new StringReader(cellstring));
		       	try {
		            String line;
		            //grösste Zeilenbreite feststellen
		            while ((line = br.readLine()) != null) 
		            	{
		            	if(fontmetrics.stringWidth(line)>=width) width=fontmetrics.stringWidth(line);
		            	}
		       	} catch (IOException ex) { ex.printStackTrace();
		       	}
		}
		if(width>=maxwidth)maxwidth=width;
		table.getColumnModel().getColumn(i).setPreferredWidth(maxwidth+20);
		table.getColumnModel().getColumn(i).setMaxWidth(maxwidth+20);
		table.getColumnModel().getColumn(i).setMinWidth(0);
	}
	}



	/*Funktion um einzelne Zellen innerhalb der Tabelle mit einer Umrandung zu versehen.
	Parameter:
	int from_Row		x-ter Startpunkt in der Zellmatrix
	int from_Column		y-ter Startpunkt in der Zellmatrix
	int row_Height 		Höhe des Rechtecks innerhalb der Zellmatrix
	int column_Width	Breite "" "" ""

	wichtig: from_Row+row_Height darf nicht grösser als die Zeilen Anzahl innerhalb der Matrix sein und
			 from_Column + column_Width darf nicht grösser als die Spalten Anzahl innerhalb der Matrix sein
	*/
	void setBorders(CellFormat[][] cellformat, int from_Row, int from_Column, int row_Height, int column_Width, boolean x_grid, boolean y_grid)
	{
		//x_grid... zeigt das Raster in horizontale Richtung an
		//y_grid... zeigt das Raster in vertikale Richtung an
		if(x_grid || y_grid)
			{
				// y_grid marks top and bottom, x_grid left and right, on every cell of the area.
				for(int i=from_Row;i<(from_Row+row_Height);i++)
					{
						for(int j=from_Column;j<(from_Column+column_Width);j++)
							{
								if(y_grid){cellformat[i][j].border_up=1;cellformat[i][j].border_down=1;}
								if(x_grid){cellformat[i][j].border_left=1;cellformat[i][j].border_right=1;}
							}
				    }
			}
		// The outer frame is always drawn, grid or not. row_Height and column_Width must both be
		// at least 1, because with 0 these loops index one row or column before the area. Every
		// cell in the area must be a non-null CellFormat.
		for(int i=0;i<row_Height;i++)
		{
			cellformat[i+from_Row][from_Column].border_left=1;						//Links
			cellformat[i+from_Row][from_Column+column_Width-1].border_right=1;		//Rechts
		}
		for(int i=0;i<column_Width;i++)
		{
			cellformat[from_Row][i+from_Column].border_up=1;						//oben
			cellformat[(from_Row+row_Height-1)][i+from_Column].border_down=1;		//unten
		}
	}


	/*Funktion um einzelne Zellen innerhalb der Tabelle mit einem Hintergrund und mit einer Textalignment zu versehen.
	Parameter:
	CellFormat[][] cellformat 	Zellmatrix für das Speichern der Formatierungseinstellungen
	int from_Row			x-ter Startpunkt in der Zellmatrix
	int from_Column			y-ter Startpunkt in der Zellmatrix
	int row_Height 			Höhe des Rechtecks innerhalb der Zellmatrix
	int column_Width		Breite	""	""	""
	Color backgroundColor	Hintergrundfarbe der Zelle (als Java Color)
	Color foregroundColor	Schriftfarbe der Zelle (als Java Color)
	int textAlignment		Textalignment der Zelle (Werte von 1 bis 3, andere Werte werden ignoriert)

	wichtig: from_Row+row_Height darf nicht grösser als die Zeilen Anzahl innerhalb der Matrix sein und
			 from_Column + column_Width darf nicht grösser als die Spalten Anzahl innerhalb der Matrix sein
	*/
	void setFormatArea(CellFormat[][] cellformat, int from_Row, int from_Column, int row_Height, int column_Width, Color backgroundColor, Color foregroundColor, int textAlignment)
	{
		// Each cell in the area must already hold a CellFormat. A null colour keeps the cell's
		// current one.
		for(int i=from_Row;i<(from_Row+row_Height);i++)
			for(int j=from_Column;j<(from_Column+column_Width);j++){
				//Zelle mit der Hintergrundfarbe bemalen
				if(backgroundColor!=null)cellformat[i][j].backgroundColor=backgroundColor;
				//Zelle mit der Schriftfarbe bemalen
				if(foregroundColor!=null)cellformat[i][j].foregroundColor=foregroundColor;
				//Textalignment der Zelle
				if(textAlignment>=1 &&  textAlignment<=3)cellformat[i][j].textAlignment=textAlignment;
			}
 	}
}
