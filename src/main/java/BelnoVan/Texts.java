/*
 * Holds read-only constants for value checking, configuration layout and history evaluation:
 * result codes, two string-table specifications, memory addresses of configuration areas and
 * message-text arrays. Interface fields are implicitly static and final, so classes use them
 * through Texts.X or by implementing the interface. Nothing here holds state that changes.
 */
package BelnoVan;

/**
 * Declares no methods, so implementing it only brings these constants into a class's scope.
 */
public interface Texts {
	
	// Fehlercodes für Werteprüfung
	
	public static final int ERROR_NONE			  = 0;
	/**
	 * The four codes 0 to 3 are distinct, so a caller can compare a check result against each one
	 * by value.
	 */
	public static final int ERROR_WRONG_VALUE 	  = 1;
	public static final int ERROR_NOT_IN_VERSION  = 2;
	public static final int ERROR_OUT_OF_RANGE    = 3;
	
	//Spezifikation Ausgangsverzeichnis
	
	public static final int spec1_count = 26;
	
	/**
	 * Each row has six strings and a numeric code in column 0. Numeric columns hold text such as
	 * "1.25", or "x" where no number is given, so callers must parse them and handle "x" and "".
	 * The final row, code 255, has empty fields.
	 */
	public static final String [][] specification1 = {
			{"0",	 "PZS_EXIDE", 		  "x",	"2.0", 	"IUIoIa","IUIoU"},
			{"-1",	 "GIS_EXIDE", 		  "x",	"2.0", 	"",		 ""},
			{"1",	 "PZV_EXIDE", 		  "1.25","2.0", "IUIoIa","IUIoU"},
			{"2",	 "GIV_EXIDE", 		  "1.5","2.0", 	"IUIoU", "IUIoU"},
			{"3",	 "PZS_PULS", 		  "x",	"2.0", 	"IUIoIa","IUIoU"},
			{"4",	 "PZS_IEBPULS", 	  "x",	"2.0", 	"IUIoIa","IUIoU"},
			{"5",	 "PZS_GIV_IEB", 	  "1.25","2.0", "IUIoU", "IUIoU"},
			{"18",	 "GEL_AGM_IEB", 	  "1.25","2.0", "IUIoU", "IUIoU"},
			{"6",	 "GEL_HAWKER_EVO",	  "1.3", "2.0", "IUIoIa","IUIoIa"},
			{"7",	 "PZS_GEL_IUOU", 	  "1.5", "2.0", "IUoU"  ,  "IUoU"},
			{"8",	 "AGM_FR",		 	  "1.33","2.0", "IUIoU","IUIoU"},
			{"9", 	 "AGM_FR_IUOU", 	  "1.5", "2.0",	 "IUoU",  "IUoU"},
			{"10",	 "AGM_OPT_YTOP", 	  "1.25","2.0", "IUIoU", "IUIoU"},
			{"11",	 "AGM_OPT_RTOP", 	  "1.25","2.0", "IUoU",  "IUoU"},
			{"13",	 "PZS_EXIDE_START",   "2.0", "2.0", "IUoU", "IUoU"},
			{"14",	 "AGM_EXIDE_START",   "1.25","2.0", "IUIoU", "IUoUc"},
			{"15",	 "AGM_HOPPECKE_TB",	  "1.25","2.0", "IUoU",  "IUoU"},
			{"16",	 "PZS_TROJAN", 	 	  "1.0", "2.0", "IUIoU", "IUIoU"},
			{"17",   "GEL_TROJAN",        "1.3", "2.0", "IUoU",  "IUoU"},
			{"135",	 "LIPO_GBS",		  "1.25","3.2", "IUa",   "IUa"},
			{"136",	 "LIFEPO_WETAC",      "1.25","3.2", "IUa",   "IUa"},
			{"137",	 "LIMN_WETAC",        "1.25","3.6", "IUa",   "IUa"},
			{"250",	 "PZS_IUOU", 	  	  "2.0", "2.0",	 "IUoU", "IUoU"},
			{"251",	 "PZV_IUOU", 	  	  "2.0", "2.0",	 "IUoU", "IUoU"},
			{"252",	 "GIV_IUOU", 	  	  "2.0", "2.0", "IUoU", "IUoU"},
			{"254",	 "PZS_DESULF",		  "1.5", "2.0", "Ia",	 "Ia"},
			{"255",	 "not used",          "",     "",    "",	 	""}};

	//Spezifikation Wertebereiche
	
	public static final String [][] specification2 = {
			{"Sonder",		"0",	"wie IEB",  "",   ""},
			{"IEB", 		"1", 	"20",		"16", "1.25"},
			{"", 			"", 	"16",		"12.5", "1.28"},
			{"", 			"", 	"12.5",		"10", "1.25"},
			{"", 			"", 	"10",		"8", "1.25"},
			{"EXIDE", 		"2", 	"20",		"16", "1.25"},
			{"", 			"", 	"16",		"12", "1.33"},
			{"", 			"", 	"12",		"10", "1.2"},
			{"", 			"", 	"10",		"8", "1.25"},
			{"Exide Transp","3",	"",			"", ""},
			{"IBG", 		"4",	"wie IEB",  "",   ""},
			{"JH V1", 		"5",	"20",		"16", "1.25"},
			{"", 			"", 	"16",		"12.5", "1.28"},
			{"", 			"", 	"12.5",		"10", "1.25"},
			{"", 			"", 	"10",		"8", "1.25"},
			{"Müller", 		"6",	"wie IEB",  "",   ""},
			{"Tricom", 		"7",	"wie IEB",  "",   ""},
			{"Stihl", 		"8",	"wie IEB",  "",   ""},
			{"Wetac", 		"9",	"wie IEB",  "",   ""}
	};
	
	// Adressen der Konfigurationsverzeichnisse im Speicher
	
	public static final int adr_cd	= 16384;
	
	/**
	 * The fixed and variable sets are 512 apart: 1024 and 1536.
	 */
	public static final int adr_pset_fix = 1024;
	public static final int adr_pset_var = 1536;

	/**
	 * The main, var, expert and li parameter areas each come as a pair of addresses spaced 0x10
	 * apart, for example 0x300 and 0x310.
	 */
	public static final int adr_dpar_main = 0x300;		// main
	public static final int adr_dpar_main2= 0x310;
	public static final int adr_dpar_var  = 0x320;		// var
	public static final int adr_dpar_var2 = 0x330;
	
	public static final int adr_dpar_expert = 0x3C0;	// expert
	public static final int adr_dpar_expert2= 0x3D0;
	public static final int adr_dpar_li	  = 0x3E0;		// li
	public static final int adr_dpar_li2  = 0x3F0;
	
	/**
	 * The history area starts at 0x200 and the error history at 0x100, below it.
	 */
	public static final int adr_hist	= 0x200;
	public static final int adr_hist_err= 0x100;
	
	// Status- und Fehlermeldungen (Texte) ... für Auswertung der Historienspeicher
	
	public static final String[] warnings = {"", "T-Sensor Fehler (ext.)", 	"T-Sensor Fehler (int.)", "Modul defekt", "EUW-Fehler", "reserviert Warnung 4" , "reserviert Warnung 5", "reserviert Warnung 6","reserviert Warnung 7"};
	/**
	 * Same length as warnings, nine entries with an empty index 0, but in a different order. An
	 * index must be looked up in whichever array matches the data's format.
	 */
	public static final String[] warnings_new = {"", "EUW-Fehler", "T-Sensor Fehler (ext.)", "Batterietemperatur niedrig",  "Batterietemperatur kritisch", "reserviert Warnung 4", "reserviert Warnung 5", "reserviert Warnung 6","reserviert Warnung 7"};
	/**
	 * Sixteen entries, indexes 0 to 15, so an error number above 15 would fall outside the array.
	 * Indexes 0, 1, 2 and 5 hold only "-".
	 */
	public static final String[] errors   = {"-", "-", "-", "Softstart zu lang", "Iconst. Zeit zu lang", "-", "Int. Tsensor def./ T>Grenzwert",
		"Temp. Kühlkörper/Trafo zu hoch", "Ext. Tsensor def./ T>Grenzwert", "Phasenausfall", "I2C-Bus Fehler", "kein Strom", "Imess > Isoll", "Umess > Usoll", "Modul defekt", "Systemfehler"};
}
