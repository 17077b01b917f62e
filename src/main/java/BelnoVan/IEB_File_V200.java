/*
 * Reads a charger's memory image, held in the inherited IEB_Data, and turns fixed byte offsets
 * into display values: device settings, firmware data, charge-program parameters, lifetime
 * counters and a list of 64-byte charge records. Multi-byte numbers are assembled low byte first,
 * and each getter first writes the inherited adr field, so every later call overwrites it. Battery
 * types, factors and error texts come from rows of the inherited specs tables, and a failed lookup
 * is reported through errorflag and errortext instead of an exception. Several per-charge getters
 * also raise the count fields as a side effect. Many lifetime getters fall back to those tallies
 * when their stored counter reads 0xFF 0xFF, so the charge-list getters must run once per charge
 * before those totals are read.
 */
package BelnoVan;

import java.sql.Time;
import java.util.Calendar;

public class IEB_File_V200 extends IEB_File_V109 {

	/**
	 * Passes the file name on to the V109 constructor; the field initializers below run only after
	 * it returns, so adr_pset takes whatever adr_pset_var holds by then.
	 */
	IEB_File_V200(String filename) {
		super(filename);
	}

	/**
	 * Tallies built while the charge list is read: GET_charge_loading_status adds to the HL, NL
	 * and LE counts, and GET_charge_error adds to count_error. Nothing in this class resets them,
	 * so reading the list twice doubles them.
	 */
	int count_HL = 0;
	int count_NL = 0;
	int count_LE = 0;
	/**
	 * Set by GET_number_of_chargings_new and returned by both charging-count getters when the
	 * stored counter is blank.
	 */
	int charge_count = 0;
	int count_error = 0;
	int count_TL = 0;
	int count_0_20 = 0;
	int count_20_40 = 0;
	int count_40_70 = 0;
	/**
	 * Ten-percent buckets of charged Ah relative to nominal capacity, filled by
	 * GET_charge_loaded_Ah_of_Kn and used as fallbacks by the matching
	 * GET_event_Ah_*_nominal_capacity getters; count_90_100 also takes every ratio of 90 or more.
	 */
	int count_0_10 = 0;
	int count_10_20 = 0;
	int count_20_30 = 0;
	int count_30_40 = 0;
	int count_40_50 = 0;
	int count_50_60 = 0;
	int count_60_70 = 0;
	int count_70_80 = 0;
	int count_80_90 = 0;
	int count_90_100 = 0;
	int count_70_max = 0;
	/**
	 * Raised by GET_charge_end_time for each charge whose charging time is under 30.
	 */
	int count_30_min = 0;
	/**
	 * Sum of raw uptimes added by GET_charge_uptime; GET_total_connection_duration falls back to
	 * it divided by 60.
	 */
	int count_maxtime = 0;
	/**
	 * Sum of raw charging times added by GET_charge_ladezeit_o_AGL; GET_total_charging_time falls
	 * back to it divided by 120.
	 */
	int count_charging_time = 0;
	/**
	 * Ah sums added by GET_charge_Ah_gesamt_m_AGL, the complete sum only for LE records; both Ah
	 * totals fall back to them divided by 3.
	 */
	float count_AH_total = 0;
	float count_AH_complete = 0;
	/**
	 * One tally per charge error code, named by the code number. GET_charge_error raises the one
	 * matching each record, with codes 128 to 136 folded onto 112 to 120, and the GET_error_*
	 * getters fall back to them.
	 */
	int count_error_1 = 0;
	int count_error_16 = 0;
	int count_error_17 = 0;
	int count_error_32 = 0;
	int count_error_36 = 0;
	int count_error_33 = 0;
	int count_error_34 = 0;
	int count_error_35 = 0;
	int count_error_48 = 0;
	int count_error_49 = 0;
	int count_error_50 = 0;
	int count_error_51 = 0;
	int count_error_52 = 0;
	int count_error_53 = 0;
	int count_error_54 = 0;
	int count_error_55 = 0;
	int count_error_65 = 0;
	int count_error_66 = 0;
	int count_error_67 = 0;
	int count_error_68 = 0;
	int count_error_69 = 0;
	int count_error_70 = 0;
	int count_error_71 = 0;
	int count_error_72 = 0;
	int count_error_73 = 0;
	int count_error_74 = 0;
	int count_error_75 = 0;
	int count_error_76 = 0;
	int count_error_77 = 0;
	int count_error_79 = 0;
	int count_error_95 = 0;
	int count_error_120 = 0;
	int count_error_112 = 0;
	int count_error_113 = 0;
	int count_error_114 = 0;
	int count_error_115 = 0;
	int count_error_116 = 0;
	int count_error_117 = 0;
	int count_error_118 = 0;
	int count_error_119 = 0;
	int count_error_127 = 0;
	/**
	 * Group sums written by the GET_error_counter_* getters each time they are called; they hold 0
	 * until then.
	 */
	int error_counter_battery = 0;
	int error_counter_timing = 0;
	int error_counter_temperature = 0;
	int error_counter_bus = 0;
	int error_counter_plausibility = 0;
	int error_counter_charger = 0;
	int error_counter_misc = 0;
	int adr_pset = adr_pset_var;
	/**
	 * Extra offset added to the three battery temperature bytes of each charge record; at 0 they
	 * sit at 0x38, 0x39 and 0x3A.
	 */
	int tempMove = 0;

	/**
	 * Little-endian 16-bit value at the inherited adr_dpar_main offset; the bytes 0x34 then 0x12
	 * give 0x1234 = 4660.
	 */
	public int GET_charger_voltage() {
		adr = adr_dpar_main;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	/**
	 * Same two-byte layout at 0x302. The program and charge current and Ah getters use it as an
	 * upper bound or divisor, and because it rewrites adr, callers that need adr set it only after
	 * calling this.
	 */
	public int GET_charger_current() {
		adr = 0x302;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	/**
	 * Returns a single byte, unlike the two-byte voltage and current above.
	 */
	public int GET_supply_current() {
		adr = 0x304;
		return IEB_Data.get(adr);
	}

	/**
	 * Stored in tenths, so a raw 25 gives 2.5.
	 */
	public float GET_battery_cable_length() {
		adr = 0x30B;
		return (float) IEB_Data.get(adr) / 10;
	}

	/**
	 * Codes 1 and 2 give 1.5 and 2.5; any other byte is returned as the area itself.
	 */
	public float GET_battery_cable_cross_area() {
		adr = 0x30A;
		if (IEB_Data.get(adr) == 1) {
			return 1.5f;
		} else if (IEB_Data.get(adr) == 2) {
			return 2.5f;
		} else {
			return IEB_Data.get(adr);
		}
	}

	/**
	 * Maps the same code byte as GET_battery_cable_cross_area. Any code without an entry,
	 * including 0, gives "-". Keep this in step with GET_alternative_battery_cable_cross_area_awg.
	 */
	public String GET_battery_cable_cross_area_awg() {
		adr = 0x30A;
		if (IEB_Data.get(adr) == 1) {
			return "18";
		} else if (IEB_Data.get(adr) == 2) {
			return "14";
		} else if (IEB_Data.get(adr) == 4) {
			return "12";
		} else if (IEB_Data.get(adr) == 6) {
			return "10";
		} else if (IEB_Data.get(adr) == 10) {
			return "8";
		} else if (IEB_Data.get(adr) == 16) {
			return "6";
		} else if (IEB_Data.get(adr) == 25) {
			return "4";
		} else if (IEB_Data.get(adr) == 35) {
			return "2";
		} else if (IEB_Data.get(adr) == 50) {
			return "1";
		} else if (IEB_Data.get(adr) == 60) {
			return "0";
		} else if (IEB_Data.get(adr) == 70) {
			return "00";
		} else if (IEB_Data.get(adr) == 95) {
			return "000";
		} else if (IEB_Data.get(adr) == 120) {
			return "0000";
		} else {
			return "-";
		}

	}

	/**
	 * Second cable set, same tenths encoding as GET_battery_cable_length but read from 0x32B.
	 */
	public float GET_alternative_battery_cable_length() {
		adr = 0x32B;
		return (float) IEB_Data.get(adr) / 10;
	}

	/**
	 * Same code table as GET_battery_cable_cross_area, read from 0x32A.
	 */
	public float GET_alternative_battery_cable_cross_area() {
		adr = 0x32A;
		if (IEB_Data.get(adr) == 1) {
			return 1.5f;
		} else if (IEB_Data.get(adr) == 2) {
			return 2.5f;
		} else {
			return IEB_Data.get(adr);
		}
	}

	/**
	 * Same table as GET_battery_cable_cross_area_awg applied to 0x32A; a change to one list must
	 * be copied to the other.
	 */
	public String GET_alternative_battery_cable_cross_area_awg() {
		adr = 0x32A;
		if (IEB_Data.get(adr) == 1) {
			return "18";
		} else if (IEB_Data.get(adr) == 2) {
			return "14";
		} else if (IEB_Data.get(adr) == 4) {
			return "12";
		} else if (IEB_Data.get(adr) == 6) {
			return "10";
		} else if (IEB_Data.get(adr) == 10) {
			return "8";
		} else if (IEB_Data.get(adr) == 16) {
			return "6";
		} else if (IEB_Data.get(adr) == 25) {
			return "4";
		} else if (IEB_Data.get(adr) == 35) {
			return "2";
		} else if (IEB_Data.get(adr) == 50) {
			return "1";
		} else if (IEB_Data.get(adr) == 60) {
			return "0";
		} else if (IEB_Data.get(adr) == 70) {
			return "00";
		} else if (IEB_Data.get(adr) == 95) {
			return "000";
		} else if (IEB_Data.get(adr) == 120) {
			return "0000";
		} else {
			return "-";
		}

	}

	/**
	 * Only the low four bits of 0x305; the high bits of that byte are the flags GET_devicefunc
	 * reads.
	 */
	public int GET_modules_nr() {
		adr = 0x305;
		return IEB_Data.get(adr) & 0x0F;
	}

	/**
	 * Adds a bundle text and a space for each set flag of 0x305, bit 7 first and then bit 4; no
	 * flag set gives an empty string.
	 */
	public String GET_devicefunc() {
		adr = 0x305;
		String options = "";
		if ((IEB_Data.get(adr) & 0x80) == 0x80) {
			options = options + bundle.getString("autostart") + " ";
		}
		if ((IEB_Data.get(adr) & 0x10) == 0x10) {
			options = options + bundle.getString("powerlimit") + " ";
		}

		return options;

	}

	/**
	 * Builds a space-separated list from flags of 0x306 in a fixed order: bits 7, 4, 0, 1, 2. Bit
	 * 4 is the flag the battery temperature getters require, and
	 * GET_charge_temperature_compensation searches this string for "Temp", so the bundle text for
	 * etempsen decides that test.
	 */
	public String GET_optionfunc() {
		adr = 0x306;
		String options = "";
		if ((IEB_Data.get(adr) & 0x80) == 0x80) {
			options = options + "WLAN ";
		}
		if ((IEB_Data.get(adr) & 0x10) == 0x10) {
			options = options + bundle.getString("etempsen") + " ";
		}
		if ((IEB_Data.get(adr) & 0x01) == 0x01) {
			options = options + bundle.getString("EUW") + " ";
		}
		if ((IEB_Data.get(adr) & 0x02) == 0x02) {
			options = options + bundle.getString("aquamatic") + " ";
		}
		if ((IEB_Data.get(adr) & 0x04) == 0x04) {
			options = options + "CAN2 ";
		}

		return options;
	}

	/**
	 * Same pattern for 0x307 with bits 7, 0, 1, 2 and fixed labels, each followed by a space.
	 */
	public String GET_optionfunc2() {
		adr = 0x307;
		String options = "";
		if ((IEB_Data.get(adr) & 0x80) == 0x80) {
			options = options + "WLAN ";
		}
		if ((IEB_Data.get(adr) & 0x01) == 0x01) {
			options = options + "IDCHIP ";
		}
		if ((IEB_Data.get(adr) & 0x02) == 0x02) {
			options = options + "expert ";
		}
		if ((IEB_Data.get(adr) & 0x04) == 0x04) {
			options = options + "expert2 ";
		}
		return options;
	}

	/**
	 * Shows the byte at 0xC6 as two hex digits plus " H"; masking with 0xFF keeps it to two
	 * digits, so 0x3A gives "3A H".
	 */
	public String GET_relais12() {
		adr = 0xC6;
		return String.format("%02X H", IEB_Data.get(adr) & 0x00FF);

	}

	/**
	 * Same format for the byte at 0xC7.
	 */
	public String GET_relais34() {
		adr = 0xC7;
		return String.format("%02X H", IEB_Data.get(adr) & 0x00FF);
	}

	// ---Info page---
	public String GET_serial_number() {
		// Builds "<device number>-<customer number>" from 16 bytes at 0x60. A first byte of 0xFF
		// leaves the device part at 0, and a fifth byte of 0xFF drops the customer part.
		adr = 0x60;
		long num_cus1 = 0;
		long num_cus2 = 0;
		String cus_num = "";
		long num_ieb = 0;
		// Bytes 0x60 to 0x63 form a 32-bit little-endian number; the long casts keep the top byte
		// from turning negative when shifted by 24.
		if (!(IEB_Data.get(adr) == 0xFF)) {
			num_ieb = IEB_Data.get(adr);
			num_ieb += (long) IEB_Data.get(adr + 1) << 8;
			num_ieb += (long) IEB_Data.get(adr + 2) << 16;
			num_ieb += (long) IEB_Data.get(adr + 3) << 24;

		}
		String ieb_num = String.format("%1$d", num_ieb);

		if (!(IEB_Data.get(adr + 4) == 0xFF)) {
			// Bytes 0x6A to 0x6F and 0x64 to 0x69 each form a 48-bit little-endian number, highest
			// offset most significant, and their sum is printed after the dash. With 0x64 = 5 and
			// every other byte of both ranges 0, the suffix is "-5".
			num_cus1 = (long) IEB_Data.get(adr + 0xF) << 40;
			num_cus1 += ((long) IEB_Data.get(adr + 0xE)) << 32;
			num_cus1 += ((long) IEB_Data.get(adr + 0xD)) << 24;
			num_cus1 += ((long) IEB_Data.get(adr + 0xC)) << 16;
			num_cus1 += ((long) IEB_Data.get(adr + 0xB)) << 8;
			num_cus1 += ((long) IEB_Data.get(adr + 0xA));

			num_cus2 = (long) IEB_Data.get(adr + 0x9) << 40;
			num_cus2 += ((long) IEB_Data.get(adr + 0x8)) << 32;
			num_cus2 += ((long) IEB_Data.get(adr + 0x7)) << 24;
			num_cus2 += ((long) IEB_Data.get(adr + 0x6)) << 16;
			num_cus2 += ((long) IEB_Data.get(adr + 0x5)) << 8;
			num_cus2 += ((long) IEB_Data.get(adr + 0x4));

			cus_num = "-" + String.format("%1$d", num_cus1 + num_cus2);
		} else {
			cus_num = "";
		}
		// Returns the joined text when either part is present; a device number of 0 with no
		// customer part gives "-".
		if ((num_ieb != 0 && !(IEB_Data.get(adr) == 0xFF)) || !(cus_num == "")) {

			return ieb_num + cus_num;
		} else {
			return "-";
		}

	}

	/**
	 * Splits 0x58 into nibbles: a low nibble of 1 or 2 adds a memory tag and a high nibble of 1 to
	 * 3 adds a device name. 0x21 gives "256H IEB800 (IEB770_EU)"; other nibble values add nothing,
	 * and 0xFF gives an empty string.
	 */
	public String GET_software_target() {
		adr = 0x58;
		String options = "";
		if (IEB_Data.get(adr) == 0xff)
			return options;
		switch (IEB_Data.get(adr) % 16) {
		case 1:
			options += "256H ";
			break;
		case 2:
			options += "512H ";
			break;
		}
		switch (IEB_Data.get(adr) / 16) {
		case 1:
			options += "IEB801 (IEB730)";
			break;
		case 2:
			options += "IEB800 (IEB770_EU)";
			break;
		case 3:
			options += "IEB800 (IEB770_UL)";
			break;
		}
		return options;
	}

	/**
	 * Six bytes from 0x59: year after 2000, month 1 to 12, day, hour, minute, second. The month is
	 * lowered by one for Calendar's zero-based months, and the millisecond field keeps the current
	 * time's value because set does not touch it. A first byte of 0xFF returns null, so callers
	 * must check.
	 */
	public Calendar GET_software_build_time() {
		adr = 0x59;
		if (!(IEB_Data.get(adr) == 0xFF)) {
			int year, month, day, hour, minute, seconds;
			year = IEB_Data.get(adr) + 2000;
			month = IEB_Data.get(adr + 1);
			day = IEB_Data.get(adr + 2);
			hour = IEB_Data.get(adr + 3);
			minute = IEB_Data.get(adr + 4);
			seconds = IEB_Data.get(adr + 5);
			Calendar time = Calendar.getInstance();
			time.set(year, month - 1, day, hour, minute, seconds);
			return time;
		}
		return null;
	}

	/**
	 * A first byte of 0xFF gives "-". If bytes 0x54 and 0x55 are both 0, the result is
	 * version.revision.status with a 16-bit little-endian revision, so 2, 0x0A, 0x00, 3 gives
	 * "2.10.3"; otherwise those two bytes alone form "major.minor".
	 */
	public String GET_software_version() {
		adr = 0x50;
		int version = 0;
		int revision = 0;
		int status = 0;
		if (!(IEB_Data.get(adr) == 0xFF)) {
			version = IEB_Data.get(adr);
			revision = IEB_Data.get(adr + 1) + (IEB_Data.get(adr + 2) << 8);
			status = IEB_Data.get(adr + 3);

			if (IEB_Data.get(adr + 4) == 0 && IEB_Data.get(adr + 5) == 0) {
				return version + "." + revision + "." + status;
			} else {
				version = IEB_Data.get(adr + 4);
				revision = IEB_Data.get(adr + 5);
				return version + "." + revision;
			}
		}
		return "-";
	}

	/**
	 * Same six-byte layout and null rule as GET_software_build_time, read from 0x3FF9.
	 */
	public Calendar GET_bootloader_build_time() {
		adr = 0x3FF9;
		if (!(IEB_Data.get(adr) == 0xFF)) {
			int year, month, day, hour, minute, seconds;
			year = IEB_Data.get(adr) + 2000;
			month = IEB_Data.get(adr + 1);
			day = IEB_Data.get(adr + 2);
			hour = IEB_Data.get(adr + 3);
			minute = IEB_Data.get(adr + 4);
			seconds = IEB_Data.get(adr + 5);
			Calendar time = Calendar.getInstance();
			time.set(year, month - 1, day, hour, minute, seconds);
			return time;
		}
		return null;
	}

	/**
	 * Same rules as GET_software_version, applied at 0x3FF0.
	 */
	public String GET_bootloader_version() {
		adr = 0x3FF0;
		int version = 0;
		int revision = 0;
		int status = 0;
		if (!(IEB_Data.get(adr) == 0xFF)) {
			version = IEB_Data.get(adr);
			revision = IEB_Data.get(adr + 1) + (IEB_Data.get(adr + 2) << 8);
			status = IEB_Data.get(adr + 3);

			if (IEB_Data.get(adr + 4) == 0 && IEB_Data.get(adr + 5) == 0) {
				return version + "." + revision + "." + status;
			} else {
				version = IEB_Data.get(adr + 4);
				revision = IEB_Data.get(adr + 5);
				return version + "." + revision;
			}
		}
		return "-";
	}

	/**
	 * Three bytes at 0x80 in day, month, year order, year after 2000. Only the date is set, so
	 * hour, minute and second keep the current time's values. A day byte of 0xFF gives null.
	 */
	public Calendar GET_dguv_time() {
		adr = 0x80;
		if (!(IEB_Data.get(adr) == 0xFF)) {
			int day, month, year;
			day = IEB_Data.get(adr);
			month = IEB_Data.get(adr + 1);
			year = IEB_Data.get(adr + 2) + 2000;
			Calendar time = Calendar.getInstance();
			time.set(year, month - 1, day);
			return time;
		}
		return null;

	}

	// ---P-Set page---

	int pr_address = adr_pset;

	/**
	 * Chooses which parameter block the GET_pr_* getters read by storing its base in pr_address: 0
	 * to 3 select the four inherited adr_dpar_* offsets, and any other value stores 0. Call it
	 * before the program getters, since pr_address otherwise keeps its initial adr_pset. The
	 * return value is always 0.
	 */
	public int SET_pr_program_address(int programm_adr) {
		int pr_adr = 0;

		if (programm_adr == 0)
			pr_adr = adr_dpar_expert;
		if (programm_adr == 1)
			pr_adr = adr_dpar_expert2;
		if (programm_adr == 2)
			pr_adr = adr_dpar_li;
		if (programm_adr == 3)
			pr_adr = adr_dpar_li2;
		pr_address = pr_adr;
		return 0;
	}

	public int GET_pr_program_nr() {
		adr = 0x0001;
		return IEB_Data.get(adr);
	}

	/**
	 * Each program is a 16-byte record at pr_address + 16 * program_nr, with a count in byte 0 and
	 * a type code in byte 1. The type code is compared with column 0 of each Specification_3 row,
	 * an empty cell being compared as -1, and the voltage is the count times column 3 with a comma
	 * decimal turned into a point. A count of 0 or 0xFF returns 0, and no matching row sets the
	 * update-spec error and returns -1.
	 */
	public float GET_pr_battery_voltage(int program_nr) {
		adr = pr_address + program_nr * 16;
		if (IEB_Data.get(adr) == 0 || IEB_Data.get(adr) == 0xFF)
			return 0;
		for (int i = 0; i < specs.Specification_3.size(); i++) {
			if (IEB_Data.get(adr + 1) == (Integer.parseInt(specs.Specification_3.get(i).get(0).equals("") ? "-1"
					: specs.Specification_3.get(i).get(0)))) {
				return IEB_Data.get(adr)
						* Float.parseFloat(specs.Specification_3.get(i).get(3).replace(",", "."));

			}
		}
		errorflag = 1;
		errortext = bundle.getString("spec aktualisieren");
		return -1;
	}

	/**
	 * Nominal capacity: bytes 2 and 3 of the program record, low byte first.
	 */
	public int GET_pr_Ah_from(int program_nr) {
		adr = pr_address + 2 + program_nr * 16;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	/**
	 * Target Ah is the capacity times a factor taken from the type's Specification_3 row. j, the
	 * charger current as a percentage of capacity, is computed first because GET_charger_current
	 * and GET_pr_Ah_from both overwrite adr; 50 A on 200 Ah gives j = 25. A capacity of 0 makes j
	 * infinite or NaN.
	 */
	public float GET_pr_Ah_to(int program_nr) {
		float j = (float) GET_charger_current() / (float) GET_pr_Ah_from(program_nr) * 100;
		adr = pr_address + 1 + program_nr * 16;
		// AD8 is fixed at 1 here, so only the first branch below runs and Specification_2 rows 1
		// to 4 decide the factor.
		int AD8 = 1;
		float factor = 0;
		int i = 0;
		// If the loop reaches the last index, the update-spec error is set and 0 returned before
		// that row is compared, so a match must lie in an earlier row; after a break, i points at
		// the matching row.
		for (i = 0; i < specs.Specification_3.size(); i++) {
			if (i == (specs.Specification_3.size() - 1)) {
				errorflag = 1;
				errortext = bundle.getString("spec aktualisieren");
				return 0;
			}
			if (IEB_Data.get(adr) == (Integer.parseInt(specs.Specification_3.get(i).get(0).equals("") ? "-1"
					: specs.Specification_3.get(i).get(0)))) {
				break;
			}
		}

		// An "x" in column 2 makes the factor depend on j: rows 4, 3 and 2 are tried in turn,
		// taking column 4 of the first whose column 2 threshold is at least j, and row 1 covers
		// anything higher. Any other column 2 text is parsed as the factor itself.
		if (specs.Specification_3.get(i).get(2).equals("x")) {
			if ((AD8 == 0) || (AD8 == 1) || (AD8 == 4) || (AD8 == 6) || (AD8 == 7) || (AD8 == 8) || (AD8 == 9)) {
				if (j <= Float.parseFloat(specs.Specification_2.get(4).get(2).replace(",", "."))) {
					factor = Float.parseFloat(specs.Specification_2.get(4).get(4).replace(",", "."));

				} else if (j <= Float.parseFloat(specs.Specification_2.get(3).get(2).replace(",", "."))) {
					factor = Float.parseFloat(specs.Specification_2.get(3).get(4).replace(",", "."));

				} else if (j <= Float.parseFloat(specs.Specification_2.get(2).get(2).replace(",", "."))) {
					factor = Float.parseFloat(specs.Specification_2.get(2).get(4).replace(",", "."));

				} else {
					factor = Float.parseFloat(specs.Specification_2.get(1).get(4).replace(",", "."));

				}
			} else if (AD8 == 2) {
				if (j <= Float.parseFloat(specs.Specification_2.get(8).get(2).replace(",", "."))) {
					factor = Float.parseFloat(specs.Specification_2.get(8).get(4).replace(",", "."));

				} else if (j <= Float.parseFloat(specs.Specification_2.get(7).get(2).replace(",", "."))) {
					factor = Float.parseFloat(specs.Specification_2.get(7).get(4).replace(",", "."));

				} else if (j <= Float.parseFloat(specs.Specification_2.get(6).get(2).replace(",", "."))) {
					factor = Float.parseFloat(specs.Specification_2.get(6).get(4).replace(",", "."));

				} else {
					factor = Float.parseFloat(specs.Specification_2.get(5).get(4).replace(",", "."));

				}
			} else if (AD8 == 5) {
				if (j <= Float.parseFloat(specs.Specification_2.get(14).get(2).replace(",", "."))) {
					factor = Float.parseFloat(specs.Specification_2.get(14).get(4).replace(",", "."));

				} else if (j <= Float.parseFloat(specs.Specification_2.get(13).get(2).replace(",", "."))) {

					factor = Float.parseFloat(specs.Specification_2.get(13).get(4).replace(",", "."));

				} else if (j <= Float.parseFloat(specs.Specification_2.get(12).get(2).replace(",", "."))) {

					factor = Float.parseFloat(specs.Specification_2.get(12).get(4).replace(",", "."));
				} else {

					factor = Float.parseFloat(specs.Specification_2.get(11).get(4).replace(",", "."));
				}
			}
		} else {
			factor = Float.parseFloat(specs.Specification_3.get(i).get(2).replace(",", "."));
		}

		return GET_pr_Ah_from(program_nr) * factor;
	}

	/**
	 * Finds the type code's row as in GET_pr_Ah_to and returns column 6. An empty cell gives a
	 * single space, while a failed lookup gives "" with the update-spec error.
	 */
	public String GET_pr_battery_type(int program_nr) {
		adr = pr_address + 1 + program_nr * 16;
		for (int i = 0; i < specs.Specification_3.size(); i++) {
			if (i == (specs.Specification_3.size() - 1)) {
				errorflag = 1;
				errortext = bundle.getString("spec aktualisieren");
				return "";
			}
			if (IEB_Data.get(adr) == (Integer.parseInt(specs.Specification_3.get(i).get(0).equals("") ? "-1"
					: specs.Specification_3.get(i).get(0)))) {
				return specs.Specification_3.get(i).get(6).equals("") ? " " : specs.Specification_3.get(i).get(6);
			}
		}
		return "";
	}

	/**
	 * Bytes 4 and 5 hold current per 100 Ah in hundredths, so raw 1500 on a 200 Ah program gives
	 * 15.00 * 2 = 30 A. The result is capped at the charger current before rounding, and the
	 * rounded value comes back as a float.
	 */
	public float GET_pr_battery_current(int program_nr) {
		adr = pr_address + 4 + program_nr * 16;
		float curr_100AH = (float) (IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8)) / 100;

		float batt_current = curr_100AH * (GET_pr_Ah_from(program_nr) / 100F);
		if (batt_current > GET_charger_current())
			batt_current = GET_charger_current();
		batt_current += 0.5f;// round to nearest integer
		return (int) batt_current;
	}

	/**
	 * Same lookup as GET_pr_battery_type, returning column 7.
	 */
	public String GET_pr_specification(int program_nr) {
		adr = pr_address + 1 + program_nr * 16;
		for (int i = 0; i < specs.Specification_3.size(); i++) {
			if (i == (specs.Specification_3.size() - 1)) {
				errorflag = 1;
				errortext = bundle.getString("spec aktualisieren");
				return "";
			}
			if (IEB_Data.get(adr) == (Integer.parseInt(specs.Specification_3.get(i).get(0).equals("") ? "-1"
					: specs.Specification_3.get(i).get(0)))) {
				return specs.Specification_3.get(i).get(7).equals("") ? " " : specs.Specification_3.get(i).get(7);
			}
		}
		return "";
	}

	/**
	 * Returns column 5 or column 4 of the type's row. The choice comes from bit 4 of a byte in a
	 * separate table at 0x47, which uses 8 bytes per program, not from the 16-byte record.
	 */
	public String GET_pr_characteristic(int program_nr) {
		adr = pr_address + 1 + program_nr * 16;
		int adr2 = 0x47 + program_nr * 8;
		int i = 0;
		for (i = 0; i < specs.Specification_3.size(); i++) {
			if (i == (specs.Specification_3.size() - 1)) {
				errorflag = 1;
				errortext = bundle.getString("spec aktualisieren");
				return "";
			}
			if (IEB_Data.get(adr) == (Integer.parseInt(specs.Specification_3.get(i).get(0).equals("") ? "-1"
					: specs.Specification_3.get(i).get(0)))) {
				break;
			}
		}
		if ((IEB_Data.get(adr2) & 0x10) == 0x10) {
			return specs.Specification_3.get(i).get(5).equals("") ? " " : specs.Specification_3.get(i).get(5);
		} else {
			return specs.Specification_3.get(i).get(4).equals("") ? " " : specs.Specification_3.get(i).get(4);
		}
	}

	/**
	 * Flags in byte 7 of the program record: bits 0, 1, 2 and 6, each adding a short tag and a
	 * space.
	 */
	public String GET_pr_options(int program_nr) {
		adr = pr_address + 7 + program_nr * 16;
		String options = "";
		if ((IEB_Data.get(adr) & 0x01) == 0x01) {
			options = options + "A ";
		}
		if ((IEB_Data.get(adr) & 0x02) == 0x02) {
			options = options + "EU ";
		}
		if ((IEB_Data.get(adr) & 0x04) == 0x04) {
			options = options + "T ";
		}
		if ((IEB_Data.get(adr) & 0x40) == 0x40) {
			options = options + "C ";
		}
		return options;
	}

	/**
	 * Byte 8 of the record selects one mode: only the lowest set bit among bits 0 to 5 is
	 * reported, so 0x06 gives "DUDT", and no set bit gives "".
	 */
	public String GET_pr_options2(int program_nr) {
		adr = pr_address + 8 + program_nr * 16;
		if ((IEB_Data.get(adr) & 0x01) == 0x01) {
			return "CFC";
		} else if ((IEB_Data.get(adr) & 0x02) == 0x02) {
			return "DUDT";
		} else if ((IEB_Data.get(adr) & 0x04) == 0x04) {
			return "DIDT";
		} else if ((IEB_Data.get(adr) & 0x08) == 0x08) {
			return "LEUC";
		} else if ((IEB_Data.get(adr) & 0x10) == 0x10) {
			return "FAST";
		} else if ((IEB_Data.get(adr) & 0x20) == 0x20) {
			return "IEB_FAST";
		}
		return "";
	}

	/**
	 * Byte 6 of the record as a plain number; a value of 0 or less sets errorflag 1 with text
	 * "sensor" and returns 0.
	 */
	public int GET_pr_temperature_compensation(int program_nr) {
		adr = pr_address + 6 + program_nr * 16;
		if (IEB_Data.get(adr) <= 0) {
			errorflag = 1;
			errortext = "sensor";
			return 0;
		} else
			return IEB_Data.get(adr);
	}

	/**
	 * Same check, then a conversion in integer arithmetic that truncates: 20 gives 68, while 21
	 * gives 189 / 5 = 37, plus 32 = 69.
	 */
	public int GET_pr_temperature_compensation_fahrenheit(int program_nr) {
		adr = pr_address + 6 + program_nr * 16;
		if (IEB_Data.get(adr) <= 0) {
			errorflag = 1;
			errortext = "sensor";
			return 0;
		} else
			return 9 * IEB_Data.get(adr) / 5 + 32;
	}

	/**
	 * Byte 9 of the record as two hex digits and " H".
	 */
	public String GET_pr_special_settings(int program_nr) {
		adr = pr_address + 9 + program_nr * 16;
		return String.format("%02X H", IEB_Data.get(adr) & 0x00FF);
	}

	/**
	 * Stores chargecount for the fallback in GET_number_of_chargings on every call, then reads the
	 * 16-bit counter at 0x210; when both bytes are 0xFF the passed count is returned instead.
	 */
	public int GET_number_of_chargings_new(int chargecount) {
		charge_count = chargecount;
		adr = 0x0210;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return charge_count;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	/**
	 * Same read without updating charge_count, so its fallback is whatever the last
	 * GET_number_of_chargings_new call stored, or 0.
	 */
	public int GET_number_of_chargings() {
		adr = 0x0210;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return charge_count;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	/**
	 * A blank counter at 0x212 is estimated as all chargings minus those aborted in the HL and NL
	 * phases, so 120 - (5 + 3) gives 112.
	 */
	public int GET_number_of_completed_chargings() {
		adr = 0x0212;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return GET_number_of_chargings()
					- (GET_event_abort_during_HL() + GET_event_abort_during_NL());
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	/**
	 * 32-bit little-endian value at 0x204 divided by 60. Only the lower two bytes are tested for
	 * 0xFF 0xFF, and in that case count_charging_time divided by 120 is returned instead.
	 */
	public float GET_total_charging_time() {
		adr = 0x0204;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return (float) count_charging_time / 120;
		return (float) (IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8) + (IEB_Data.get(adr + 2) << 16) + (IEB_Data
				.get(adr + 3) << 24)) / 60;
	}

	/**
	 * Same 32-bit read at the inherited adr_hist, divided by 60; a blank value falls back to
	 * count_maxtime / 60.
	 */
	public float GET_total_connection_duration() {
		adr = adr_hist;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return (float) count_maxtime / 60;
		return (float) (IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8) + (IEB_Data.get(adr + 2) << 16) + (IEB_Data
				.get(adr + 3) << 24)) / 60;
	}

	/**
	 * Stored in hundredths, so a 32-bit raw 123456 gives 1234.56. The blank fallback divides
	 * count_AH_total by 3.
	 */
	public float GET_Ah_total() {
		adr = 0x0208;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_AH_total / 3;
		return (float) (IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8) + (IEB_Data.get(adr + 2) << 16) + (IEB_Data
				.get(adr + 3) << 24)) / 100;
	}

	/**
	 * Same hundredths format at 0x20C; the fallback uses count_AH_complete, which only LE records
	 * add to.
	 */
	public float GET_Ah_complete_chargings() {
		adr = 0x020C;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_AH_complete / 3;
		return (float) (IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8) + (IEB_Data.get(adr + 2) << 16) + (IEB_Data
				.get(adr + 3) << 24)) / 100;
	}

	/**
	 * Counter at 0x214, falling back to count_TL, the number of records GET_charge_loading_status2
	 * saw in status 2.
	 */
	public int GET_event_deep_discharge() {
		adr = 0x0214;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_TL;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	/**
	 * Returns the tally alone, with no memory read.
	 */
	public int GET_event_Ah_more_70_nominal_capacity() {
		return count_70_max;
	}

	public int GET_event_Ah_40_70_nominal_capacity() {
		return count_40_70;
	}

	public int GET_event_Ah_20_40_nominal_capacity() {
		return count_20_40;
	}

	public int GET_event_Ah_under_20_nominal_capacity() {
		return count_0_20;
	}

	/**
	 * Ten-percent buckets are 16-bit counters from 0x240 in steps of 2, up to 0x25E for 150
	 * percent and above. Blank buckets below 100 percent fall back to the tallies from
	 * GET_charge_loaded_Ah_of_Kn, and the higher ones to 0.
	 */
	public int GET_event_Ah_under_10_nominal_capacity() {
		adr = 0x240;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_0_10;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_Ah_10_20_nominal_capacity() {
		adr = 0x242;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_10_20;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_Ah_20_30_nominal_capacity() {
		adr = 0x244;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_20_30;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_Ah_30_40_nominal_capacity() {
		adr = 0x246;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_30_40;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_Ah_40_50_nominal_capacity() {
		adr = 0x248;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_40_50;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_Ah_50_60_nominal_capacity() {
		adr = 0x24A;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_50_60;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_Ah_60_70_nominal_capacity() {
		adr = 0x24C;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_60_70;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_Ah_70_80_nominal_capacity() {
		adr = 0x24E;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_70_80;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_Ah_80_90_nominal_capacity() {
		adr = 0x250;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_80_90;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	/**
	 * Returns the tally of every ratio of 90 percent or more, with no memory read.
	 */
	public int GET_event_Ah_more_90_nominal_capacity() {
		return count_90_100;
	}

	public int GET_event_Ah_90_100_nominal_capacity() {
		adr = 0x252;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_90_100;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_Ah_100_110_nominal_capacity() {
		adr = 0x254;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return 0;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_Ah_110_120_nominal_capacity() {
		adr = 0x256;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return 0;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_Ah_120_130_nominal_capacity() {
		adr = 0x258;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return 0;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_Ah_130_140_nominal_capacity() {
		adr = 0x25A;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return 0;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_Ah_140_150_nominal_capacity() {
		adr = 0x25C;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return 0;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_Ah_more_150_nominal_capacity() {
		adr = 0x25E;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return 0;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	/**
	 * Same counter as GET_event_Ah_under_10_nominal_capacity_error, but a blank value gives -1
	 * instead of 0, so a caller can tell a blank counter from a zero count.
	 */
	public int GET_event_Ah_under_10_nominal_capacity_error_helper() {
		adr = 0x260;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return -1;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	/**
	 * The error-charge buckets follow the table above, 32 bytes higher from 0x260, and a blank
	 * value reads as 0.
	 */
	public int GET_event_Ah_under_10_nominal_capacity_error() {
		adr = 0x260;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return 0;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_Ah_10_20_nominal_capacity_error() {
		adr = 0x262;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return 0;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_Ah_20_30_nominal_capacity_error() {
		adr = 0x264;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return 0;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_Ah_30_40_nominal_capacity_error() {
		adr = 0x266;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return 0;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_Ah_40_50_nominal_capacity_error() {
		adr = 0x268;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return 0;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_Ah_50_60_nominal_capacity_error() {
		adr = 0x26A;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return 0;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_Ah_60_70_nominal_capacity_error() {
		adr = 0x26C;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return 0;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_Ah_70_80_nominal_capacity_error() {
		adr = 0x26E;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return 0;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_Ah_80_90_nominal_capacity_error() {
		adr = 0x270;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return 0;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_Ah_90_100_nominal_capacity_error() {
		adr = 0x272;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return 0;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_Ah_100_110_nominal_capacity_error() {
		adr = 0x274;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return 0;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_Ah_110_120_nominal_capacity_error() {
		adr = 0x276;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return 0;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_Ah_120_130_nominal_capacity_error() {
		adr = 0x278;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return 0;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_Ah_130_140_nominal_capacity_error() {
		adr = 0x27A;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return 0;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_Ah_140_150_nominal_capacity_error() {
		adr = 0x27C;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return 0;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_Ah_more_150_nominal_capacity_error() {
		adr = 0x27E;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return 0;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	/**
	 * Tally of records under 30 collected by GET_charge_end_time, with no memory read.
	 */
	public int GET_event_abort_under_30_min() {
		return count_30_min;
	}

	/**
	 * Counter at 0x218, falling back to the HL-phase tally from GET_charge_loading_status.
	 */
	public int GET_event_abort_during_HL() {
		adr = 0x218;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_HL;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	/**
	 * A blank counter reads as 0; no tally backs this getter.
	 */
	public int GET_event_abort_during_error_NL() {
		adr = 0x21E;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return 0;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_abort_during_error_HL() {
		adr = 0x21A;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return 0;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_event_abort_during_NL() {
		adr = 0x21C;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_NL;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	/**
	 * Returns the number of records with a nonzero error code seen by GET_charge_error; the adr
	 * write does not affect the result.
	 */
	public int GET_event_abort_by_error() {
		adr = 0x2E;
		return count_error;
	}

	/**
	 * Reports "N/A" through errorflag 2 and returns 0 without reading memory; the other getters
	 * with this body work the same way.
	 */
	public int GET_warning_ext_T_sensor_error() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_warning_int_T_sensor_error() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	/**
	 * Counts records among the first chargecount whose byte at offset 0x15 of each 64-byte record
	 * from 0x4000 has bit 0 set; a chargecount of 0 or less gives 0.
	 */
	public int GET_warning_no_pressure(int chargecount) {
		int j = 0;
		for (int i = 0; i < chargecount; i++) {
			adr = 0x4015 + (i * 64);
			if ((IEB_Data.get(adr) & 0x01) == 0x01) {
				j++;
			}
		}

		return j;
	}

	/**
	 * Same scan as GET_warning_no_pressure, testing bit 2.
	 */
	public int GET_warning_undertemp_batt(int chargecount) {
		int j = 0;
		for (int i = 0; i < chargecount; i++) {
			adr = 0x4015 + (i * 64);
			if ((IEB_Data.get(adr) & 0x04) == 0x04) {
				j++;
			}
		}

		return j;
	}

	/**
	 * Same scan, testing bit 3.
	 */
	public int GET_warning_critic_temp_batt(int chargecount) {
		int j = 0;
		for (int i = 0; i < chargecount; i++) {
			adr = 0x4015 + (i * 64);
			if ((IEB_Data.get(adr) & 0x08) == 0x08) {
				j++;
			}
		}

		return j;
	}

	/**
	 * Same scan, testing bit 1.
	 */
	public int GET_warning_T_sensor_error(int chargecount) {
		int j = 0;
		for (int i = 0; i < chargecount; i++) {
			adr = 0x4015 + (i * 64);
			if ((IEB_Data.get(adr) & 0x02) == 0x02) {
				j++;
			}
		}

		return j;
	}

	public int GET_warning_module_defect() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_warning_EUW_error() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	/**
	 * Error counters are 16-bit little-endian pairs between 0x102 and 0x1FE; each falls back to
	 * the tally for its code when both bytes are 0xFF.
	 */
	public int GET_error_softstart_too_long() {
		adr = 0x120;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_16;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_iconst_time_too_long() {
		adr = 0x122;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_17;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	/**
	 * Returns 0 whatever the memory holds; the adr write has no effect on the result.
	 */
	public int GET_error_int_tsensor_def_higher_limit() {
		adr = 0x106;
		return 0;
	}

	public int GET_error_temp_heatsink_transformer_too_high() {
		adr = 0x144;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_34;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_ext_tsensor_def_higher_limit() {
		adr = 0x140;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_32;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	/**
	 * Returns 0 whatever the memory holds.
	 */
	public int GET_error_phase_failure() {
		adr = 0x109;
		return 0;
	}

	public int GET_error_I2C_bus_error() {
		adr = 0x160;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_48;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_no_current() {
		adr = 0x1e0;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_112;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_I_measured_bigger_I_should() {
		adr = 0x1e8;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_116;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_U_measured_bigger_U_should() {
		adr = 0x1e6;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_115;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_module_broken() {
		adr = 0x1ea;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_117;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	/**
	 * Returns 0 whatever the memory holds.
	 */
	public int GET_error_systemerror() {
		adr = 0x10f;
		return 0;
	}

	public int GET_error_FALSE_BATTERY() {
		adr = 0x102;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_1;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_TEMP_UNDERRANGE() {
		adr = 0x142;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_33;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_TEMP_OVERRANGE() {
		adr = 0x146;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_34;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_UNDERTEMP_BATT() {
		adr = 0x148;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_35;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_OVERTEMP_BATT() {
		adr = 0x11c;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_36;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_I2C2_bus_error() {
		adr = 0x162;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_49;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_SPI_bus_error() {
		adr = 0x164;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_50;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_SPI2_bus_error() {
		adr = 0x166;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_51;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_CAN_bus_error() {
		adr = 0x168;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_52;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_CAN2_bus_error() {
		adr = 0x16A;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_53;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_1Wire_bus_error() {
		adr = 0x16C;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_54;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_RS232_bus_error() {
		adr = 0x16E;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_55;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_CRC() {
		adr = 0x182;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_65;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_MISSING_DATA() {
		adr = 0x184;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_66;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_DATA_CONTENT() {
		adr = 0x186;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_67;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_MISSING_IOEXP() {
		adr = 0x188;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_68;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_NO_ID_CHIP() {
		adr = 0x18a;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_69;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_2_ID_CHIPS() {
		adr = 0x18C;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_70;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_MISSING_I2C_COMP() {
		adr = 0x18E;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_71;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_ext_CAN_box() {
		adr = 0x190;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_72;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_I2C_ADDRESS() {
		adr = 0x192;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_73;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_I2C_MEM1() {
		adr = 0x194;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_74;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_I2C_MEM2() {
		adr = 0x196;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_75;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_I2C_RTC() {
		adr = 0x198;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_76;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_I2C_1WIRE() {
		adr = 0x19A;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_77;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_FALSE_REL_FUNC() {
		adr = 0x19E;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_79;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_NO_WIRELESS_SYNC() {
		adr = 0x1bE;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_95;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_UNALLOWED_CURRENT() {
		adr = 0x1e2;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_113;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_OUTPUT_SHORTED() {
		adr = 0x1e4;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_114;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_MISSING_MODULE() {
		adr = 0x1ec;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_118;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_PLUS_MODULE() {
		adr = 0x1ee;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_119;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_VOLTAGE_OOR() {
		adr = 0x1f0;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_120;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	public int GET_error_WATCHDOG_TIMER() {
		adr = 0x1fE;
		if (IEB_Data.get(adr) == 0xFF && IEB_Data.get(adr + 1) == 0xFF)
			return count_error_127;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	/**
	 * The group counters sum the per-code tallies from GET_charge_error, not the stored counters,
	 * so they read 0 until the charge list has been processed. Each also stores its sum in the
	 * matching error_counter_* field.
	 */
	public int GET_error_counter_battery() {
		error_counter_battery = count_error_1;
		return error_counter_battery;
	}

	public int GET_error_counter_timing() {
		error_counter_timing = count_error_16 + count_error_17;
		return error_counter_timing;
	}

	/**
	 * Sums codes 32 to 36.
	 */
	public int GET_error_counter_temperature() {

		error_counter_temperature = count_error_32 + count_error_33 + count_error_34 + count_error_35
				+ count_error_36;
		return error_counter_temperature;
	}

	/**
	 * Sums codes 48 to 55.
	 */
	public int GET_error_counter_bus() {
		error_counter_bus = count_error_48 + count_error_49 + count_error_50 + count_error_51 + count_error_52
				+ count_error_53 + count_error_54 + count_error_55;
		return error_counter_bus;

	}

	/**
	 * Sums codes 65 to 79 except 78, in two additions.
	 */
	public int GET_error_counter_plausibility() {
		error_counter_plausibility = count_error_65 + count_error_66 + count_error_67 + count_error_68
				+ count_error_69 + count_error_70 + count_error_71 + count_error_72;
		error_counter_plausibility += count_error_73 + count_error_74 + count_error_75 + count_error_76
				+ count_error_77 + count_error_79;
		return error_counter_plausibility;
	}

	/**
	 * Sums codes 112 to 120, which already include 128 to 136 because GET_charge_error folds those
	 * down.
	 */
	public int GET_error_counter_charger() {
		error_counter_charger = count_error_112 + count_error_113 + count_error_114 + count_error_115
				+ count_error_116 + count_error_117;
		error_counter_charger += count_error_118 + count_error_119 + count_error_120;
		return error_counter_charger;
	}

	public int GET_error_counter_misc() {
		error_counter_misc = count_error_127;
		return error_counter_misc;
	}

	// Charge List

	public int GET_charge_number(int charge_nr) {
		// Charge records are 64 bytes long from adr_cd; bytes 0 and 1 hold the charge number, low
		// byte first, and multiplying by 256 equals shifting by 8.
		adr = adr_cd + charge_nr * 64;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) * 256);
	}

	/**
	 * Byte 8 of the record is a count and byte 9 the battery type code; the voltage is the count
	 * times the type's column 3 factor, so 12 with a factor of 2 gives 24.0. The lookup stops
	 * before the last row, as in GET_pr_Ah_to.
	 */
	public float GET_charge_rated_voltage(int charge_nr) {
		adr = 0x4008 + charge_nr * 64;
		int adr2 = 0x4009 + charge_nr * 64;

		float factor = 1;
		int i = 0;

		for (i = 0; i < specs.Specification_3.size(); i++) {
			if (i == (specs.Specification_3.size() - 1)) {
				errorflag = 1;
				errortext = bundle.getString("spec aktualisieren");
				return 0;
			}
			if (IEB_Data.get(adr2) == (Integer.parseInt(specs.Specification_3.get(i).get(0).equals("") ? "-1"
					: specs.Specification_3.get(i).get(0)))) {
				break;
			}
		}
		factor = Float.parseFloat(specs.Specification_3.get(i).get(3).replace(",", "."));

		return IEB_Data.get(adr) * factor;
	}

	/**
	 * Bytes 12 and 13 hold current per 100 Ah in hundredths, so raw 1200 on 250 Ah gives 12 * 250
	 * * 0.01 = 30. The value is capped at the charger current, and the raw read comes before
	 * GET_charge_Ah_from rewrites adr.
	 */
	public float GET_charge_rated_current(int charge_nr) {
		adr = 0x400C + charge_nr * 64;
		float i = IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
		i /= 100;
		i *= GET_charge_Ah_from(charge_nr);
		i *= 0.01f;
		if (i > GET_charger_current())
			return GET_charger_current();
		else
			return i;
	}

	/**
	 * Bytes 10 and 11 of the record, low byte first.
	 */
	public int GET_charge_Ah_from(int charge_nr) {
		adr = 0x400A + charge_nr * 64;
		return IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8);
	}

	/**
	 * Same calculation as GET_pr_Ah_to, using the record's capacity and the type code in byte 9; j
	 * again has to be computed before adr is set.
	 */
	public float GET_charge_Ah_to(int charge_nr) {
		float j = (float) GET_charger_current() / (float) GET_charge_Ah_from(charge_nr) * 100;
		adr = 0x4009 + charge_nr * 64;

		// Fixed at 1, so only Specification_2 rows 1 to 4 are consulted.
		int AD8 = 1;
		float factor = 0;
		int i = 0;

		for (i = 0; i < specs.Specification_3.size(); i++) {
			if (i == (specs.Specification_3.size() - 1)) {
				errorflag = 1;
				errortext = bundle.getString("spec aktualisieren");
				return 0;
			}
			if (IEB_Data.get(adr) == (Integer.parseInt(specs.Specification_3.get(i).get(0).equals("") ? "-1"
					: specs.Specification_3.get(i).get(0)))) {
				break;
			}
		}
		if (specs.Specification_3.get(i).get(2).equals("x")) {
			if ((AD8 == 0) || (AD8 == 1) || (AD8 == 4) || (AD8 == 6) || (AD8 == 7) || (AD8 == 8) || (AD8 == 9)) {
				if (j <= Float.parseFloat(specs.Specification_2.get(4).get(2).replace(",", "."))) {
					factor = Float.parseFloat(specs.Specification_2.get(4).get(4).replace(",", "."));

				} else if (j <= Float.parseFloat(specs.Specification_2.get(3).get(2).replace(",", "."))) {
					factor = Float.parseFloat(specs.Specification_2.get(3).get(4).replace(",", "."));

				} else if (j <= Float.parseFloat(specs.Specification_2.get(2).get(2).replace(",", "."))) {
					factor = Float.parseFloat(specs.Specification_2.get(2).get(4).replace(",", "."));

				} else {
					factor = Float.parseFloat(specs.Specification_2.get(1).get(4).replace(",", "."));

				}
			} else if (AD8 == 2) {
				if (j <= Float.parseFloat(specs.Specification_2.get(8).get(2).replace(",", "."))) {

					factor = Float.parseFloat(specs.Specification_2.get(8).get(4).replace(",", "."));
				} else if (j <= Float.parseFloat(specs.Specification_2.get(7).get(2).replace(",", "."))) {

					factor = Float.parseFloat(specs.Specification_2.get(7).get(4).replace(",", "."));

				} else if (j <= Float.parseFloat(specs.Specification_2.get(6).get(2).replace(",", "."))) {

					factor = Float.parseFloat(specs.Specification_2.get(6).get(4).replace(",", "."));
				} else {

					factor = Float.parseFloat(specs.Specification_2.get(5).get(4).replace(",", "."));
				}
			} else if (AD8 == 5) {
				if (j <= Float.parseFloat(specs.Specification_2.get(14).get(2).replace(",", "."))) {

					factor = Float.parseFloat(specs.Specification_2.get(14).get(4).replace(",", "."));
				} else if (j <= Float.parseFloat(specs.Specification_2.get(13).get(2).replace(",", "."))) {

					factor = Float.parseFloat(specs.Specification_2.get(13).get(4).replace(",", "."));

				} else if (j <= Float.parseFloat(specs.Specification_2.get(12).get(2).replace(",", "."))) {

					factor = Float.parseFloat(specs.Specification_2.get(12).get(4).replace(",", "."));
				} else {

					factor = Float.parseFloat(specs.Specification_2.get(11).get(4).replace(",", "."));
				}
			}
		} else {
			factor = Float.parseFloat(specs.Specification_3.get(i).get(2).replace(",", "."));
		}
		return GET_charge_Ah_from(charge_nr) * factor;
	}

	/**
	 * Column 6 of the row matching byte 9. An empty cell gives a space, and a failed lookup gives
	 * "" with the update-spec error.
	 */
	public String GET_charge_battery_type(int charge_nr) {
		adr = 0x4009 + charge_nr * 64;

		for (int i = 0; i < specs.Specification_3.size(); i++) {
			if (i == (specs.Specification_3.size() - 1)) {
				errorflag = 1;
				errortext = bundle.getString("spec aktualisieren");
				return "";
			}
			if (IEB_Data.get(adr) == (Integer.parseInt(specs.Specification_3.get(i).get(0).equals("") ? "-1"
					: specs.Specification_3.get(i).get(0)))) {
				return specs.Specification_3.get(i).get(6).equals("") ? " " : specs.Specification_3.get(i).get(6);
			}
		}
		return "";
	}

	/**
	 * Same lookup as GET_charge_battery_type, returning column 7.
	 */
	public String GET_charge_specification(int charge_nr) {
		adr = 0x4009 + charge_nr * 64;
		for (int i = 0; i < specs.Specification_3.size(); i++) {
			if (i == (specs.Specification_3.size() - 1)) {
				errorflag = 1;
				errortext = bundle.getString("spec aktualisieren");
				return "";
			}
			if (IEB_Data.get(adr) == (Integer.parseInt(specs.Specification_3.get(i).get(0).equals("") ? "-1"
					: specs.Specification_3.get(i).get(0)))) {
				return specs.Specification_3.get(i).get(7).equals("") ? " " : specs.Specification_3.get(i).get(7);

			}
		}
		return "";
	}

	/**
	 * Column 5 when bit 4 of byte 16, the mode byte GET_charge_options2 reads, is set, else column
	 * 4.
	 */
	public String GET_charge_characteristic(int charge_nr) {
		adr = 0x4009 + charge_nr * 64;
		int adr2 = 0x4010 + charge_nr * 64;
		int i = 0;
		for (i = 0; i < specs.Specification_3.size(); i++) {
			if (i == (specs.Specification_3.size() - 1)) {
				errorflag = 1;
				errortext = bundle.getString("spec aktualisieren");
				return "";
			}
			if (IEB_Data.get(adr) == (Integer.parseInt(specs.Specification_3.get(i).get(0).equals("") ? "-1"
					: specs.Specification_3.get(i).get(0)))) {
				break;
			}
		}
		if ((IEB_Data.get(adr2) & 0x10) == 0x10) {
			return specs.Specification_3.get(i).get(5).equals("") ? " " : specs.Specification_3.get(i).get(5);

		} else {
			return specs.Specification_3.get(i).get(4).equals("") ? " " : specs.Specification_3.get(i).get(4);

		}
	}

	/**
	 * Byte 15 flags: bits 0, 1, 2, 3 and 6, each adding a tag and a space. Bit 2 adds "T ", which
	 * the temperature compensation getters test for.
	 */
	public String GET_charge_options(int charge_nr) {
		adr = 0x400F + charge_nr * 64;
		String options = "";
		if ((IEB_Data.get(adr) & 0x01) == 0x01) {
			options = options + "A ";
		}
		if ((IEB_Data.get(adr) & 0x02) == 0x02) {
			options = options + "EU ";
		}
		if ((IEB_Data.get(adr) & 0x04) == 0x04) {
			options = options + "T ";
		}
		if ((IEB_Data.get(adr) & 0x08) == 0x08) {
			options = options + "ID ";
		}
		if ((IEB_Data.get(adr) & 0x40) == 0x40) {
			options = options + "CAN2 ";
		}
		return options;
	}

	/**
	 * Byte 16 of the record: the lowest set bit among bits 0 to 6 decides the single mode
	 * returned, so 0x30 gives "FAST".
	 */
	public String GET_charge_options2(int charge_nr) {

		adr = 0x4010 + charge_nr * 64;

		if ((IEB_Data.get(adr) & 0x01) == 0x01) {
			return "CFC";
		} else if ((IEB_Data.get(adr) & 0x02) == 0x02) {
			return "DUDT";
		} else if ((IEB_Data.get(adr) & 0x04) == 0x04) {
			return "DIDT";
		} else if ((IEB_Data.get(adr) & 0x08) == 0x08) {
			return "LEUC";
		} else if ((IEB_Data.get(adr) & 0x10) == 0x10) {
			return "FAST";
		} else if ((IEB_Data.get(adr) & 0x20) == 0x20) {
			return "IEB_FAST";
		} else if ((IEB_Data.get(adr) & 0x40) == 0x40) {
			return "PULS";
		}

		return "";

	}

	/**
	 * When the option list contains "Temp" and the record's options contain "T", sets errorflag 1
	 * with "Sensor" and returns 0; otherwise returns byte 14 as it is. Among the tags
	 * GET_charge_options builds, only "T " holds that letter.
	 */
	public int GET_charge_temperature_compensation(int charge_nr) {
		if (GET_optionfunc().contains("Temp") && GET_charge_options(charge_nr).contains("T")) {
			errorflag = 1;
			errortext = "Sensor";
			return 0;
		} else {
			adr = 0x400E + charge_nr * 64;
			return IEB_Data.get(adr);
		}

	}

	/**
	 * Same condition; byte 14 is converted with truncating integer arithmetic, so 25 gives 77.
	 */
	public int GET_charge_temperature_compensation_fahrenheit(int charge_nr) {
		if (GET_optionfunc().contains("Temp") && GET_charge_options(charge_nr).contains("T")) {
			errorflag = 1;
			errortext = "Sensor";
			return 0;
		} else {
			adr = 0x400E + charge_nr * 64;
			return 9 * IEB_Data.get(adr) / 5 + 32;
		}

	}

	/**
	 * Sets the not-available state and returns "" without reading the byte at adr.
	 */
	public String GET_charge_further_settings(int charge_nr) {
		adr = 0x4011 + charge_nr * 64;
		errorflag = 2;
		errortext = "N/A";
		return "";
	}

	/**
	 * Bit 6 of status byte 7 marks the charge, shown as "Form.".
	 */
	public String GET_charge_form_desulf(int charge_nr) {
		adr = 0x4007 + charge_nr * 64;
		if ((IEB_Data.get(adr) & 0x40) == 0x40) {
			return "Form.";
		} else {
			return "-";
		}
	}

	/**
	 * The low nibble of byte 7 gives the phase: 0 to 5 HL, 6 to 8 NL, 9 to 11 LE and 12 to 15 AL.
	 * Each call also raises that phase's tally, so call it once per record;
	 * GET_charge_loading_status_help tests the phase without counting.
	 */
	public String GET_charge_loading_status(int charge_nr) {

		adr = 0x4007 + charge_nr * 64;
		int status = (IEB_Data.get(adr) & 0x0F);
		if (status < 6) {
			count_HL++;
			return "HL";
		} else if (status >= 6 && status < 9) {
			count_NL++;
			return "NL";
		} else if (status >= 9 && status < 12) {
			count_LE++;
			return "LE";
		}
		return "AL";
	}

	/**
	 * Names the same nibble's step with a leading space. Status 2 also raises count_TL, the
	 * fallback for GET_event_deep_discharge, and values 12 to 15 give "".
	 */
	public String GET_charge_loading_status2(int charge_nr) {

		adr = 0x4007 + charge_nr * 64;
		int status = (IEB_Data.get(adr) & 0x0F);
		if (status == 0) {
			return " before charging";
		} else if (status == 1) {
			return " WLAN detection";
		} else if (status == 2) {
			count_TL++;
			return " Softstart";
		} else if (status == 3) {
			return " FastCharge";
		} else if (status == 4) {
			return " IConst";
		} else if (status == 5) {
			return " UConst";
		} else if (status == 6) {
			return " PulseCharge";
		} else if (status == 7) {
			return " standard";
		} else if (status == 8) {
			return " Aquamatic";
		} else if (status == 9) {
			return " cyclic I3off";
		} else if (status == 10) {
			return " cyclic I3on";
		} else if (status == 11) {
			return " continous charge";
		}
		return "";
	}

	/**
	 * Same mapping as GET_charge_loading_status without touching the tallies; the Ah and time
	 * getters use this one.
	 */
	public String GET_charge_loading_status_help(int charge_nr) {

		adr = 0x4007 + charge_nr * 64;
		int status = (IEB_Data.get(adr) & 0x0F);
		if (status < 6) {
			return "HL";
		} else if (status >= 6 && status < 9) {
			return "NL";
		} else if (status >= 9 && status < 12) {
			return "LE";
		}
		return "AL";
	}

	/**
	 * Sets the not-available state and returns "" without reading the warning byte.
	 */
	public String GET_charge_warning(int charge_nr) {
		adr = 0x4015 + charge_nr * 64;

		errorflag = 2;
		errortext = "N/A";
		return "";

	}

	/**
	 * Reads the error code in byte 20 of the record and raises the tally for it before looking up
	 * its text, with codes 128 to 136 counted as 112 to 120. Every call counts again, so call it
	 * once per record.
	 */
	public String GET_charge_error(int charge_nr) {
		adr = 0x4014 + charge_nr * 64;
		if (IEB_Data.get(adr) == 1) {
			count_error_1++;

		}
		if (IEB_Data.get(adr) == 16) {
			count_error_16++;
		}
		if (IEB_Data.get(adr) == 17) {
			count_error_17++;

		}
		if (IEB_Data.get(adr) == 32) {
			count_error_32++;
		}
		if (IEB_Data.get(adr) == 33) {
			count_error_33++;
		}
		if (IEB_Data.get(adr) == 34) {
			count_error_34++;

		}
		if (IEB_Data.get(adr) == 35) {
			count_error_35++;
		}
		if (IEB_Data.get(adr) == 36) {
			count_error_36++;

		}
		if (IEB_Data.get(adr) == 48) {
			count_error_48++;
		}
		if (IEB_Data.get(adr) == 49) {
			count_error_49++;

		}
		if (IEB_Data.get(adr) == 50) {
			count_error_50++;

		}
		if (IEB_Data.get(adr) == 51) {
			count_error_51++;
		}
		if (IEB_Data.get(adr) == 52) {
			count_error_52++;

		}
		if (IEB_Data.get(adr) == 53) {
			count_error_53++;
		}
		if (IEB_Data.get(adr) == 54) {
			count_error_54++;
		}
		if (IEB_Data.get(adr) == 55) {
			count_error_55++;

		}
		if (IEB_Data.get(adr) == 65) {
			count_error_65++;
		}
		if (IEB_Data.get(adr) == 66) {
			count_error_66++;
		}
		if (IEB_Data.get(adr) == 67) {
			count_error_67++;
		}
		if (IEB_Data.get(adr) == 68) {
			count_error_68++;
		}
		if (IEB_Data.get(adr) == 69) {
			count_error_69++;
		}
		if (IEB_Data.get(adr) == 70) {
			count_error_70++;
		}
		if (IEB_Data.get(adr) == 71) {
			count_error_71++;
		}
		if (IEB_Data.get(adr) == 72) {
			count_error_72++;
		}
		if (IEB_Data.get(adr) == 73) {
			count_error_73++;
		}
		if (IEB_Data.get(adr) == 74) {
			count_error_74++;
		}
		if (IEB_Data.get(adr) == 75) {
			count_error_75++;
		}
		if (IEB_Data.get(adr) == 76) {
			count_error_76++;
		}
		if (IEB_Data.get(adr) == 77) {
			count_error_77++;
		}
		if (IEB_Data.get(adr) == 79) {
			count_error_79++;
		}
		if (IEB_Data.get(adr) == 95) {
			count_error_95++;
		}
		if (IEB_Data.get(adr) == 112) {
			count_error_112++;
		}
		if (IEB_Data.get(adr) == 113) {
			count_error_113++;
		}
		if (IEB_Data.get(adr) == 114) {
			count_error_114++;
		}
		if (IEB_Data.get(adr) == 115) {
			count_error_115++;
		}
		if (IEB_Data.get(adr) == 116) {
			count_error_116++;
		}
		if (IEB_Data.get(adr) == 117) {
			count_error_117++;
		}
		if (IEB_Data.get(adr) == 118) {
			count_error_118++;
		}
		if (IEB_Data.get(adr) == 119) {
			count_error_119++;
		}
		if (IEB_Data.get(adr) == 120) {
			count_error_120++;
		}
		if (IEB_Data.get(adr) == 127) {
			count_error_127++;
		}
		if (IEB_Data.get(adr) == 128) {
			count_error_112++;
		}
		if (IEB_Data.get(adr) == 129) {
			count_error_113++;
		}
		if (IEB_Data.get(adr) == 130) {
			count_error_114++;
		}
		if (IEB_Data.get(adr) == 131) {
			count_error_115++;
		}
		if (IEB_Data.get(adr) == 132) {
			count_error_116++;
		}
		if (IEB_Data.get(adr) == 133) {
			count_error_117++;
		}
		if (IEB_Data.get(adr) == 134) {
			count_error_118++;
		}
		if (IEB_Data.get(adr) == 135) {
			count_error_119++;
		}
		if (IEB_Data.get(adr) == 136) {
			count_error_120++;
		}

		// Any nonzero code also raises count_error. Column 0 of Specification_4 is then matched
		// and column 1 used as a bundle key; if getString throws, the key text itself is returned.
		// Reaching the last row gives "" with the update-spec error, and code 0 gives "-".
		if (!(IEB_Data.get(adr) == 0)) {
			count_error++;
			for (int i = 0; i < specs.Specification_4.size(); i++) {
				if (i == (specs.Specification_4.size() - 1) && !(IEB_Data.get(adr) == 0)) {
					errorflag = 1;
					errortext = bundle.getString("spec aktualisieren");
					return "";
				}
				if (IEB_Data.get(adr) == (Integer.parseInt(specs.Specification_4.get(i).get(0).equals("") ? "-1"
						: specs.Specification_4.get(i).get(0)))) {
					try {
						return bundle
								.getString(specs.Specification_4.get(i).get(1).equals("") ? " "
										: specs.Specification_4.get(i).get(1));
					}

					catch (Exception e) {
						return specs.Specification_4.get(i).get(1).equals("") ? " " : specs.Specification_4.get(i)
								.get(1);
					}
				}
			}
			return "-";
		}
		return "-";
	}

	/**
	 * Raises count_error_32 for code 32 and returns ""; a record passed to both this and
	 * GET_charge_error is counted twice.
	 */
	public String GET_charge_error_temp(int charge_nr) {
		adr = 0x4014 + charge_nr * 64;
		if (IEB_Data.get(adr) == 32) {
			count_error_32++;

		}
		return "";
	}

	/**
	 * Same text lookup as GET_charge_error without touching any tally; code 0 gives "-".
	 */
	public String GET_charge_error_temp2(int charge_nr) {
		adr = 0x4014 + charge_nr * 64;
		if (!(IEB_Data.get(adr) == 0)) {
			for (int i = 0; i < specs.Specification_4.size(); i++) {
				if (i == (specs.Specification_4.size() - 1) && !(IEB_Data.get(adr) == 0)) {
					errorflag = 1;
					errortext = bundle.getString("spec aktualisieren");
					return "";
				}
				if (IEB_Data.get(adr) == (Integer.parseInt(specs.Specification_4.get(i).get(0).equals("") ? "-1"
						: specs.Specification_4.get(i).get(0)))) {
					try {
						return bundle
								.getString(specs.Specification_4.get(i).get(1).equals("") ? " "
										: specs.Specification_4.get(i).get(1));
					}

					catch (Exception e) {
						return specs.Specification_4.get(i).get(1).equals("") ? " " : specs.Specification_4.get(i)
								.get(1);
					}
				}
			}
		}
		return "-";
	}

	/**
	 * Voltages and the current in bytes 0x20 to 0x27 of the record are in hundredths, so raw 2450
	 * gives 24.50.
	 */
	public float GET_charge_u_start(int charge_nr) {
		adr = 0x4020 + charge_nr * 64;
		return ((float) (IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8))) / 100;
	}

	public float GET_charge_u_max(int charge_nr) {
		adr = 0x4022 + charge_nr * 64;
		return (float) (IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8)) / 100;
	}

	/**
	 * Returns 0 with errorflag 1 and text "-" when GET_charge_error_temp2 yields "-", as it does
	 * for error code 0; otherwise reads bytes 0x24 and 0x25 in hundredths. adr is set after that
	 * call because the call overwrites it.
	 */
	public float GET_charge_u_ende(int charge_nr) {
		if (GET_charge_error_temp2(charge_nr).equals("-")) {
			errorflag = 1;
			errortext = "-";

			return 0;
		} else
			adr = 0x4024 + charge_nr * 64;
		return (float) (IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8)) / 100;
	}

	public float GET_charge_i_ende(int charge_nr) {
		adr = 0x4026 + charge_nr * 64;
		return (float) (IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8)) / 100;
	}

	/**
	 * Bytes 2 to 6 hold minute, hour, day, month and year after 2000. The hour is shifted by
	 * ConVision_FileReader_Main.timezoneUTC_hour, and Calendar's lenient default carries an hour
	 * past 23 into the next day. Seconds and milliseconds keep the current time's values.
	 */
	public Calendar GET_charge_start_time(int charge_nr) { // Starttime
		adr = 0x4002 + charge_nr * 64;
		int year, month, day, hour, minute;
		year = IEB_Data.get(adr + 4) + 2000;
		month = IEB_Data.get(adr + 3);
		day = IEB_Data.get(adr + 2);
		hour = IEB_Data.get(adr + 1) + ConVision_FileReader_Main.timezoneUTC_hour;
		minute = IEB_Data.get(adr);

		Calendar time = Calendar.getInstance();
		time.set(year, month - 1, day, hour, minute);
		return time;
	}

	/**
	 * Only when bit 7 of status byte 7 is set do bytes 0x17 to 0x1C form a 48-bit little-endian
	 * number printed in decimal. A zero value gives "ID-Chip", and an unset bit gives "-".
	 */
	public String GET_charge_id_chip_serial_number(int charge_nr) {
		adr = 0x4016 + charge_nr * 64;
		int adr2 = 0x4007 + charge_nr * 64;
		if ((IEB_Data.get(adr2) & 0x80) == 0x80) {
			long num = (long) IEB_Data.get(adr + 6) << 40;
			num += ((long) IEB_Data.get(adr + 5)) << 32;
			num += ((long) IEB_Data.get(adr + 4)) << 24;
			num += ((long) IEB_Data.get(adr + 3)) << 16;
			num += ((long) IEB_Data.get(adr + 2)) << 8;
			num += ((long) IEB_Data.get(adr + 1));

			if (num == 0)
				return "ID-Chip";

			return String.format("%1$d", num);
		}
		return "-";
	}

	/**
	 * The raw 16-bit count at 0x2C goes into Time's millisecond field, so getTime returns it
	 * unchanged; GET_charge_end_time relies on that to get the minutes back.
	 */
	public Time GET_charge_ladezeit_HL(int charge_nr) {
		adr = 0x402C + charge_nr * 64;
		return new Time(IEB_Data.get(adr) + IEB_Data.get(adr + 1) * 256);
	}

	public Time GET_charge_ladezeit_NL(int charge_nr) {
		adr = 0x402E + charge_nr * 64;
		return new Time(IEB_Data.get(adr) + IEB_Data.get(adr + 1) * 256);
	}

	/**
	 * Takes the time at 0x2C for records still in HL and the one at 0x2E otherwise, and adds the
	 * raw count to count_charging_time on every call.
	 */
	public Time GET_charge_ladezeit_o_AGL(int charge_nr) {
		int pos = 0x2E;

		if (GET_charge_loading_status_help(charge_nr).equals("HL"))
			pos = 0x2C;

		adr = adr_cd + pos + charge_nr * 64;
		count_charging_time += (IEB_Data.get(adr) + IEB_Data.get(adr + 1) * 256);
		return new Time(IEB_Data.get(adr) + IEB_Data.get(adr + 1) * 256);
	}

	/**
	 * Adds the raw charging time from GET_charge_ladezeit_o_AGL to the start time as minutes, and
	 * a value under 30 raises count_30_min. Each call therefore also adds to count_charging_time.
	 */
	public Calendar GET_charge_end_time(int charge_nr) {
		int minutes = (int) GET_charge_ladezeit_o_AGL(charge_nr).getTime();
		if (minutes < 30)
			count_30_min++;
		Calendar time = GET_charge_start_time(charge_nr);
		time.add(Calendar.MINUTE, minutes);

		return time;
	}

	/**
	 * Bytes 0x34 and 0x35 hold a fraction of capacity in thousandths, so raw 500 on 200 Ah gives
	 * 500 / 1000 * 200 = 100 Ah.
	 */
	public float GET_charge_Ah_HL(int charge_nr) {
		adr = 0x4034 + charge_nr * 64;

		return (IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8)) / 10f / 100f
				* GET_charge_Ah_from(charge_nr);
	}

	/**
	 * HL records return 0; otherwise the cumulative value at 0x36 minus the HL part, so raw 800 on
	 * 200 Ah gives 160 - 100 = 60. A raw 0 returns 0 without subtracting.
	 */
	public float GET_charge_Ah_NL(int charge_nr) {

		if (GET_charge_loading_status_help(charge_nr) == "HL")
			return 0;

		adr = 0x4036 + charge_nr * 64;
		if ((IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8)) == 0)
			return 0;
		else
			return (IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8)) / 10f / 100f
					* GET_charge_Ah_from(charge_nr) - GET_charge_Ah_HL(charge_nr);
	}

	// Analyse
	public float GET_charge_Ah_gesamt_o_AGL(int charge_nr) {
		// Cumulative Ah in the same thousandths scaling, read from 0x34 for HL records and from
		// 0x36 otherwise.
		int pos = 0x36;
		if (GET_charge_loading_status_help(charge_nr).equals("HL"))
			pos = 0x34;

		adr = adr_cd + pos + charge_nr * 64;

		return (IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8)) / 10f / 100f
				* GET_charge_Ah_from(charge_nr);
	}

	/**
	 * Total Ah from 0x30 in the same scaling; every call adds it to count_AH_total, and LE records
	 * add it to count_AH_complete as well.
	 */
	public float GET_charge_Ah_gesamt_m_AGL(int charge_nr) {

		adr = 0x4030 + charge_nr * 64;
		float temp_AH = (IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8)) / 10f / 100f
				* GET_charge_Ah_from(charge_nr);
		count_AH_total += temp_AH;
		if ((GET_charge_loading_status_help(charge_nr).equals("LE"))) {
			count_AH_complete += temp_AH;
		}
		return temp_AH;
	}

	/**
	 * Percentage of nominal capacity with the capacity scaled by 1.14: 114 Ah on 200 Ah gives 100
	 * / 228 * 114 = 50, counted in count_50_60. The call to GET_charge_Ah_gesamt_m_AGL also adds
	 * to the Ah totals. A capacity of 0 gives an infinite or NaN ratio, which lands in the top
	 * bucket or in none.
	 */
	public float GET_charge_loaded_Ah_of_Kn(int charge_nr) {

		adr = 0x400A + charge_nr * 64;
		float result_kn = (100 / ((float) (IEB_Data.get(adr) + (IEB_Data.get(adr + 1) << 8)) * 1.14f))
				* GET_charge_Ah_gesamt_m_AGL(charge_nr);

		if (result_kn >= 0 && result_kn < 10)
			count_0_10++;
		if (result_kn >= 10 && result_kn < 20)
			count_10_20++;
		if (result_kn >= 20 && result_kn < 30)
			count_20_30++;
		if (result_kn >= 30 && result_kn < 40)
			count_30_40++;
		if (result_kn >= 40 && result_kn < 50)
			count_40_50++;
		if (result_kn >= 50 && result_kn < 60)
			count_50_60++;
		if (result_kn >= 60 && result_kn < 70)
			count_60_70++;
		if (result_kn >= 70 && result_kn < 80)
			count_70_80++;
		if (result_kn >= 80 && result_kn < 90)
			count_80_90++;
		if (result_kn >= 90)
			count_90_100++;

		return result_kn;

	}

	// Advanced
	public float GET_charge_factor(int charge_nr) {
		// Only LE records with a positive HL amount give a factor: cumulative Ah over HL Ah times
		// 0.98, so 120 / 100 * 0.98 = 1.176. Values above 1.3, and exactly 0.98 where cumulative
		// equals HL, set errorflag 1 with an empty text and return 0, as does any other record.
		float factor = 0;

		if (GET_charge_Ah_HL(charge_nr) > 0 && GET_charge_loading_status_help(charge_nr).equals("LE")) {

			factor = (GET_charge_Ah_gesamt_o_AGL(charge_nr) / GET_charge_Ah_HL(charge_nr)) * 0.98f;

			if (factor > 1.3f) {
				errorflag = 1;
				errortext = "";
				return 0;
			} else if (factor == 0.98f) {
				errorflag = 1;
				errortext = "";
				return 0;
			}

			else
				return factor;

		} else {
			errorflag = 1;
			errortext = "";
			return 0;
		}

	}

	/**
	 * Raw 16-bit uptime at 0x28, wrapped in Time like the charging times; every call adds it to
	 * count_maxtime.
	 */
	public Time GET_charge_uptime(int charge_nr) {
		adr = 0x4028 + charge_nr * 64;
		count_maxtime += (IEB_Data.get(adr) + IEB_Data.get(adr + 1) * 256);
		return new Time(IEB_Data.get(adr) + IEB_Data.get(adr + 1) * 256);
	}

	/**
	 * The byte at 0x39 plus tempMove is in half degrees offset by 25, so raw 90 gives 45 - 25 =
	 * 20. It is read only when bit 4 of 0x306 is set; otherwise errorflag 1 with "-" and 0.
	 */
	public float GET_charge_Tbat_max(int charge_nr) {
		adr = 0x4039 + tempMove + charge_nr * 64;
		int adr2 = 0x306;

		if ((IEB_Data.get(adr2) & 0x10) == 0x10) {
			return ((float) IEB_Data.get(adr)) / 2 - 25;
		} else {
			errorflag = 1;
			errortext = "-";
			return 0;
		}
	}

	/**
	 * Same reading converted in float, so raw 90 gives 68.0.
	 */
	public float GET_charge_Tbat_max_fahrenheit(int charge_nr) {
		adr = 0x4039 + tempMove + charge_nr * 64;
		int adr2 = 0x306;

		if ((IEB_Data.get(adr2) & 0x10) == 0x10) {
			return 9 * (((float) IEB_Data.get(adr)) / 2 - 25) / 5 + 32;
		} else {
			errorflag = 1;
			errortext = "-";
			return 0;
		}
	}

	/**
	 * Start temperature at 0x38 plus tempMove, with the same encoding and sensor condition.
	 */
	public float GET_charge_Tbat_start(int charge_nr) {
		adr = 0x4038 + tempMove + charge_nr * 64;
		int adr2 = 0x306;
		if ((IEB_Data.get(adr2) & 0x10) == 0x10) {
			return ((float) IEB_Data.get(adr)) / 2 - 25;
		} else {
			errorflag = 1;
			errortext = "-";
			return 0;
		}
	}

	public float GET_charge_Tbat_start_fahrenheit(int charge_nr) {
		adr = 0x4038 + tempMove + charge_nr * 64;
		int adr2 = 0x306;

		if ((IEB_Data.get(adr2) & 0x10) == 0x10) {
			return 9 * (((float) IEB_Data.get(adr)) / 2 - 25) / 5 + 32;
		} else {
			errorflag = 1;
			errortext = "-";
			return 0;
		}
	}

	/**
	 * Last temperature at 0x3A plus tempMove, with the same encoding and sensor condition.
	 */
	public float GET_charge_Tbat_last(int charge_nr) {
		adr = 0x403a + tempMove + charge_nr * 64;
		int adr2 = 0x306;
		if ((IEB_Data.get(adr2) & 0x10) == 0x10) {
			return ((float) IEB_Data.get(adr)) / 2 - 25;
		} else {
			errorflag = 1;
			errortext = "-";
			return 0;
		}
	}

	public float GET_charge_Tbat_last_fahrenheit(int charge_nr) {
		adr = 0x403a + tempMove + charge_nr * 64;
		int adr2 = 0x306;

		if ((IEB_Data.get(adr2) & 0x10) == 0x10) {
			return 9 * (((float) IEB_Data.get(adr)) / 2 - 25) / 5 + 32;
		} else {
			errorflag = 1;
			errortext = "-";
			return 0;
		}
	}

	/**
	 * Sets errorflag 2 with "N/A" and returns 0; the B70 getters below behave the same.
	 */
	public float GET_charge_Tamb_max(int charge_nr) {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public float GET_charge_loaded_Ah_of_Kn_B70(int charge_nr) {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_deep_discharge_B70() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_more_70_nominal_capacity_B70() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_40_70_nominal_capacity_B70() {
		errorflag = 2;
		errortext = "N/A";
		return 0;

	}

	public int GET_event_Ah_20_40_nominal_capacity_B70() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_under_20_nominal_capacity_B70() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

}
