/*
 * Drives the CSV, PDF and print menu items of a visible main window showing the V109 test file.
 * IEB_Test_Files.choose clicks a menu item and answers its file chooser, and the tests then
 * inspect the result. CSV output is read back as text lines, PDF pages are extracted with iText,
 * and print pages are rendered into images through Table_Printer.print. exportFile gives every
 * output a fresh path under target/export.
 */
package BelnoVan;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

/**
 * CSV exportieren, PDF erstellen und Drucken über das Menü.
 */
class ExportTest {

	/**
	 * The path is made absolute, its folders are created, and any file left by an earlier run is
	 * deleted, so existence checks reflect only this run.
	 */
	static File exportFile(String name) {
		File file = new File("target/export", name).getAbsoluteFile();
		file.getParentFile().mkdirs();
		file.delete();
		return file;
	}

	/**
	 * The window is shown on the event thread and made visible before returning, so menu clicks
	 * and their dialogs happen on a showing frame.
	 */
	static ConVision_FileReader_Main openV109() throws Exception {
		ConVision_FileReader_Main main = IEB_Test_Files.open(IEB_Test_Files.v109().write("Daten_109001_V109.ieb"), "");
		SwingUtilities.invokeAndWait(() -> main.setVisible(true));
		return main;
	}

	@Test
	void csv() throws Exception {
		ConVision_FileReader_Main main = openV109();
		File file = exportFile("Charging table - Daten_109001_V109.csv");
		// Passing null cancels the chooser; because exportFile deleted the file, its absence
		// proves that cancelling wrote nothing.
		IEB_Test_Files.choose(main.MenuItem_CSV, null);
		assertFalse(file.exists());
		IEB_Test_Files.choose(main.MenuItem_CSV, file);
		List<String> lines = Files.readAllLines(file.toPath(), Charset.defaultCharset());
		// One header line plus one line for each of the two chargings.
		assertEquals(3, lines.size());
		String[] header = lines.get(0).split(";");
		// Limit -1 keeps trailing empty fields while the header split drops them, so a line ending
		// in ';' gives the row exactly one more field than the header.
		String[] row = lines.get(1).split(";", -1);
		assertEquals(header.length + 1, row.length);
		assertEquals("Ladung Nr.|Start|Start", String.join("|", header[0], header[1], header[2]));
		// Date and time are split into separate columns, and numbers use a decimal comma (48,0),
		// unlike the table's 48.0 V.
		assertEquals("1|17.05.2024|14:30|17.05.2024|22:30|48,0|80,0", String.join("|", List.of(row).subList(0, 7)));
		assertEquals("Batterietyp|PzS", header[10] + "|" + row[10]);
		assertEquals("Kennlinie|IUIoIa", header[12] + "|" + row[12]);
		assertEquals("Ladezustand|LE", header[17] + "|" + row[17]);
		assertEquals("Ladefaktor|1,0976", header[30] + "|" + row[30]);
		assertEquals("T Bat (max)|50,0", header[34] + "|" + row[34]);

		// Englisch: Batterietyp und Ladezustand übersetzt
		ResourceBundle german = ConVision_FileReader_Main.bundle;
		// The bundle is static and shared, so the English one is swapped in only for one new
		// window and restored in finally; later tests still see German text.
		ConVision_FileReader_Main.bundle = ResourceBundle.getBundle("BelnoVan/Bundle", Locale.ENGLISH);
		try {
			main = openV109();
			IEB_Test_Files.choose(main.MenuItem_CSV, file);
		} finally {
			ConVision_FileReader_Main.bundle = german;
		}
		// The English export overwrote the same file, so its lines are read again.
		lines = Files.readAllLines(file.toPath(), Charset.defaultCharset());
		header = lines.get(0).split(";");
		row = lines.get(1).split(";", -1);
		assertEquals("Battery type|Flooded", header[10] + "|" + row[10]);
		assertEquals("Charging state|EC", header[17] + "|" + row[17]);
		// The third line is the second charging, which showed "HL" in the table; in English its
		// state becomes MC.
		assertEquals("MC", lines.get(2).split(";")[17]);
	}

	@Test
	void pdf() throws Exception {
		ConVision_FileReader_Main main = openV109();
		File file = exportFile("Convision Protocol - Daten_109001_V109.pdf");
		IEB_Test_Files.choose(main.MenuItem_PDF, file);
		PdfReader reader = new PdfReader(file.getPath());
		// Four pages in all: the header and settings pages, then pages with the charging table.
		assertEquals(4, reader.getNumberOfPages());
		String page1 = PdfTextExtractor.getTextFromPage(reader, 1);
		assertTrue(page1.contains("Ladegerät:  48V / 100A"), page1);
		assertTrue(page1.contains("IEB Seriennummer:  109001"), page1);
		assertTrue(page1.contains(ConVision_FileReader_Main.filepath), page1);
		assertTrue(page1.contains("Nennspannung (V)"), page1);
		assertTrue(page1.contains("Anschlussdauer gesamt (h)"), page1);
		assertTrue(PdfTextExtractor.getTextFromPage(reader, 2).contains("Kapazität bis (Ah)"));
		String page3 = PdfTextExtractor.getTextFromPage(reader, 3);
		// Page 3 must carry its own page number and the first charging's start time.
		assertTrue(page3.contains("Seite 3") && page3.contains("17.05.2024 14:30"), page3);
		assertTrue(PdfTextExtractor.getTextFromPage(reader, 4).contains("Seite 4"));
		reader.close();

		// Ein Ordner, den es nicht gibt: Fehlermeldung, keine Datei
		File missing = new File("target/export/fehlt/Protokoll.pdf").getAbsoluteFile();
		// The chooser accepts a file in a folder that does not exist, so the export itself must
		// fail and report it.
		IEB_Test_Files.choose(main.MenuItem_PDF, missing);
		// dialog() polls visible windows up to 100 times at 100 ms, so it waits about ten seconds
		// at most for the error dialog.
		JDialog error = IEB_Test_Files.dialog();
		assertEquals("Fehler", error.getTitle());
		SwingUtilities.invokeAndWait(error::dispose);
		assertFalse(missing.exists());
	}

	// Druckauftrag bis zum Druckdialog des Systems (oder der Meldung, dass es keinen Drucker gibt), der geschlossen wird
	static Table_Printer startJob() throws Exception {
		// start_Job is queued on the event thread because it blocks in a modal dialog; this thread
		// finds that dialog, closes it, and then waits on an empty task so start_Job has returned
		// before the printer is used.
		Table_Printer printer = new Table_Printer();
		SwingUtilities.invokeLater(printer::start_Job);
		JDialog system = IEB_Test_Files.dialog();
		SwingUtilities.invokeAndWait(() -> system.dispatchEvent(new WindowEvent(system, WindowEvent.WINDOW_CLOSING)));
		SwingUtilities.invokeAndWait(() -> {
		});
		return printer;
	}

	/**
	 * Renders one landscape page into an 842 × 400 RGB image and returns its pixels row by row
	 * with a scan width of 842, so two pages can be compared array to array.
	 */
	static int[] render(Table_Printer printer, int page) throws Exception {
		PageFormat pf = new PageFormat();
		pf.setOrientation(PageFormat.LANDSCAPE);
		BufferedImage image = new BufferedImage(842, 400, BufferedImage.TYPE_INT_RGB);
		assertEquals(Printable.PAGE_EXISTS, printer.print(image.createGraphics(), pf, page));
		return image.getRGB(0, 0, 842, 400, null, 0, 842);
	}

	// Druckoptionen 1 und 3: Seiten 0 und 1, Diagramme auf Seite 2, danach keine Seite
	@Test
	void print() throws Exception {
		ConVision_FileReader_Main main = openV109();
		// The click is queued instead of awaited because the options dialog is modal and would
		// block this thread.
		SwingUtilities.invokeLater(main.MenuItem_Print::doClick);
		JDialog options = IEB_Test_Files.dialog();
		assertEquals("Druckoptionen", options.getTitle());
		assertTrue(SwingUtilities.isDescendingFrom(ConVision_FileReader_Main.jCheckBox_Frame_PrintOptions_2, options));
		assertTrue(SwingUtilities.isDescendingFrom(ConVision_FileReader_Main.jTextArea_Note, options));
		// Option 2 is cleared and a note entered on the event thread, and then the dialog is
		// disposed so the job can start.
		SwingUtilities.invokeAndWait(() -> {
			ConVision_FileReader_Main.jCheckBox_Frame_PrintOptions_2.setSelected(false);
			ConVision_FileReader_Main.jTextArea_Note.setText("Notiz zum Ausdruck");
			options.dispose();
		});
		Table_Printer printer = startJob();
		PageFormat pf = new PageFormat();
		pf.setOrientation(PageFormat.LANDSCAPE);
		BufferedImage image = new BufferedImage(842, 612, BufferedImage.TYPE_INT_RGB);
		// With option 2 off, pages 0 to 2 exist and page 3 is reported as missing.
		for (int page = 0; page < 3; page++) {
			assertEquals(Printable.PAGE_EXISTS, printer.print(image.createGraphics(), pf, page));
		}
		assertEquals(Printable.NO_SUCH_PAGE, printer.print(image.createGraphics(), pf, 3));
	}

	// 250 Ladungen: jede Ladungsseite zeigt ihre eigenen Zeilen, gleich in welcher Folge und wie oft sie angefordert wird
	@Test
	void printChargingPages() throws Exception {
		// 250 records of 0x20 bytes follow the 0x100-byte header; each record begins with its
		// charge number n + 1 and the count word is set to 250, so the table spans several printed
		// pages.
		IEB_Test_Files f = new IEB_Test_Files(0x100 + 250 * 0x20, 0, 109).word(0x10, 250);
		for (int n = 0; n < 250; n++) {
			f.word(0x100 + n * 0x20, n + 1);
		}
		ConVision_FileReader_Main main = IEB_Test_Files.open(f.write("Daten_109002_V109.ieb"), "");
		SwingUtilities.invokeAndWait(() -> main.setVisible(true));
		Table_Printer printer = startJob();
		assertEquals(2, printer.second_start);
		int[] page3 = render(printer, 3);
		int[] page2 = render(printer, 2);
		// Pages 2 and 3 must differ, and rendering them again in reverse order must give identical
		// pixels, so a page's content depends only on its index.
		assertFalse(Arrays.equals(page2, page3));
		assertArrayEquals(page3, render(printer, 3));
		assertArrayEquals(page2, render(printer, 2));
	}
}
