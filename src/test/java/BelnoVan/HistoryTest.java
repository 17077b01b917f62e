/*
 * Checks the history table, which lays its data out as label and value columns side by side. Older
 * files with S+ and plain V200 files each give 12 columns, and V200 with the pruefplatz setting
 * gives 20. Each test opens a generated file and reads pairs with pair, and tooltip renders a
 * label cell to read its tooltip. The fallback test shows the values counted from the chargings
 * when stored counters are unset.
 */
package BelnoVan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import javax.swing.JComponent;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

/**
 * Öffnen: Historie in ihren drei Anordnungen, mit den Tooltips der Bezeichnungen.
 */
class HistoryTest {

	/**
	 * column must be a label column so that column + 1 holds its value; heading rows have no value
	 * and print as "null".
	 */
	static String pair(int row, int column) {
		JTable table = ConVision_FileReader_Main.Table_HistoryData;
		return table.getValueAt(row, column) + "|" + table.getValueAt(row, column + 1);
	}

	static String tooltip(int row, int column) {
		JTable table = ConVision_FileReader_Main.Table_HistoryData;
		// The cast expects the renderer to return a JComponent; the tooltip belongs to the
		// rendered label cell.
		return ((JComponent) table.prepareRenderer(table.getCellRenderer(row, column), row, column)).getToolTipText();
	}

	@Test
	void oldFilesWithSplus() throws Exception {
		IEB_Test_Files.open(IEB_Test_Files.v109().write("Daten_109001_V109.ieb"), "splus=true");
		assertEquals(12, ConVision_FileReader_Main.Table_HistoryData.getColumnCount());
		assertEquals("Ladungen|null", pair(0, 0));
		assertEquals("Anzahl Ladungen|2", pair(1, 0));
		assertEquals("Ladezeit gesamt (h)|50.0", pair(3, 0));
		assertEquals("Anschlussdauer gesamt (h)|100.0", pair(4, 0));
		assertEquals("Ah gesamt|1234.5", pair(5, 0));
		assertEquals("Speicherkapazität|256", pair(8, 0));
		assertEquals("T-Sensor Fehler (ext.)|2", pair(1, 2));
		assertEquals("Tiefentladungen|1", pair(1, 4));
		assertEquals("Abbruch durch Fehler|1", pair(9, 4));
		// Row 0 of each column pair holds a section heading; the B70 counts below match the S+
		// counters that ChargingsTest reads from ieb_file.
		assertEquals("Ereignisse (B70)|null", pair(0, 6));
		assertEquals("40 - 70% Kn|1", pair(3, 6));
		assertEquals("0 - 20% Kn|1", pair(5, 6));
		assertEquals("Softstart zu lang|1", pair(1, 8));
		assertEquals("Systemfehler|4", pair(3, 10));
		assertEquals("Anzahl aller gestarteten Ladungen", tooltip(1, 0));
		assertEquals("Die gemessene Spannung lag über der Sollspannung", tooltip(1, 10));
	}

	@Test
	void v200() throws Exception {
		IEB_Test_Files file = IEB_Test_Files.v200().word(0x210, 40).word(0x212, 35).set(0x204, 0x70, 0x17, 0, 0);
		// Stored counters written into the file are shown as they are, for example 40 charges,
		// even though only three charging records are stored.
		IEB_Test_Files.open(file.word(0x240, 7).word(0x260, 1).word(0x218, 2).word(0x21A, 1).write("Daten_200002_V200.ieb"), "");
		assertEquals(12, ConVision_FileReader_Main.Table_HistoryData.getColumnCount());
		assertEquals("Anzahl Ladungen|40", pair(1, 0));
		assertEquals("vollendete Ladungen|35", pair(2, 0));
		assertEquals("Ladezeit gesamt (h)|100.0", pair(3, 0));
		assertEquals("Ladungen im Speicher|3", pair(7, 0));
		assertEquals("0 - 10% Kn|8", pair(1, 2));
		assertEquals("40 - 50% Kn|1", pair(5, 2));
		assertEquals("150 - n% Kn|0", pair(7, 4));
		assertEquals("Ladeabbruch während HL|2", pair(2, 6));
		assertEquals("Abbruch durch Fehler während HL|1", pair(3, 6));
		assertEquals("Modul defekt|0", pair(9, 8));
		assertEquals("T-Sensor Fehler (ext.)|3", pair(2, 10));
		// Each label carries its own descriptive tooltip, here for the lowest nachgeladen bucket.
		assertEquals("Ladungen, in denen 0 bis 10 % der Nennkapazität nachgeladen wurden (mit Fehlerabbruch)", tooltip(1, 2));
		assertEquals("Temperatur von Kühlkörper oder Trafo zu hoch", tooltip(4, 8));
	}

	@Test
	void v200Pruefplatz() throws Exception {
		IEB_Test_Files.open(IEB_Test_Files.v200().word(0x102, 5).word(0x142, 4).word(0x144, 2).write("Daten_200002_V200.ieb"), "pruefplatz=true");
		// The test-bench layout widens the table to 20 columns and reorders the groups, so the
		// same labels sit at other positions than in v200.
		assertEquals(20, ConVision_FileReader_Main.Table_HistoryData.getColumnCount());
		assertEquals("T-Sensor Fehler (ext.)|3", pair(2, 2));
		assertEquals("Ladeabbruch während NL|1", pair(8, 4));
		assertEquals("Abbruch durch Fehler während NL|0", pair(2, 6));
		assertEquals("Softstart zu lang|1", pair(1, 8));
		assertEquals("Umess > Usoll|0", pair(1, 10));
		assertEquals("Fehlerzähler Zeit|1", pair(4, 10));
		assertEquals("Fehlerzähler Sonstige|0", pair(9, 10));
		assertEquals("falsche Batterie|5", pair(1, 12));
		assertEquals("Temperatur unter Messbereich|4", pair(2, 12));
		assertEquals("CAN2-Bus Fehler|0", pair(1, 14));
		assertEquals("Watchdog-Timer|0", pair(6, 18));
		// The last column pair has fewer rows, so cells past its end are null.
		assertNull(ConVision_FileReader_Main.Table_HistoryData.getValueAt(7, 18));
		assertEquals("Zeitfehler: Softstart oder Konstantstromphase zu lang", tooltip(4, 10));
	}

	// Gespeicherte Zähler 0xFFFF: Werte aus den Ladungen
	@Test
	void v200Fallbacks() throws Exception {
		IEB_Test_Files.open(IEB_Test_Files.v200().write("Daten_200001_V200.ieb"), "");
		assertEquals("Anzahl Ladungen|3", pair(1, 0));
		assertEquals("vollendete Ladungen|1", pair(2, 0));
		assertEquals("Ladezeit gesamt (h)|9.083333", pair(3, 0));
		assertEquals("Anschlussdauer gesamt (h)|30.0", pair(4, 0));
		// Worked case: the three chargings hold 100, 20 and 200 Ah, giving 320 Ah in total, and
		// only the first, completed one gives the 100 Ah of completed charges.
		assertEquals("Ah gesamt|320.0", pair(5, 0));
		assertEquals("Ah vollendete Ladungen|100.0", pair(6, 0));
		assertEquals("0 - 10% Kn|1", pair(1, 2));
		assertEquals("80 - 90% Kn|1", pair(9, 2));
		assertEquals("Tiefentladungen|1", pair(1, 6));
		assertEquals("Abbruch < 30 min|1", pair(6, 6));
		assertEquals("Softstart zu lang|1", pair(1, 8));
	}
}
