/*
 * Checks the charging table and the charts that opening a generated .ieb file fills. Each test
 * builds a file with IEB_Test_Files and opens it in a fresh main window under a settings string
 * such as "splus=true" or "fahrenheit=true". It then reads the static Table_Chargings and the
 * datasets held by main.diagramdrawer. background renders one cell the way painting would and
 * returns its colour. bar reads one category count from a bar dataset.
 */
package BelnoVan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.Color;
import java.io.File;

import javax.swing.JTable;

import org.jfree.data.category.DefaultCategoryDataset;
import org.junit.jupiter.api.Test;

/**
 * Öffnen: Tabelle der Ladungen und Diagramme, mit den Ersatzwerten, die beim Füllen entstehen.
 */
class ChargingsTest {

	/**
	 * Color.equals compares the packed RGBA value, so only an opaque pure yellow background
	 * matches.
	 */
	static final Color YELLOW = new Color(255, 255, 0);

	/**
	 * prepareRenderer runs the table's own renderer for the cell, so the returned component
	 * carries whatever background the renderer picked for that row and column; row and column must
	 * be in range.
	 */
	static Color background(JTable table, int row, int column) {
		return table.prepareRenderer(table.getCellRenderer(row, column), row, column).getBackground();
	}

	/**
	 * Reads the column key label from the first row key only, so the bar dataset is assumed to
	 * keep its counts in row 0; an unknown label makes the dataset throw rather than return 0.
	 */
	static double bar(DefaultCategoryDataset dataset, String label) {
		return dataset.getValue(dataset.getRowKey(0), label).doubleValue();
	}

	@Test
	void v109() throws Exception {
		// The table is static, so it is read from the class after open returns; main is kept only
		// for its diagram datasets.
		ConVision_FileReader_Main main = IEB_Test_Files.open(IEB_Test_Files.v109().write("Daten_109001_V109.ieb"), "");
		JTable table = ConVision_FileReader_Main.Table_Chargings;
		assertEquals(2, table.getRowCount());
		assertEquals(35, table.getColumnCount());
		assertEquals("T Bat (Ende)", table.getColumnName(32));
		// The row text joins every column's toString with '|', including a trailing one, so
		// adding, removing or reordering any of the 35 columns breaks this line; values like
		// 28.800001 V are plain float-to-string output.
		assertEquals("1|17.05.2024 14:30|17.05.2024 22:30|48.0 V|80.0 A|N/A|500|625.0|PzS|N/A|IUIoIa|A Puls|N/A|0 °C|04 H|LE|"
				+ "T-Sensor Fehler (ext.)|Softstart zu lang|28.800001 V|31.199999 V|27.599998 V|10.0 A|250.0 Ah|30.0 Ah|280.0 Ah|"
				+ "300.0 Ah|49.122807 %|18.593405 kWh|1.0976|25.0 °C|50.0 °C|N/A|N/A|08:00|10:00|", OpenFileTest.row(table, 0));
		// The second charging was aborted during main charging, so its state column 15 reads "HL".
		assertEquals("HL", table.getValueAt(1, 15));
		// Batterietemperatur über 45 °C ist gelb
		assertEquals(YELLOW, background(table, 0, 30));
		// Row 0 shows 25.0 °C in column 29 and 50.0 °C in column 30; only the value above 45 °C is
		// highlighted.
		assertNotEquals(YELLOW, background(table, 0, 29));
		assertEquals(1, bar(main.diagramdrawer.dataset, "40 - 70% Kn"));
		assertEquals(1, bar(main.diagramdrawer.dataset, "70 - 100% Kn"));
		// The pie and error datasets each count one event here: one abort during HL, and one
		// "Softstart zu lang" error from charging 1.
		assertEquals(1, main.diagramdrawer.piedataset.getValue("Ladeabbruch während HL").intValue());
		assertEquals(1, main.diagramdrawer.dataset2.getValue("Anzahl der Fehler", "Softstart zu lang").intValue());
	}

	// S+: die _B70-Zähler entstehen aus den Ladungen, keine gelbe Temperatur
	@Test
	void v109Splus() throws Exception {
		// The same V109 file as above, only with S+ enabled, so any difference below comes from
		// the setting.
		ConVision_FileReader_Main main = IEB_Test_Files.open(IEB_Test_Files.v109().write("Daten_109001_V109.ieb"), "splus=true");
		assertEquals(1, ConVision_FileReader_Main.ieb_file.GET_event_Ah_40_70_nominal_capacity_B70());
		assertEquals(1, ConVision_FileReader_Main.ieb_file.GET_event_Ah_under_20_nominal_capacity_B70());
		assertEquals(1, bar(main.diagramdrawer.dataset, "40 - 70% Kn"));
		assertEquals(1, bar(main.diagramdrawer.dataset, "0 - 20% Kn"));
		// Without S+ this bucket held 1; with S+ the counts move to 0 - 20% and 40 - 70%, matching
		// the B70 getters checked just above.
		assertEquals(0, bar(main.diagramdrawer.dataset, "70 - 100% Kn"));
		// The same 50.0 °C cell that is yellow without S+ keeps its normal background here.
		assertNotEquals(YELLOW, background(ConVision_FileReader_Main.Table_Chargings, 0, 30));
	}

	// 300 Ah mit 342 Ah geladen sind 100 % von Kn * 1.14
	@Test
	void v110() throws Exception {
		// Only the prefix up to the loaded-Ah column is compared, so columns after it may change
		// without failing this test.
		IEB_Test_Files.open(IEB_Test_Files.v110().write("Daten_110001_V110.ieb"), "splus=true");
		JTable table = ConVision_FileReader_Main.Table_Chargings;
		String expected = "1|17.05.2024 14:30|17.05.2024 22:30|48.0 V|30.599998 A|N/A|300|375.0|PzS|EXIDE|IUIoU|A Puls|-|0 °C|14 H|LE|"
				+ "T-Sensor Fehler (ext.)|Softstart zu lang|24.0 V|24.0 V|28.800001 V|10.0 A|250.0 Ah|30.0 Ah|280.0 Ah|342.0 Ah|";
		assertEquals(expected, OpenFileTest.row(table, 0).substring(0, expected.length()));
		// Worked case: 342 Ah / (300 Ah × 1.14) = 342 / 342 = 100 %; the cell text has " %"
		// stripped before parsing, and 0.001 absorbs float rounding.
		assertEquals(100f, Float.parseFloat(table.getValueAt(0, 26).toString().replace(" %", "")), 0.001f);
		assertEquals(100f, ConVision_FileReader_Main.ieb_file.GET_charge_loaded_Ah_of_Kn(0), 0.001f);
		// A charge at 100 % of Kn lands in the "more than 70 %" B70 counter.
		assertEquals(1, ConVision_FileReader_Main.ieb_file.GET_event_Ah_more_70_nominal_capacity_B70());
	}

	// Gespeicherte Zähler sind 0xFFFF: Historie und Diagramme zählen die Ladungen
	@Test
	void v200Fallbacks() throws Exception {
		// The V200 builder fills the file with 0xFF, so every stored counter reads 0xFFFF and all
		// values come from the three chargings; Fahrenheit output turns 50 °C into 122.0 °F (50 ×
		// 9/5 + 32), 20 °C into 68.0 °F and 25 °C into 77.0 °F.
		ConVision_FileReader_Main main = IEB_Test_Files.open(IEB_Test_Files.v200().write("Daten_200001_V200.ieb"), "fahrenheit=true");
		JTable table = ConVision_FileReader_Main.Table_Chargings;
		assertEquals(3, table.getRowCount());
		assertEquals("1|03.06.2025 08:30|03.06.2025 16:30|48.0 V|20.0 A|-|200|250.0|PzS|EXIDE|IUIoIa|T |-|Sensor|N/A|LE cyclic I3off|N/A|-|"
				+ "48.0 V|57.6 V|-|5.0 A|80.0 Ah|16.0 Ah|96.0 Ah|100.0 Ah|43.85965 %|33.054943 kWh|1.1760001|N/A|122.0 °F|68.0 °F|77.0 °F|08:00|10:00|",
				OpenFileTest.row(table, 0));
		// The second charging stopped in its soft-start phase, so state and error columns both
		// name the soft start.
		assertEquals("HL Softstart", table.getValueAt(1, 15));
		assertEquals("Softstart zu lang", table.getValueAt(1, 17));
		// V200 files use 10 % buckets plus a deep-discharge bar; each chosen bucket holds exactly
		// one of the three chargings.
		assertEquals(1, bar(main.diagramdrawer.dataset, "Tiefentladungen"));
		assertEquals(1, bar(main.diagramdrawer.dataset, "0 - 10% Kn"));
		assertEquals(1, bar(main.diagramdrawer.dataset, "40 - 50% Kn"));
		assertEquals(1, bar(main.diagramdrawer.dataset, "80 - 90% Kn"));
		assertEquals(1, main.diagramdrawer.piedataset.getValue("vollendete Ladungen").intValue());
		assertEquals(1, main.diagramdrawer.piedataset.getValue("Ladeabbruch während NL").intValue());
		assertEquals(1, main.diagramdrawer.dataset2.getValue("Anzahl der Fehler", "Softstart zu lang").intValue());
	}

	// Der Balken 100 - 110 % zählt seinen eigenen Wert und seine Fehlerabbrüche; eine zweite Datei ersetzt die Diagramme;
	// T Bat (max), (Start) und (Ende) über 45 °C sind gelb, ohne splus; die Kennlinie je Ladung
	@Test
	void v200StoredBuckets() throws Exception {
		// A V109 file is opened first so that the later Open_File on the same window has charts to
		// replace.
		ConVision_FileReader_Main main = IEB_Test_Files.open(IEB_Test_Files.v109().write("Daten_109001_V109.ieb"), "");
		// Patches stored counters and bytes inside the second and third charging records, which
		// start at Texts.adr_cd + 64 and + 128 because each V200 record is 64 bytes.
		File file = IEB_Test_Files.v200().word(0x252, 5).word(0x254, 2).word(0x274, 1)
				.set(Texts.adr_cd + 64 + 0x10, 0x10).set(Texts.adr_cd + 64 + 0x38, 142, 150, 146).set(Texts.adr_cd + 128 + 0x38, 140).write("Daten_200002_V200.ieb");
		main.Open_File(file);
		JTable table = ConVision_FileReader_Main.Table_Chargings;
		// Bit 0x10 der Optionen 2 einer Ladung wählt deren zweite Kennlinie
		assertEquals("IUIoIa|IUIoU", table.getValueAt(0, 10) + "|" + table.getValueAt(1, 10));
		// All three temperatures of charging 2 are above 45 °C, so each of columns 30 to 32 must
		// be yellow; row 2 column 31 is not.
		assertEquals("50.0 °C|46.0 °C|48.0 °C", table.getValueAt(1, 30) + "|" + table.getValueAt(1, 31) + "|" + table.getValueAt(1, 32));
		for (int column = 30; column <= 32; column++) {
			assertEquals(YELLOW, background(table, 1, column));
		}
		assertNotEquals(YELLOW, background(table, 2, 31));
		// Five entries in one bucket exceed the three chargings in the file, so these bars must
		// come from the stored counters written into the file.
		assertEquals(5, bar(main.diagramdrawer.dataset, "90 - 100% Kn"));
		assertEquals(3, bar(main.diagramdrawer.dataset, "100 - 110% Kn"));
		// After the second open, Diagram1_Panel holds one component, and that component shows the
		// current dataset, so charts are replaced rather than added.
		assertEquals(1, ConVision_FileReader_Main.Diagram1_Panel.getComponentCount());
		assertEquals(main.diagramdrawer.chartpanel1, ConVision_FileReader_Main.Diagram1_Panel.getComponent(0));
		assertEquals(main.diagramdrawer.dataset, main.diagramdrawer.chartpanel1.getChart().getCategoryPlot().getDataset());
		// The same file opened in a new window with S+ enabled loses the yellow in all three
		// temperature columns.
		IEB_Test_Files.open(file, "splus=true");
		for (int column = 30; column <= 32; column++) {
			assertNotEquals(YELLOW, background(ConVision_FileReader_Main.Table_Chargings, 1, column));
		}
	}
}
