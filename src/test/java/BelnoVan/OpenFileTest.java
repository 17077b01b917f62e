/*
 * Checks the charger information and programmed-settings tables for the V109, V110 and V200
 * formats, plus opening that is cancelled or fails. valueOf finds a label in one column and
 * returns the cell to its right. row joins all cells of a row with '|'; ChargingsTest reuses it.
 * Each test opens a generated file through IEB_Test_Files and reads the static tables of
 * ConVision_FileReader_Main.
 */
package BelnoVan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Öffnen: Ladegerät und programmierte Einstellungen je Dateiformat.
 */
class OpenFileTest {

	// Wert rechts neben der Bezeichnung label in der Spalte column
	static Object valueOf(JTable table, int column, String label) {
		// A linear scan that returns the first matching label; label.equals(...) copes with null
		// cells, and a missing label fails with its name.
		for (int row = 0; row < table.getRowCount(); row++) {
			if (label.equals(table.getValueAt(row, column))) {
				return table.getValueAt(row, column + 1);
			}
		}
		throw new AssertionError(label + " fehlt");
	}

	static String row(JTable table, int row) {
		// Every cell, including the last, is followed by '|', and null cells appear as "null".
		StringBuilder text = new StringBuilder();
		for (int column = 0; column < table.getColumnCount(); column++) {
			text.append(table.getValueAt(row, column)).append('|');
		}
		return text.toString();
	}

	@Test
	void v109() throws Exception {
		ConVision_FileReader_Main main = IEB_Test_Files.open(IEB_Test_Files.v109().write("Daten_109001_V109.ieb"), "");
		JTable info = ConVision_FileReader_Main.Table_ChargerInfo;
		assertEquals("Ladegerät", info.getValueAt(0, 0));
		assertEquals("48", valueOf(info, 0, "Nennspannung (V)"));
		assertEquals("100", valueOf(info, 0, "Nennstrom (A)"));
		assertEquals("12 H", valueOf(info, 0, "Gerätefunktionen"));
		// V109 files carry no serial number or software date, so these cells show N/A.
		assertEquals("N/A", valueOf(info, 2, "IEB Seriennummer"));
		assertEquals("1.09", valueOf(info, 2, "Software Version"));
		assertEquals("N/A", valueOf(info, 2, "Software Datum"));
		// The file version is the byte the builder writes at index 255.
		assertEquals("109", valueOf(info, 2, "Dateiversion"));
		JTable settings = ConVision_FileReader_Main.Table_ProgrammedSettings;
		// Row 0 of the settings table repeats the column headings, so one programme gives two
		// rows.
		assertEquals(2, settings.getRowCount());
		assertEquals("Nr.|Spannung|Strom|Kapazität von (Ah)|Kapazität bis (Ah)|Batterietyp|Vorschrift|Kennlinie|Optionen|Optionen 2|Temp.-Kompensation|Sondereinstellungen|", row(settings, 0));
		// Options and Options 2 are separate columns here ("A " and "Puls"), whereas the charging
		// table shows them joined.
		assertEquals("1|48.0 V|0.0 A|500|625.0|PzS/GiS/CSM|N/A|IUIoIa|A |Puls|0 °C|04 H|", row(settings, 1));
		assertEquals(2, main.chargecount);
	}

	@Test
	void v110() throws Exception {
		IEB_Test_Files.open(IEB_Test_Files.v110().write("Daten_110001_V110.ieb"), "fahrenheit=true");
		JTable info = ConVision_FileReader_Main.Table_ChargerInfo;
		assertEquals("48", valueOf(info, 0, "Nennspannung (V)"));
		assertEquals("1.10", valueOf(info, 2, "Software Version"));
		JTable settings = ConVision_FileReader_Main.Table_ProgrammedSettings;
		assertEquals(3, settings.getRowCount());
		// With Fahrenheit on, a temperature compensation of 0 °C is shown as 32 °F.
		assertEquals("1|48.0 V|0.0 A|500|625.0|PzS|EXIDE|IUIoU|A |Puls|32 °F|14 H|", row(settings, 1));
		// Code 99 fehlt in Specification_1
		assertEquals("2", settings.getValueAt(2, 0));
		assertEquals("Spezifikation aktualisieren", settings.getValueAt(2, 1));
		assertEquals("Spezifikation aktualisieren", settings.getValueAt(2, 5));
	}

	@Test
	void v200() throws Exception {
		ConVision_FileReader_Main main = IEB_Test_Files.open(IEB_Test_Files.v200().write("Daten_200001_V200.ieb"), "");
		JTable info = ConVision_FileReader_Main.Table_ChargerInfo;
		assertEquals("48", valueOf(info, 0, "Nennspannung (V)"));
		assertEquals("16", valueOf(info, 0, "Netzstrom (A)"));
		assertEquals("3", valueOf(info, 0, "Anzahl Module"));
		assertEquals("4", valueOf(info, 0, "Batteriekabel AWG"));
		// The device functions text keeps its trailing space.
		assertEquals("Autostart ", valueOf(info, 0, "Gerätefunktionen"));
		assertEquals("1234", valueOf(info, 2, "IEB Seriennummer"));
		assertEquals("2.10.3", valueOf(info, 2, "Software Version"));
		assertEquals("17.05.2024 10:30", valueOf(info, 2, "Software Datum"));
		assertEquals("01.06.2025", valueOf(info, 2, "DGUV Prüfung"));
		JTable settings = ConVision_FileReader_Main.Table_ProgrammedSettings;
		assertEquals(2, settings.getRowCount());
		assertEquals("1|48.0 V|80.0 A|500|625.0|PzS|EXIDE|IUIoIa|A ||25 °C|00 H|", row(settings, 1));
		assertEquals(3, main.chargecount);

		// Abbrechen im Öffnen-Dialog lässt alles, wie es war
		IEB_File_Interface file = ConVision_FileReader_Main.ieb_file;
		IEB_Test_Files.choose(main.MenuItem_Open, null);
		assertEquals(file, ConVision_FileReader_Main.ieb_file);
		assertEquals("1234", valueOf(ConVision_FileReader_Main.Table_ChargerInfo, 2, "IEB Seriennummer"));
	}

	// Eine fehlende oder zu kurze Datei wird gemeldet, nicht angelegt; die geladene Datei bleibt
	@Test
	void unreadable() throws Exception {
		// A valid file is loaded first, so the test can check that failed opens leave it in place.
		ConVision_FileReader_Main main = IEB_Test_Files.open(IEB_Test_Files.v109().write("Daten_109001_V109.ieb"), "");
		File missing = new File("target/test-files/fehlt.ieb").getAbsoluteFile();
		missing.delete();
		File tooShort = new File("target/test-files/kurz.ieb");
		// 100 zero bytes are too short to be read as an .ieb file.
		Files.write(tooShort.toPath(), new byte[100]);
		for (File file : new File[] { missing, tooShort }) {
			// Each bad file must raise an error dialog titled "Fehler"; once it is disposed,
			// filename and version still come from the V109 file.
			IEB_Test_Files.choose(main.MenuItem_Open, file);
			JDialog error = IEB_Test_Files.dialog();
			assertEquals("Fehler", error.getTitle());
			SwingUtilities.invokeAndWait(error::dispose);
			assertEquals("Daten_109001_V109.ieb", ConVision_FileReader_Main.filename);
			assertEquals("1.09", valueOf(ConVision_FileReader_Main.Table_ChargerInfo, 2, "Software Version"));
		}
		// Opening must not create a file that did not exist.
		assertFalse(missing.exists());
	}
}
