package BelnoVan;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * Schreibt kleine .ieb-Dateien für die Tests und öffnet sie mit dem Code, den "Öffnen" nach der
 * Dateiauswahl ausführt; bedient die Dialoge der Menüpunkte. Die Dateinamen haben mindestens 13
 * Zeichen (Seriennummer im Druckkopf).
 */
class IEB_Test_Files {

	int[] data;

	IEB_Test_Files(int size, int fill, int version) {
		data = new int[size];
		Arrays.fill(data, fill);
		data[255] = version;
	}

	IEB_Test_Files set(int adr, int... bytes) {
		for (int i = 0; i < bytes.length; i++) {
			data[adr + i] = bytes[i];
		}
		return this;
	}

	// 16 Bit, niederwertiges Byte zuerst
	IEB_Test_Files word(int adr, int value) {
		return set(adr, value & 0xFF, value >> 8);
	}

	File write(String name) throws Exception {
		File dir = new File("target/test-files");
		dir.mkdirs();
		byte[] bytes = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			bytes[i] = (byte) data[i];
		}
		File file = new File(dir, name);
		Files.write(file.toPath(), bytes);
		return file;
	}

	// V109: Ladegerät 48 V / 100 A, Programm 1, zwei Ladungen
	static IEB_Test_Files v109() {
		IEB_Test_Files f = new IEB_Test_Files(0x100 + 2 * 0x20, 0, 109);
		f.word(0x10, 2).set(0x12, 0x70, 0x17, 0).set(0x15, 0xB8, 0x0B, 0).set(0x18, 0x39, 0x30, 0, 0);
		f.word(0x20, 1).word(0x22, 1).word(0x2A, 1).word(0x2E, 1).set(0x38, 2).set(3, 1).set(15, 4);
		f.set(0xC0, 48, 100, 0x12).set(0xCE, 7, 1);
		f.set(0x40, 24, 0, 0xF4, 0x01, 0x22, 0x05, 0x01, 0x04);
		// Ladung 1: 17.05.2024 14:30, LE mit Fehler 3, Warnung 1, 48 V, 500 Ah
		f.word(0x100, 1).set(0x102, 0x30, 0x14, 0x17, 0xF5, 0x01, 0x43, 24, 80).word(0x10A, 500);
		f.set(0x10C, 0x22, 0x05, 0x01, 0x04, 100, 150, 70, 80, 65, 20).word(0x116, 600).word(0x118, 480);
		f.word(0x11A, 3000).word(0x11C, 2500).word(0x11E, 2800);
		// Ladung 2: abgebrochen in der Hauptladung
		f.word(0x120, 2).set(0x122, 0x00, 0x09, 0x18, 0xF5, 0x00, 0x10, 24, 80).word(0x12A, 500);
		f.set(0x12C, 0x22, 0x05).word(0x136, 30).word(0x138, 20).word(0x13A, 500).word(0x13C, 500);
		return f;
	}

	// V110: Programm 1 mit Code 0 (PZS_EXIDE), Programm 2 mit einem Code, der in Specification_1 fehlt
	static IEB_Test_Files v110() {
		IEB_Test_Files f = new IEB_Test_Files(0x100 + 2 * 0x20, 0, 110);
		f.word(0x10, 2).word(192, 48).word(194, 100).set(253, 0);
		f.set(64, 24, 0xF4, 0x01, 0, 0, 0x05, 0x01, 0x14);
		f.set(72, 24, 0xF4, 0x01, 0, 99);
		// Ladung 1: 17.05.2024 14:30 (gepackt), 300 Ah, 342 Ah geladen
		f.word(256, 1).set(258, 0x9E, 0x8B, 0xB5, 0x01, 0x43, 24, 24, 44, 0x01 | 0xC0, 12, 0, 0x05, 0x01, 0x14, 100, 150, 150, 150, 70, 20);
		f.word(278, 600).word(280, 480).word(282, 3420).word(284, 2500).word(286, 2800);
		// Ladung 2
		f.word(288, 2).set(290, 0, 0x48, 0xB5, 0, 0x10, 24, 24, 44, 0x01, 0, 0);
		return f;
	}

	// V200: Zähler ungesetzt (0xFFFF), Programm 1, drei Ladungen ab adr_cd
	static IEB_Test_Files v200() {
		IEB_Test_Files f = new IEB_Test_Files(0x4000 + 3 * 64, 0xFF, 200);
		f.set(0x300, 48, 0, 100, 0, 16, 0x83, 0x10, 0).set(0x30A, 25, 30).set(0x32A, 0, 0);
		f.set(0x60, 0xD2, 0x04, 0, 0).set(0x50, 2, 10, 0, 3, 0, 0).set(0x58, 0x21, 24, 5, 17, 10, 30, 0);
		f.set(0x80, 1, 6, 25).set(0x01, 3).set(0x47, 0).set(0, 0);
		f.set(0x600, 24, 0, 0xF4, 0x01, 0x40, 0x06, 25, 0x01, 0x00, 0x00);
		// Ladung 1: 03.06.2025 08:30, LE, 200 Ah, 100 Ah geladen
		charge200(f, 0, 1, 0x09, 0, 300, 480, 500, 400, 480);
		// Ladung 2: Hauptladung (Softstart) mit Fehler 16, 20 Ah
		charge200(f, 1, 2, 0x02, 16, 20, 0, 100, 100, 0);
		// Ladung 3: Nachladung, 200 Ah
		charge200(f, 2, 3, 0x06, 0, 200, 45, 1000, 800, 1000);
		return f;
	}

	static void charge200(IEB_Test_Files f, int n, int number, int status, int error, int timeHL, int timeNL, int mAGL, int HL, int NL) {
		int adr = Texts.adr_cd + n * 64;
		f.word(adr, number).set(adr + 2, 30, 8, 3 + n, 6, 25, status, 24, 0).word(adr + 0x0A, 200).word(adr + 0x0C, 1000);
		f.set(adr + 0x0E, 25, 0x04, 0x00).set(adr + 0x14, error, 0x02).word(adr + 0x20, 4800).word(adr + 0x22, 5760);
		f.word(adr + 0x24, 5500).word(adr + 0x26, 500).word(adr + 0x28, 600).word(adr + 0x2C, timeHL).word(adr + 0x2E, timeNL);
		f.word(adr + 0x30, mAGL).word(adr + 0x34, HL).word(adr + 0x36, NL).set(adr + 0x38, 90, 150, 100);
	}

	// Neues Hauptfenster mit diesen Einstellungen, dann der Code, den "Öffnen" nach der Auswahl ausführt
	static ConVision_FileReader_Main open(File file, String settings) throws Exception {
		Files.writeString(Configuration_Files_Helper.GetFilePath("settings"), settings);
		ConVision_FileReader_Main[] main = new ConVision_FileReader_Main[1];
		SwingUtilities.invokeAndWait(() -> {
			main[0] = new ConVision_FileReader_Main();
			main[0].Open_File(file);
		});
		return main[0];
	}

	// wartet auf einen sichtbaren Dialog
	static JDialog dialog() throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					return (JDialog) window;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("kein Dialog");
	}

	// Klickt den Menüpunkt und bestätigt dessen Dateidialog mit file; null bricht ab
	static void choose(JMenuItem item, File file) throws Exception {
		SwingUtilities.invokeLater(item::doClick);
		JFileChooser chooser = (JFileChooser) dialog().getContentPane().getComponent(0);
		SwingUtilities.invokeAndWait(() -> {
			if (file == null) {
				chooser.cancelSelection();
			} else {
				chooser.setSelectedFile(file);
				chooser.approveSelection();
			}
		});
		SwingUtilities.invokeAndWait(() -> {
		});
	}
}
