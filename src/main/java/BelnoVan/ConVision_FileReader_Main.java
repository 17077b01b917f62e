/*
 * Builds a Swing window with four tabs and a File menu, and turns a chosen .ieb file into table
 * rows and diagrams. Opening a file first checks it with IEB_File_Base, then picks a
 * version-specific reader, stores it in the static ieb_file and counts the charge records into
 * chargecount. The fill methods then read from that reader in a fixed order, and DiagramDrawer
 * paints the three panels. Each table is built as a values grid plus a parallel CellFormat grid
 * that a custom renderer reads. The PDF, CSV and print items stay disabled until a load succeeds,
 * and then work from the state that load left behind.
 */
package BelnoVan;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TimeZone;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * Hauptfenster: öffnet eine .ieb-Datei und zeigt Ladegerät, Historie, programmierte Einstellungen,
 * Ladungen und Diagramme. Die statischen Felder lesen PDF_Creator, CSV_Creator, Table_Printer und
 * die IEB-Leser.
 */
public class ConVision_FileReader_Main extends JFrame implements Texts {

	static final boolean TRICOM_VERSION = false;
	/**
	 * Loaded when the class initialises; titles and labels are looked up in it by key, so a key
	 * missing from the bundle throws MissingResourceException where it is used.
	 */
	static ResourceBundle bundle = ResourceBundle.getBundle("BelnoVan/Bundle");
	/**
	 * Both stay null until a file passes the check in Open_File; filename holds the bare name, and
	 * filepath holds the absolute path the version reader is built from.
	 */
	static String filename = null;
	static String filepath = null;
	/**
	 * Reader for the last file that opened; it is replaced on each successful load and left as it
	 * is when a load fails.
	 */
	static IEB_File_Interface ieb_file = null;
	static String pdf_creator_location = null;
	// Abstand der lokalen Zeitzone zu UTC in ganzen Stunden
	static int timezoneUTC_hour = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;

	/**
	 * Static so other classes can reach the shown tables; each new frame built by the constructor
	 * replaces these references.
	 */
	static JTable Table_ChargerInfo;
	static JTable Table_HistoryData;
	static JTable Table_ProgrammedSettings;
	static JTable Table_Chargings;
	static JPanel Diagram1_Panel;
	static JPanel Diagram2_Panel;
	static JPanel Diagram3_Panel;
	/**
	 * One note area and one set of print switches is reused for every opening of the print dialog,
	 * so the choices and the typed note carry over to the next print.
	 */
	static JTextArea jTextArea_Note;
	static JCheckBox jCheckBox_Frame_PrintOptions_1;
	static JCheckBox jCheckBox_Frame_PrintOptions_2;
	static JCheckBox jCheckBox_Frame_PrintOptions_3;

	/**
	 * Kept as fields so enableExports can switch the three export items together.
	 */
	JMenuItem MenuItem_Open;
	JMenuItem MenuItem_PDF;
	JMenuItem MenuItem_CSV;
	JMenuItem MenuItem_Print;
	JMenuItem MenuItem_Exit;

	/**
	 * True only when the loaded file reports version 200; selects the 64-byte record layout, the
	 * V200 history layout and several extra values in the charges table.
	 */
	boolean isNewSoftware = false;
	// Einstellungen aus der Datei "settings"
	boolean isSplus = false;
	/**
	 * Matters only together with isNewSoftware: a V200 file with this flag gets the 20-column
	 * history layout.
	 */
	boolean isPruefplatz = false;
	boolean isFahrenheit = false;
	/**
	 * Number of charge records shown. It is counted from the data for V200 files and capped by
	 * storage capacity for older ones, then used as the row count of the charges table, as the
	 * memory count in the history, for the V200 warning counters and for the PDF.
	 */
	int chargecount = 0;

	CustomTables customtables = new CustomTables();
	DiagramDrawer diagramdrawer = new DiagramDrawer();
	/**
	 * Background for the title cells in the grid tables.
	 */
	final Color titleColor = new Color(224, 224, 224);

	/**
	 * Settings are read first because the fill methods later branch on isSplus, isPruefplatz and
	 * isFahrenheit. The frame starts empty with exports disabled, and content appears only through
	 * Open_File.
	 */
	public ConVision_FileReader_Main() {
		readSettings();
		setTitle(bundle.getString("ConVision FileReader"));
		// Closing disposes only this frame; the JVM ends once no displayable window or other
		// non-daemon thread remains.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		Table_ChargerInfo = new JTable();
		Table_HistoryData = new JTable();
		Table_ProgrammedSettings = new JTable();
		Table_Chargings = new JTable();
		// AUTO_RESIZE_OFF lets the widths set by resizeTable stand, so the scroll panes scroll
		// sideways instead of squeezing columns.
		for (JTable table : new JTable[] { Table_ChargerInfo, Table_HistoryData, Table_ProgrammedSettings, Table_Chargings }) {
			table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			// die Schrift der Renderer, damit resizeTable die Spalten passend misst
			table.setFont(new Font("Arial", Font.BOLD, 12));
		}
		// Druck und PDF geben nur den Tabellenkörper aus, die Titel stehen deshalb in Zeile 0
		Table_ChargerInfo.setTableHeader(null);
		Table_HistoryData.setTableHeader(null);
		Table_ProgrammedSettings.setTableHeader(null);
		// Empty panels that DiagramDrawer fills after each load; the same panel objects are handed
		// to PDF_Creator.
		Diagram1_Panel = new JPanel();
		Diagram2_Panel = new JPanel();
		Diagram3_Panel = new JPanel();
		// Five rows by sixty columns sets the preferred size of the note area inside the print
		// dialog.
		jTextArea_Note = new JTextArea(5, 60);
		// All three print parts start selected.
		jCheckBox_Frame_PrintOptions_1 = new JCheckBox(bundle.getString("Ladegerät, Historie und Einstellungen"), true);
		jCheckBox_Frame_PrintOptions_2 = new JCheckBox(bundle.getString("Ladungen"), true);
		jCheckBox_Frame_PrintOptions_3 = new JCheckBox(bundle.getString("Diagramme"), true);

		// Ladegerät und Historie untereinander, wie auf der ersten Druckseite
		JPanel infoPanel = new JPanel(new GridBagLayout());
		// Both tables share gridx 0 and take the default relative gridy, so the history table sits
		// below the charger table.
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.insets = new Insets(10, 10, 10, 10);
		infoPanel.add(Table_ChargerInfo, constraints);
		// Only the second cell gets weight, so it takes the spare space, and the NORTHWEST anchor
		// keeps both tables at the top left instead of centred.
		constraints.weightx = 1;
		constraints.weighty = 1;
		infoPanel.add(Table_HistoryData, constraints);

		// Diagramm 1 und 2 nebeneinander, Diagramm 3 darunter
		JPanel diagramPanel = new JPanel(new GridLayout(2, 2, 10, 10));
		// GridLayout fills row by row and gives each cell the same size: panels 1 and 2 on top,
		// panel 3 bottom left, and the bottom right cell stays empty.
		diagramPanel.add(Diagram1_Panel);
		diagramPanel.add(Diagram2_Panel);
		diagramPanel.add(Diagram3_Panel);

		// The diagram tab has no scroll pane, so its panels grow and shrink with the window.
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(bundle.getString("Ladegerät / Historie"), new JScrollPane(infoPanel));
		tabs.addTab(bundle.getString("Programmierte Einstellungen"), new JScrollPane(Table_ProgrammedSettings));
		tabs.addTab(bundle.getString("Ladungen"), new JScrollPane(Table_Chargings));
		tabs.addTab(bundle.getString("Diagramme"), diagramPanel);
		add(tabs);

		JMenu menuFile = new JMenu(bundle.getString("Datei"));
		MenuItem_Open = new JMenuItem(bundle.getString("Öffnen…"));
		MenuItem_PDF = new JMenuItem(bundle.getString("PDF erstellen…"));
		MenuItem_CSV = new JMenuItem(bundle.getString("CSV exportieren…"));
		MenuItem_Print = new JMenuItem(bundle.getString("Drucken…"));
		MenuItem_Exit = new JMenuItem(bundle.getString("Beenden"));
		// Each handler runs on the event dispatch thread and reads the state left by the last
		// successful Open_File.
		MenuItem_Open.addActionListener(e -> MenuItem_OpenActionPerformed());
		MenuItem_PDF.addActionListener(e -> MenuItem_PDFActionPerformed());
		MenuItem_CSV.addActionListener(e -> MenuItem_CSVActionPerformed());
		MenuItem_Print.addActionListener(e -> MenuItem_PrintActionPerformed());
		// Exit disposes the frame the same way the close button does.
		MenuItem_Exit.addActionListener(e -> dispose());
		for (JMenuItem item : new JMenuItem[] { MenuItem_Open, MenuItem_PDF, MenuItem_CSV, MenuItem_Print, MenuItem_Exit }) {
			menuFile.add(item);
		}
		// The items exist at this point; they stay disabled until Open_File has filled the tables
		// and set ieb_file.
		enableExports(false);
		JMenuBar menubar = new JMenuBar();
		menubar.add(menuFile);
		setJMenuBar(menubar);
		// Fixed start size in pixels; the frame is not packed.
		setSize(1280, 900);
	}

	// Fehlt die Datei oder APPDATA, bleiben alle Einstellungen aus
	void readSettings() {
		// Stays empty when loading fails, so each getProperty below returns null.
		Properties settings = new Properties();
		try (InputStream in = new FileInputStream(Configuration_Files_Helper.GetFilePath("settings").toFile())) {
			settings.load(in);
		} catch (Exception e) {
		}
		// Boolean.parseBoolean gives true only for the text true in any letter case; null or any
		// other value reads as false.
		isSplus = Boolean.parseBoolean(settings.getProperty("splus"));
		isPruefplatz = Boolean.parseBoolean(settings.getProperty("pruefplatz"));
		isFahrenheit = Boolean.parseBoolean(settings.getProperty("fahrenheit"));
	}

	/**
	 * Cancelling or closing the chooser leaves the current file and tables untouched.
	 */
	void MenuItem_OpenActionPerformed() {
		JFileChooser filechooser = new JFileChooser();
		// The filter only narrows what the chooser lists; a name typed with another extension
		// still reaches Open_File, which reports an error if IEB_File_Base flags one.
		filechooser.setFileFilter(new FileNameExtensionFilter(bundle.getString("IEB-Dateien (*.ieb)"), "ieb"));
		if (filechooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			Open_File(filechooser.getSelectedFile());
		}
	}

	/**
	 * A fresh PDF_Creator per request, given the current chargecount, the four shown tables and
	 * the three diagram panels, so the PDF follows what the tabs show at that moment.
	 */
	void MenuItem_PDFActionPerformed() {
		PDF_Creator pdf_creator = new PDF_Creator();
		pdf_creator.setAttributes(chargecount, MenuItem_PDF, Table_Chargings, Table_HistoryData, Table_ChargerInfo, Table_ProgrammedSettings,
				Diagram1_Panel, Diagram2_Panel, Diagram3_Panel);
		pdf_creator.CreatePDF();
	}

	void MenuItem_CSVActionPerformed() {
		CSV_Creator csv_creator = new CSV_Creator();
		// Only an English bundle locale passes en; every other language is mapped to de.
		csv_creator.setAttributes(ieb_file, MenuItem_CSV, isNewSoftware, adr_cd, bundle.getLocale().getLanguage().equals("en") ? "en" : "de");
		// The row count handed over is the charge counter read from the file, not chargecount;
		// ieb_file is set here because this item is enabled only after a successful load.
		csv_creator.CreateCSV(ieb_file.GET_number_of_chargings());
	}

	// Druckoptionen: Teile des Ausdrucks und die Notiz
	void MenuItem_PrintActionPerformed() {
		// Modal dialog, so setVisible below blocks until it is disposed. The shared checkboxes and
		// note area are added into it again on each opening, and Swing removes them from any
		// earlier container when they are added.
		JDialog dialog = new JDialog(this, bundle.getString("Druckoptionen"), true);
		JPanel options = new JPanel(new GridLayout(0, 1));
		options.add(jCheckBox_Frame_PrintOptions_1);
		options.add(jCheckBox_Frame_PrintOptions_2);
		options.add(jCheckBox_Frame_PrintOptions_3);
		options.add(new JLabel(bundle.getString("Notiz")));
		JButton print = new JButton(bundle.getString("Drucken"));
		// Disposing first closes the dialog and lets setVisible return; the job then starts
		// without arguments, so the checkbox states and the note must already sit in the static
		// fields.
		print.addActionListener(e -> {
			dialog.dispose();
			new Table_Printer().start_Job();
		});
		dialog.add(options, BorderLayout.NORTH);
		dialog.add(new JScrollPane(jTextArea_Note), BorderLayout.CENTER);
		dialog.add(print, BorderLayout.SOUTH);
		dialog.pack();
		dialog.setLocationRelativeTo(this);
		// Closing with the window button prints nothing, but changed checkboxes and note text stay
		// for the next opening.
		dialog.setVisible(true);
	}

	// Eine Datei, die sich nicht lesen lässt, wird gemeldet; die geladene bleibt
	void Open_File(File file) {
		// IEB_File_Base is a first pass that gives an error code and the file version; the version
		// then picks the reader built from the same path.
		IEB_File_Base base = new IEB_File_Base(file.getAbsolutePath());
		// On a nonzero error the method returns before any field is changed, so the previous file,
		// its tables and the enabled exports stay as they were.
		if (base.GET_ERROR() != 0) {
			JOptionPane.showMessageDialog(this, base.errortext, bundle.getString("Fehler"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		filename = file.getName();
		filepath = file.getAbsolutePath();
		int version = base.GET_version();
		// Version 200 files use the 64-byte record layout; all other versions go through the older
		// readers below.
		isNewSoftware = version == 200;
		if (version == 200) {
			ieb_file = new IEB_File_V200(filepath);
		} else if (version == 110) {
			ieb_file = new IEB_File_V110(filepath);
		} else {
			// Any version other than 200 and 110 falls through to the V109 reader.
			ieb_file = new IEB_File_V109(filepath);
		}

		if (isNewSoftware) {
			// belegte 64-Byte-Datensätze ab adr_cd, höchstens 512
			ArrayList<Integer> data = ieb_file.GET_IEB_Data();
			// Reset before counting so the count of a previous file is not carried over.
			chargecount = 0;
			// Record k covers data indices adr_cd + 64k to adr_cd + 64k + 63. Counting stops at
			// 512 records, when the next whole record would run past the end of the data, or at
			// the first record whose first two bytes are both 0xFF. Example: records 0 to 2 filled
			// and record 3 starting with 0xFF 0xFF gives chargecount 3, and a used record after
			// that gap is not counted.
			while (chargecount < 512 && adr_cd + (chargecount + 1) * 64 <= data.size()
					&& !(data.get(adr_cd + chargecount * 64) == 0xFF && data.get(adr_cd + chargecount * 64 + 1) == 0xFF)) {
				chargecount++;
			}
			// Hands the counted value to the V200 reader; the return value is not used here.
			ieb_file.GET_number_of_chargings_new(chargecount);
		} else {
			// The smaller of the file's charge counter and its storage capacity: a counter of 1200
			// with capacity 1000 gives 1000 rows, a counter of 40 gives 40.
			chargecount = Math.min(ieb_file.GET_number_of_chargings(), ieb_file.GET_storage_capacity());
		}

		// Die Ladungen zuerst: V200 bildet dabei die Ersatzwerte der Historie, V109/V110 die _B70-Zähler
		fill_Chargings();
		// The remaining tables read the same reader; fill_HistoryData also uses chargecount for
		// its memory count and the V200 warnings.
		fill_ChargerInfo();
		fill_HistoryData();
		fill_ProgrammedSettings();
		// The drawer gets the new reader on each load and paints into the same three panels that
		// the PDF later reads.
		diagramdrawer.setAttributes(ieb_file, bundle, Diagram1_Panel, Diagram2_Panel, Diagram3_Panel, isNewSoftware, isSplus);
		diagramdrawer.DrawDiagrams();
		// Reached only if every fill step returned normally.
		enableExports(true);
	}

	// PDF, CSV und Druck erst, wenn eine Datei geladen ist
	void enableExports(boolean enabled) {
		MenuItem_PDF.setEnabled(enabled);
		MenuItem_CSV.setEnabled(enabled);
		MenuItem_Print.setEnabled(enabled);
	}

	// Jeder Getter einmal je Ladung, wie in CSV_Creator; die Temperaturen in den Spalten 29–32, die Renderer_Table_Chargings prüft
	void fill_Chargings() {
		// The titles array fixes the column order, and its length sizes the format grid, so a new
		// column needs a title and a value at the same position.
		String[] titles = { "Ladung Nr.", "Start", "Ende", "Bemessungsspannung", "Bemessungsstrom", "Batteriekennung",
				"Kapazität von (Ah)", "Kapazität bis (Ah)", "Batterietyp", "Vorschrift", "Kennlinie", "Optionen",
				"Formierung/Entsulfatierung", "Temp.-Kompensation", "Weitere Einstellungen", "Ladezustand", "Warnungen", "Fehler",
				"U Start (HL)", "U Max (HL)", "U Ende (HL)", "I Ende (HL)", "Ah (HL)", "Ah (NL)", "Ah gesamt (o. AGL)",
				"Ah gesamt (m. AGL)", "Ah in % Kn", "Leistungsaufnahme*", "Ladefaktor", "T Amb (max)", "T Bat (max)",
				"T Bat (Start)", "T Bat (Ende)", "Ladezeit", "Anschlusszeit" };
		// Zero charges gives a table with the header only.
		Object[][] values = new Object[chargecount][];
		// For each charge, the options cell joins two getter texts, the loading status adds a
		// second part only on V200, and temperature cells switch getter and unit with isFahrenheit
		// while T Amb stays in °C.
		for (int i = 0; i < chargecount; i++) {
			// The power cell divides Ah gesamt (m. AGL) by 0.91, multiplies by one raw data byte
			// times 2.35 and divides by 1000. The byte sits at offset 0x22 of the 64-byte V200
			// record, or at 0x108 plus 32 bytes per charge in older files. Example: 91 Ah and a
			// byte of 20 give 100 × 47 / 1000 = 4.7 kWh. Ah in % Kn uses the B70 getter only for
			// S-plus settings on older files.
			values[i] = new Object[] {
					ieb_file.check_error(ieb_file.GET_charge_number(i), ""),
					date(ieb_file.GET_charge_start_time(i), "dd.MM.yyyy HH:mm"),
					date(ieb_file.GET_charge_end_time(i), "dd.MM.yyyy HH:mm"),
					ieb_file.check_error(ieb_file.GET_charge_rated_voltage(i), " V"),
					ieb_file.check_error(ieb_file.GET_charge_rated_current(i), " A"),
					ieb_file.check_error(ieb_file.GET_charge_id_chip_serial_number(i), ""),
					ieb_file.check_error(ieb_file.GET_charge_Ah_from(i), ""),
					ieb_file.check_error(ieb_file.GET_charge_Ah_to(i), ""),
					ieb_file.check_error(ieb_file.GET_charge_battery_type(i), ""),
					ieb_file.check_error(ieb_file.GET_charge_specification(i), ""),
					ieb_file.check_error(ieb_file.GET_charge_characteristic(i), ""),
					ieb_file.check_error(ieb_file.GET_charge_options(i), "") + ieb_file.check_error(ieb_file.GET_charge_options2(i), ""),
					ieb_file.check_error(ieb_file.GET_charge_form_desulf(i), ""),
					isFahrenheit ? ieb_file.check_error(ieb_file.GET_charge_temperature_compensation_fahrenheit(i), " °F")
							: ieb_file.check_error(ieb_file.GET_charge_temperature_compensation(i), " °C"),
					ieb_file.check_error(ieb_file.GET_charge_further_settings(i), ""),
					ieb_file.check_error(ieb_file.GET_charge_loading_status(i), "")
							+ (isNewSoftware ? ieb_file.check_error(ieb_file.GET_charge_loading_status2(i), "") : ""),
					ieb_file.check_error(ieb_file.GET_charge_warning(i), ""),
					ieb_file.check_error(ieb_file.GET_charge_error(i), ""),
					ieb_file.check_error(ieb_file.GET_charge_u_start(i), " V"),
					ieb_file.check_error(ieb_file.GET_charge_u_max(i), " V"),
					ieb_file.check_error(ieb_file.GET_charge_u_ende(i), " V"),
					ieb_file.check_error(ieb_file.GET_charge_i_ende(i), " A"),
					ieb_file.check_error(ieb_file.GET_charge_Ah_HL(i), " Ah"),
					ieb_file.check_error(ieb_file.GET_charge_Ah_NL(i), " Ah"),
					ieb_file.check_error(ieb_file.GET_charge_Ah_gesamt_o_AGL(i), " Ah"),
					ieb_file.check_error(ieb_file.GET_charge_Ah_gesamt_m_AGL(i), " Ah"),
					ieb_file.check_error(isSplus && !isNewSoftware ? ieb_file.GET_charge_loaded_Ah_of_Kn_B70(i) : ieb_file.GET_charge_loaded_Ah_of_Kn(i), " %"),
					// Leistungsaufnahme wie in CSV_Creator
					ieb_file.check_error((ieb_file.GET_charge_Ah_gesamt_m_AGL(i) / 0.91f)
							* (ieb_file.GET_IEB_Data().get(isNewSoftware ? adr_cd + 0x22 + i * 0x40 : 0x108 + i * 0x20) * 2.35f) / 1000f, " kWh"),
					ieb_file.check_error(ieb_file.GET_charge_factor(i), ""),
					ieb_file.check_error(ieb_file.GET_charge_Tamb_max(i), " °C"),
					isFahrenheit ? ieb_file.check_error(ieb_file.GET_charge_Tbat_max_fahrenheit(i), " °F")
							: ieb_file.check_error(ieb_file.GET_charge_Tbat_max(i), " °C"),
					isFahrenheit ? ieb_file.check_error(ieb_file.GET_charge_Tbat_start_fahrenheit(i), " °F")
							: ieb_file.check_error(ieb_file.GET_charge_Tbat_start(i), " °C"),
					isFahrenheit ? ieb_file.check_error(ieb_file.GET_charge_Tbat_last_fahrenheit(i), " °F")
							: ieb_file.check_error(ieb_file.GET_charge_Tbat_last(i), " °C"),
					time(ieb_file.GET_charge_ladezeit_o_AGL(i)),
					time(ieb_file.GET_charge_uptime(i)) };
		}
		// One CellFormat per cell, even when there are no rows.
		CellFormat[][] format = newFormat(chargecount, titles.length);
		// Borders are set only when there is at least one row, so no call is made on an empty
		// grid.
		if (chargecount > 0) {
			customtables.setBorders(format, 0, 0, chargecount, titles.length, true, true);
		}
		// The renderer keeps the format grid and gets the bundle and isSplus before it is
		// installed.
		Renderer_Table_Chargings renderer = new Renderer_Table_Chargings(format);
		renderer.setBundle(bundle);
		renderer.setOptions(isSplus);
		// This table keeps its header, so the translated titles go in as column names.
		setTable(Table_Chargings, values, texts(titles), renderer);
	}

	void fill_ChargerInfo() {
		// 18 rows fit the left block, its title plus 17 pairs; the right block uses rows 0 to 9
		// and leaves rows 10 to 17 null.
		Object[][] values = new Object[18][4];
		CellFormat[][] format = newFormat(18, 4);
		// Columns 0 and 1 take the device labels and values, columns 2 and 3 the software block.
		setPairs(values, format, 0, "Ladegerät",
				"Nennspannung (V)", ieb_file.check_error(ieb_file.GET_charger_voltage(), ""),
				"Nennstrom (A)", ieb_file.check_error(ieb_file.GET_charger_current(), ""),
				"Netzstrom (A)", ieb_file.check_error(ieb_file.GET_supply_current(), ""),
				"Anzahl Module", ieb_file.check_error(ieb_file.GET_modules_nr(), ""),
				"Batteriekabel Länge (m)", ieb_file.check_error(ieb_file.GET_battery_cable_length(), ""),
				"Batteriekabel Querschnitt (mm²)", ieb_file.check_error(ieb_file.GET_battery_cable_cross_area(), ""),
				"Batteriekabel AWG", ieb_file.check_error(ieb_file.GET_battery_cable_cross_area_awg(), ""),
				"Alt. Batteriekabel Länge (m)", ieb_file.check_error(ieb_file.GET_alternative_battery_cable_length(), ""),
				"Alt. Batteriekabel Querschnitt (mm²)", ieb_file.check_error(ieb_file.GET_alternative_battery_cable_cross_area(), ""),
				"Alt. Batteriekabel AWG", ieb_file.check_error(ieb_file.GET_alternative_battery_cable_cross_area_awg(), ""),
				"Gerätefunktionen", ieb_file.check_error(ieb_file.GET_devicefunc(), ""),
				"Optionen", ieb_file.check_error(ieb_file.GET_optionfunc(), ""),
				"Optionen 2", ieb_file.check_error(ieb_file.GET_optionfunc2(), ""),
				"Relais 1/2", ieb_file.check_error(ieb_file.GET_relais12(), ""),
				"Relais 3/4", ieb_file.check_error(ieb_file.GET_relais34(), ""),
				"LCD Helligkeit", ieb_file.check_error(ieb_file.GET_lcd_brightness(), ""),
				"LCD Kontrast", ieb_file.check_error(ieb_file.GET_lcd_contrast(), ""));
		// Build and test dates go through date(), which shows an empty value for a null calendar.
		setPairs(values, format, 2, "Software",
				"IEB Seriennummer", ieb_file.check_error(ieb_file.GET_serial_number(), ""),
				"Software Version", ieb_file.check_error(ieb_file.GET_software_version(), ""),
				"Software Ziel", ieb_file.check_error(ieb_file.GET_software_target(), ""),
				"Software Datum", date(ieb_file.GET_software_build_time(), "dd.MM.yyyy HH:mm"),
				"Bootloader Version", ieb_file.check_error(ieb_file.GET_bootloader_version(), ""),
				"Bootloader Datum", date(ieb_file.GET_bootloader_build_time(), "dd.MM.yyyy HH:mm"),
				"DGUV Prüfung", date(ieb_file.GET_dguv_time(), "dd.MM.yyyy"),
				"Programmnummer", ieb_file.check_error(ieb_file.GET_pr_program_nr(), ""),
				"Dateiversion", ieb_file.check_error(ieb_file.GET_version(), ""));
		// The header cells are null; the header is not shown because the constructor removed it.
		setTable(Table_ChargerInfo, values, new Object[4], new Renderer_Table_ChargerInfo(format));
	}

	// Drei Anordnungen: alte Dateien (V109/V110), V200, V200 mit Prüfplatz (20 Spalten)
	void fill_HistoryData() {
		// 20 columns only for a V200 file with Prüfplatz; every other case, including an old file
		// with Prüfplatz set, uses 12.
		int columns = isNewSoftware && isPruefplatz ? 20 : 12;
		// Ten rows hold a title plus at most nine pairs per block, so no setPairs call below may
		// pass more than nine pairs.
		Object[][] values = new Object[10][columns];
		CellFormat[][] format = newFormat(10, columns);
		// The memory count shows chargecount, not a file value, so it matches the rows of the
		// charges tab.
		setPairs(values, format, 0, "Ladungen",
				"Anzahl Ladungen", ieb_file.check_error(ieb_file.GET_number_of_chargings(), ""),
				"vollendete Ladungen", ieb_file.check_error(ieb_file.GET_number_of_completed_chargings(), ""),
				"Ladezeit gesamt (h)", ieb_file.check_error(ieb_file.GET_total_charging_time(), ""),
				"Anschlussdauer gesamt (h)", ieb_file.check_error(ieb_file.GET_total_connection_duration(), ""),
				"Ah gesamt", ieb_file.check_error(ieb_file.GET_Ah_total(), ""),
				"Ah vollendete Ladungen", ieb_file.check_error(ieb_file.GET_Ah_complete_chargings(), ""),
				"Ladungen im Speicher", ieb_file.check_error(chargecount, ""),
				"Speicherkapazität", ieb_file.check_error(ieb_file.GET_storage_capacity(), ""));
		if (isNewSoftware && !isPruefplatz) {
			// Each capacity band adds the normal and the error counter, so 4 and 1 give 5 in one
			// cell. The 16 bands are split nine and seven across columns 2 and 4.
			setPairs(values, format, 2, "Ladungen nach Kapazität",
					"0 - 10% Kn", ieb_file.check_error(ieb_file.GET_event_Ah_under_10_nominal_capacity() + ieb_file.GET_event_Ah_under_10_nominal_capacity_error(), ""),
					"10 - 20% Kn", ieb_file.check_error(ieb_file.GET_event_Ah_10_20_nominal_capacity() + ieb_file.GET_event_Ah_10_20_nominal_capacity_error(), ""),
					"20 - 30% Kn", ieb_file.check_error(ieb_file.GET_event_Ah_20_30_nominal_capacity() + ieb_file.GET_event_Ah_20_30_nominal_capacity_error(), ""),
					"30 - 40% Kn", ieb_file.check_error(ieb_file.GET_event_Ah_30_40_nominal_capacity() + ieb_file.GET_event_Ah_30_40_nominal_capacity_error(), ""),
					"40 - 50% Kn", ieb_file.check_error(ieb_file.GET_event_Ah_40_50_nominal_capacity() + ieb_file.GET_event_Ah_40_50_nominal_capacity_error(), ""),
					"50 - 60% Kn", ieb_file.check_error(ieb_file.GET_event_Ah_50_60_nominal_capacity() + ieb_file.GET_event_Ah_50_60_nominal_capacity_error(), ""),
					"60 - 70% Kn", ieb_file.check_error(ieb_file.GET_event_Ah_60_70_nominal_capacity() + ieb_file.GET_event_Ah_60_70_nominal_capacity_error(), ""),
					"70 - 80% Kn", ieb_file.check_error(ieb_file.GET_event_Ah_70_80_nominal_capacity() + ieb_file.GET_event_Ah_70_80_nominal_capacity_error(), ""),
					"80 - 90% Kn", ieb_file.check_error(ieb_file.GET_event_Ah_80_90_nominal_capacity() + ieb_file.GET_event_Ah_80_90_nominal_capacity_error(), ""));
			setPairs(values, format, 4, "Ladungen nach Kapazität",
					"90 - 100% Kn", ieb_file.check_error(ieb_file.GET_event_Ah_90_100_nominal_capacity() + ieb_file.GET_event_Ah_90_100_nominal_capacity_error(), ""),
					"100 - 110% Kn", ieb_file.check_error(ieb_file.GET_event_Ah_100_110_nominal_capacity() + ieb_file.GET_event_Ah_100_110_nominal_capacity_error(), ""),
					"110 - 120% Kn", ieb_file.check_error(ieb_file.GET_event_Ah_110_120_nominal_capacity() + ieb_file.GET_event_Ah_110_120_nominal_capacity_error(), ""),
					"120 - 130% Kn", ieb_file.check_error(ieb_file.GET_event_Ah_120_130_nominal_capacity() + ieb_file.GET_event_Ah_120_130_nominal_capacity_error(), ""),
					"130 - 140% Kn", ieb_file.check_error(ieb_file.GET_event_Ah_130_140_nominal_capacity() + ieb_file.GET_event_Ah_130_140_nominal_capacity_error(), ""),
					"140 - 150% Kn", ieb_file.check_error(ieb_file.GET_event_Ah_140_150_nominal_capacity() + ieb_file.GET_event_Ah_140_150_nominal_capacity_error(), ""),
					"150 - n% Kn", ieb_file.check_error(ieb_file.GET_event_Ah_more_150_nominal_capacity() + ieb_file.GET_event_Ah_more_150_nominal_capacity_error(), ""));
			setPairs(values, format, 6, "Ereignisse",
					"Tiefentladungen", ieb_file.check_error(ieb_file.GET_event_deep_discharge(), ""),
					"Ladeabbruch während HL", ieb_file.check_error(ieb_file.GET_event_abort_during_HL(), ""),
					"Abbruch durch Fehler während HL", ieb_file.check_error(ieb_file.GET_event_abort_during_error_HL(), ""),
					"Ladeabbruch während NL", ieb_file.check_error(ieb_file.GET_event_abort_during_NL(), ""),
					"Abbruch durch Fehler während NL", ieb_file.check_error(ieb_file.GET_event_abort_during_error_NL(), ""),
					"Abbruch < 30 min", ieb_file.check_error(ieb_file.GET_event_abort_under_30_min(), ""),
					"Abbruch durch Fehler", ieb_file.check_error(ieb_file.GET_event_abort_by_error(), ""));
			setPairs(values, format, 8, "Fehler",
					"Softstart zu lang", ieb_file.check_error(ieb_file.GET_error_softstart_too_long(), ""),
					"Iconst. Zeit zu lang", ieb_file.check_error(ieb_file.GET_error_iconst_time_too_long(), ""),
					"Tsensor def.", ieb_file.check_error(ieb_file.GET_error_ext_tsensor_def_higher_limit(), ""),
					"Temp. Kühlkörper/Trafo zu hoch", ieb_file.check_error(ieb_file.GET_error_temp_heatsink_transformer_too_high(), ""),
					"I2C-Bus Fehler", ieb_file.check_error(ieb_file.GET_error_I2C_bus_error(), ""),
					"kein Strom", ieb_file.check_error(ieb_file.GET_error_no_current(), ""),
					"Imess > Isoll", ieb_file.check_error(ieb_file.GET_error_I_measured_bigger_I_should(), ""),
					"Umess > Usoll", ieb_file.check_error(ieb_file.GET_error_U_measured_bigger_U_should(), ""),
					"Modul defekt", ieb_file.check_error(ieb_file.GET_error_module_broken(), ""));
			// Four warning pairs from warnings_V200 complete the six blocks of the 12-column grid.
			setPairs(values, format, 10, "Warnungen", warnings_V200());
		} else {
			if (isNewSoftware) {
				// V200 with Prüfplatz: warnings at column 2 and only the two error-abort events at
				// column 6, beside the blocks at 4, 8 and 10 shared with old files.
				setPairs(values, format, 2, "Warnungen", warnings_V200());
				setPairs(values, format, 6, "Ereignisse",
						"Abbruch durch Fehler während HL", ieb_file.check_error(ieb_file.GET_event_abort_during_error_HL(), ""),
						"Abbruch durch Fehler während NL", ieb_file.check_error(ieb_file.GET_event_abort_during_error_NL(), ""));
			} else {
				// Old files take labels 1 to 4 from warnings and read one counter each.
				setPairs(values, format, 2, "Warnungen",
						warnings[1], ieb_file.check_error(ieb_file.GET_warning_ext_T_sensor_error(), ""),
						warnings[2], ieb_file.check_error(ieb_file.GET_warning_int_T_sensor_error(), ""),
						warnings[3], ieb_file.check_error(ieb_file.GET_warning_module_defect(), ""),
						warnings[4], ieb_file.check_error(ieb_file.GET_warning_EUW_error(), ""));
				// Without S-plus, columns 6 and 7 stay empty in the old layout.
				if (isSplus) {
					setPairs(values, format, 6, "Ereignisse (B70)",
							"Tiefentladungen", ieb_file.check_error(ieb_file.GET_event_deep_discharge_B70(), ""),
							"70 - 100% Kn", ieb_file.check_error(ieb_file.GET_event_Ah_more_70_nominal_capacity_B70(), ""),
							"40 - 70% Kn", ieb_file.check_error(ieb_file.GET_event_Ah_40_70_nominal_capacity_B70(), ""),
							"20 - 40% Kn", ieb_file.check_error(ieb_file.GET_event_Ah_20_40_nominal_capacity_B70(), ""),
							"0 - 20% Kn", ieb_file.check_error(ieb_file.GET_event_Ah_under_20_nominal_capacity_B70(), ""));
				}
			}
			// Shared by old files and V200 with Prüfplatz; its nine pairs fill rows 1 to 9.
			setPairs(values, format, 4, "Ereignisse",
					"Tiefentladungen", ieb_file.check_error(ieb_file.GET_event_deep_discharge(), ""),
					"70 - 100% Kn", ieb_file.check_error(ieb_file.GET_event_Ah_more_70_nominal_capacity(), ""),
					"40 - 70% Kn", ieb_file.check_error(ieb_file.GET_event_Ah_40_70_nominal_capacity(), ""),
					"20 - 40% Kn", ieb_file.check_error(ieb_file.GET_event_Ah_20_40_nominal_capacity(), ""),
					"0 - 20% Kn", ieb_file.check_error(ieb_file.GET_event_Ah_under_20_nominal_capacity(), ""),
					"Abbruch < 30 min", ieb_file.check_error(ieb_file.GET_event_abort_under_30_min(), ""),
					"Ladeabbruch während HL", ieb_file.check_error(ieb_file.GET_event_abort_during_HL(), ""),
					"Ladeabbruch während NL", ieb_file.check_error(ieb_file.GET_event_abort_during_NL(), ""),
					"Abbruch durch Fehler", ieb_file.check_error(ieb_file.GET_event_abort_by_error(), ""));
			setPairs(values, format, 8, "Fehler",
					"Softstart zu lang", ieb_file.check_error(ieb_file.GET_error_softstart_too_long(), ""),
					"Iconst. Zeit zu lang", ieb_file.check_error(ieb_file.GET_error_iconst_time_too_long(), ""),
					"Int. Tsensor def./ T>Grenzwert", ieb_file.check_error(ieb_file.GET_error_int_tsensor_def_higher_limit(), ""),
					"Temp. Kühlkörper/Trafo zu hoch", ieb_file.check_error(ieb_file.GET_error_temp_heatsink_transformer_too_high(), ""),
					"Ext. Tsensor def./ T>Grenzwert", ieb_file.check_error(ieb_file.GET_error_ext_tsensor_def_higher_limit(), ""),
					"Phasenausfall", ieb_file.check_error(ieb_file.GET_error_phase_failure(), ""),
					"I2C-Bus Fehler", ieb_file.check_error(ieb_file.GET_error_I2C_bus_error(), ""),
					"kein Strom", ieb_file.check_error(ieb_file.GET_error_no_current(), ""),
					"Imess > Isoll", ieb_file.check_error(ieb_file.GET_error_I_measured_bigger_I_should(), ""));
			// Column 10 holds nine error counters on V200 and three error pairs on old files.
			if (isNewSoftware) {
				setPairs(values, format, 10, "Fehlerzähler",
						"Umess > Usoll", ieb_file.check_error(ieb_file.GET_error_U_measured_bigger_U_should(), ""),
						"Modul defekt", ieb_file.check_error(ieb_file.GET_error_module_broken(), ""),
						"Fehlerzähler Batterie", ieb_file.check_error(ieb_file.GET_error_counter_battery(), ""),
						"Fehlerzähler Zeit", ieb_file.check_error(ieb_file.GET_error_counter_timing(), ""),
						"Fehlerzähler Temperatur", ieb_file.check_error(ieb_file.GET_error_counter_temperature(), ""),
						"Fehlerzähler Bus", ieb_file.check_error(ieb_file.GET_error_counter_bus(), ""),
						"Fehlerzähler Plausibilität", ieb_file.check_error(ieb_file.GET_error_counter_plausibility(), ""),
						"Fehlerzähler Ladegerät", ieb_file.check_error(ieb_file.GET_error_counter_charger(), ""),
						"Fehlerzähler Sonstige", ieb_file.check_error(ieb_file.GET_error_counter_misc(), ""));
				// 33 label and value pairs in one flat array of 66 entries.
				String[] details = {
						"falsche Batterie", ieb_file.check_error(ieb_file.GET_error_FALSE_BATTERY(), ""),
						"Temperatur unter Messbereich", ieb_file.check_error(ieb_file.GET_error_TEMP_UNDERRANGE(), ""),
						"Temperatur über Messbereich", ieb_file.check_error(ieb_file.GET_error_TEMP_OVERRANGE(), ""),
						"Batterietemperatur zu niedrig", ieb_file.check_error(ieb_file.GET_error_UNDERTEMP_BATT(), ""),
						"Batterietemperatur zu hoch", ieb_file.check_error(ieb_file.GET_error_OVERTEMP_BATT(), ""),
						"I2C2-Bus Fehler", ieb_file.check_error(ieb_file.GET_error_I2C2_bus_error(), ""),
						"SPI-Bus Fehler", ieb_file.check_error(ieb_file.GET_error_SPI_bus_error(), ""),
						"SPI2-Bus Fehler", ieb_file.check_error(ieb_file.GET_error_SPI2_bus_error(), ""),
						"CAN-Bus Fehler", ieb_file.check_error(ieb_file.GET_error_CAN_bus_error(), ""),
						"CAN2-Bus Fehler", ieb_file.check_error(ieb_file.GET_error_CAN2_bus_error(), ""),
						"1Wire-Bus Fehler", ieb_file.check_error(ieb_file.GET_error_1Wire_bus_error(), ""),
						"RS232-Bus Fehler", ieb_file.check_error(ieb_file.GET_error_RS232_bus_error(), ""),
						"CRC-Fehler", ieb_file.check_error(ieb_file.GET_error_CRC(), ""),
						"Daten fehlen", ieb_file.check_error(ieb_file.GET_error_MISSING_DATA(), ""),
						"Dateninhalt fehlerhaft", ieb_file.check_error(ieb_file.GET_error_DATA_CONTENT(), ""),
						"IO-Expander fehlt", ieb_file.check_error(ieb_file.GET_error_MISSING_IOEXP(), ""),
						"kein ID-Chip", ieb_file.check_error(ieb_file.GET_error_NO_ID_CHIP(), ""),
						"2 ID-Chips", ieb_file.check_error(ieb_file.GET_error_2_ID_CHIPS(), ""),
						"I2C-Baustein fehlt", ieb_file.check_error(ieb_file.GET_error_MISSING_I2C_COMP(), ""),
						"ext. CAN-Box", ieb_file.check_error(ieb_file.GET_error_ext_CAN_box(), ""),
						"I2C-Adresse", ieb_file.check_error(ieb_file.GET_error_I2C_ADDRESS(), ""),
						"I2C-Speicher 1", ieb_file.check_error(ieb_file.GET_error_I2C_MEM1(), ""),
						"I2C-Speicher 2", ieb_file.check_error(ieb_file.GET_error_I2C_MEM2(), ""),
						"I2C-Uhr", ieb_file.check_error(ieb_file.GET_error_I2C_RTC(), ""),
						"I2C-1Wire", ieb_file.check_error(ieb_file.GET_error_I2C_1WIRE(), ""),
						"falsche Relaisfunktion", ieb_file.check_error(ieb_file.GET_error_FALSE_REL_FUNC(), ""),
						"keine Funksynchronisation", ieb_file.check_error(ieb_file.GET_error_NO_WIRELESS_SYNC(), ""),
						"unzulässiger Strom", ieb_file.check_error(ieb_file.GET_error_UNALLOWED_CURRENT(), ""),
						"Ausgang kurzgeschlossen", ieb_file.check_error(ieb_file.GET_error_OUTPUT_SHORTED(), ""),
						"Modul fehlt", ieb_file.check_error(ieb_file.GET_error_MISSING_MODULE(), ""),
						"Modul zu viel", ieb_file.check_error(ieb_file.GET_error_PLUS_MODULE(), ""),
						"Spannung außerhalb Bereich", ieb_file.check_error(ieb_file.GET_error_VOLTAGE_OOR(), ""),
						"Watchdog-Timer", ieb_file.check_error(ieb_file.GET_error_WATCHDOG_TIMER(), "") };
				// je Spalte neun Paare, die letzte sechs
				for (int k = 0; k < 4; k++) {
					// The slices run 0–18, 18–36, 36–54 and 54–66, with Math.min stopping the last
					// at the array end. They land in columns 12, 14, 16 and 18, which is why this
					// layout needs 20 columns.
					setPairs(values, format, 12 + 2 * k, "Fehler (Details)", Arrays.copyOfRange(details, 18 * k, Math.min(18 * k + 18, details.length)));
				}
			} else {
				setPairs(values, format, 10, "Fehler",
						"Umess > Usoll", ieb_file.check_error(ieb_file.GET_error_U_measured_bigger_U_should(), ""),
						"Modul defekt", ieb_file.check_error(ieb_file.GET_error_module_broken(), ""),
						"Systemfehler", ieb_file.check_error(ieb_file.GET_error_systemerror(), ""));
			}
		}
		// The renderer gets the format grid and both layout flags before it is installed.
		Renderer_Table_HistoryData renderer = new Renderer_Table_HistoryData(format);
		renderer.setBundle(bundle);
		renderer.setNewSoftware(isNewSoftware, isPruefplatz);
		setTable(Table_HistoryData, values, new Object[columns], renderer);
	}

	// Warnungen der V200, aus den Ladungen im Speicher gezählt
	String[] warnings_V200() {
		// Only indices 1 to 4 of warnings_new are used, and each counter getter is given
		// chargecount. The result is a flat label, value list that setPairs takes as its pairs.
		return new String[] { warnings_new[1], ieb_file.check_error(ieb_file.GET_warning_no_pressure(chargecount), ""),
				warnings_new[2], ieb_file.check_error(ieb_file.GET_warning_T_sensor_error(chargecount), ""),
				warnings_new[3], ieb_file.check_error(ieb_file.GET_warning_undertemp_batt(chargecount), ""),
				warnings_new[4], ieb_file.check_error(ieb_file.GET_warning_critic_temp_batt(chargecount), "") };
	}

	/**
	 * Lists the programme slots with a nonzero voltage, with the translated titles as row 0
	 * because the table shows no header.
	 */
	void fill_ProgrammedSettings() {
		ArrayList<Object[]> rows = new ArrayList<Object[]>();
		String[] titles = { "Nr.", "Spannung", "Strom", "Kapazität von (Ah)", "Kapazität bis (Ah)", "Batterietyp", "Vorschrift",
				"Kennlinie", "Optionen", "Optionen 2", "Temp.-Kompensation", "Sondereinstellungen" };
		rows.add(texts(titles));
		// 32 slots on V200, 16 on older files.
		for (int p = 0; p < (isNewSoftware ? 32 : 16); p++) {
			float voltage = ieb_file.GET_pr_battery_voltage(p);
			// The comparison is exact, so any nonzero voltage, however small, keeps the slot in
			// the list.
			if (voltage == 0) {
				continue;	// leerer Programmplatz
			}
			// The number shown is the slot index plus one, so gaps stay visible: with slot 2 empty
			// the rows read 1, 3 and so on.
			rows.add(new Object[] { Integer.toString(p + 1),
					ieb_file.check_error(voltage, " V"),
					ieb_file.check_error(ieb_file.GET_pr_battery_current(p), " A"),
					ieb_file.check_error(ieb_file.GET_pr_Ah_from(p), ""),
					ieb_file.check_error(ieb_file.GET_pr_Ah_to(p), ""),
					ieb_file.check_error(ieb_file.GET_pr_battery_type(p), ""),
					ieb_file.check_error(ieb_file.GET_pr_specification(p), ""),
					ieb_file.check_error(ieb_file.GET_pr_characteristic(p), ""),
					ieb_file.check_error(ieb_file.GET_pr_options(p), ""),
					ieb_file.check_error(ieb_file.GET_pr_options2(p), ""),
					isFahrenheit ? ieb_file.check_error(ieb_file.GET_pr_temperature_compensation_fahrenheit(p), " °F")
							: ieb_file.check_error(ieb_file.GET_pr_temperature_compensation(p), " °C"),
					ieb_file.check_error(ieb_file.GET_pr_special_settings(p), "") });
		}
		// One title row plus the used slots; with no used slot only the title row remains.
		Object[][] values = rows.toArray(new Object[0][]);
		CellFormat[][] format = newFormat(values.length, titles.length);
		// Only row 0 gets the title colour; the borders cover the whole grid.
		customtables.setFormatArea(format, 0, 0, 1, titles.length, titleColor, null, 2);
		customtables.setBorders(format, 0, 0, values.length, titles.length, true, true);
		// Null header cells; the header was removed in the constructor.
		setTable(Table_ProgrammedSettings, values, new Object[titles.length], new Renderer_Table_ProgrammedSettings(format));
	}

	// Schreibt ab Zeile 1 Bezeichnung/Wert-Paare in die Spalten column und column+1, den Titel in Zeile 0
	void setPairs(Object[][] values, CellFormat[][] format, int column, String title, String... pairs) {
		// values needs at least pairs.length / 2 + 1 rows and a column column + 1, otherwise an
		// ArrayIndexOutOfBoundsException ends the fill.
		values[0][column] = bundle.getString(title);
		// Pairs are read two at a time; an odd last entry is dropped by the integer division.
		for (int i = 0; i < pairs.length / 2; i++) {
			// Only the label is looked up in the bundle; the value goes in as given.
			values[i + 1][column] = bundle.getString(pairs[2 * i]);
			values[i + 1][column + 1] = pairs[2 * i + 1];
		}
		// The title cell pair gets the title colour, and the borders cover the title plus one row
		// per pair. Example: nine pairs at column 4 give rows 0 to 9 in columns 4 and 5.
		customtables.setFormatArea(format, 0, column, 1, 2, titleColor, null, 2);
		customtables.setBorders(format, 0, column, pairs.length / 2 + 1, 2, true, true);
	}

	/**
	 * Translates each key in order into a new array of the same length.
	 */
	Object[] texts(String[] keys) {
		Object[] texts = new Object[keys.length];
		for (int j = 0; j < keys.length; j++) {
			texts[j] = bundle.getString(keys[j]);
		}
		return texts;
	}

	// Ein Kalenderwert wird formatiert; ein gesetzter Fehler zeigt seinen Text
	String date(Calendar time, String pattern) {
		// A new SimpleDateFormat per call formats in the JVM default time zone; the pattern
		// decides between date only and date with time.
		return ieb_file.check_error(time == null ? "" : new SimpleDateFormat(pattern).format(time.getTime()), "");
	}

	// Minuten als hh:mm, wie in CSV_Creator
	String time(Time time) {
		// The value is split by integer division and remainder by 60: 135 becomes 02:15 and 1500
		// becomes 25:00, so hours are not wrapped at 24.
		return ieb_file.check_error(String.format("%02d:%02d", time.getTime() / 60, time.getTime() % 60), "");
	}

	/**
	 * Each cell gets its own CellFormat, so formatting one cell never changes another; zero rows
	 * yields an empty grid.
	 */
	CellFormat[][] newFormat(int rows, int columns) {
		CellFormat[][] format = new CellFormat[rows][columns];
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < columns; j++) {
				format[i][j] = new CellFormat();
			}
		}
		return format;
	}

	/**
	 * A new model replaces the old one on each load, so nothing from the previous file remains in
	 * the table.
	 */
	void setTable(JTable table, Object[][] values, Object[] header, DefaultTableCellRenderer renderer) {
		table.setModel(new DefaultTableModel(values, header) {
			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		});
		// Registered for Object.class, which covers every column because DefaultTableModel reports
		// Object as the column class.
		table.setDefaultRenderer(Object.class, renderer);
		// Sizing runs after the new model and renderer are in place, so it measures the new
		// contents.
		customtables.resizeTable(table);
	}

	public static void main(String[] args) {
		// Set before any chooser exists; it stops the file chooser from renaming files or creating
		// folders.
		UIManager.put("FileChooser.readOnly", Boolean.TRUE);
		// The frame is built and shown on the event dispatch thread, as Swing requires.
		SwingUtilities.invokeLater(() -> new ConVision_FileReader_Main().setVisible(true));
	}
}
