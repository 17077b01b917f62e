/*
 * Decodes a stored charger data image, reached through the inherited IEB_Data and its get method,
 * into device settings, lifetime counters, charge-program settings and per-charge records. Each
 * reading getter first writes its byte offset into the inherited adr field, then reads one or more
 * bytes and scales them. The offset is either fixed or computed from a program or charge index,
 * and multi-byte numbers are assembled low byte first. Several getters call others, so after a
 * call adr holds whichever offset was set last. Values this layout does not carry come back as
 * zero, empty or null with errorflag 2 and errortext "N/A", while unusable stored values set
 * errorflag 1. The five count fields change only when GET_charge_loaded_Ah_of_Kn_B70 runs, so the
 * *_B70 event getters report only charges already passed through it.
 */
package BelnoVan;

import java.sql.Time;
import java.util.Calendar;

/**
 * Program records are 8 bytes apart starting at 0x40 and charge records 0x20 bytes apart starting
 * at 0x100, so program 2 begins at 0x50 and charge 3 at 0x160; within a charge record the getters
 * use offsets 0x00 through 0x1F.
 */
public class IEB_File_V109 extends IEB_File_Base implements IEB_File_Interface {

	/**
	 * Tallies filled by GET_charge_loaded_Ah_of_Kn_B70: count_TL for results at or below 0, the
	 * others for (0,20), [20,40), [40,70) and 70 or more. They start at zero and no method here
	 * resets them, so running that method twice for the same charge counts it twice.
	 */
	int count_TL=0;
	int count_0_20=0;
	int count_20_40=0;
	int count_40_70=0;
	int count_70_max=0;


	IEB_File_V109(String filename) {
		super(filename);
	}


	public int GET_charger_voltage() {
		adr = 0xC0;
		return IEB_Data.get(adr);
	}

	/**
	 * GET_charge_i_ende also reads this byte at 0xC1 directly as its current scale.
	 */
	public int GET_charger_current() {
		adr = 0xC1;
		return IEB_Data.get(adr);
	}

	/**
	 * Stored in tenths, so a raw 25 gives 2.5; the alternative cable at 0xCC uses the same scale.
	 */
	public float GET_battery_cable_length() {
		adr = 0xCA;
		return IEB_Data.get(adr) / 10f;
	}

	/**
	 * Stored in halves, so a raw 70 gives 35.0.
	 */
	public float GET_battery_cable_cross_area() {
		adr = 0xC9;
		return IEB_Data.get(adr) / 2f;
	}

	public float GET_alternative_battery_cable_length() {
		adr = 0xCC;
		return IEB_Data.get(adr) / 10f;
	}

	public float GET_alternative_battery_cable_cross_area() {
		adr = 0xCB;
		return IEB_Data.get(adr) / 2f;
	}

	/**
	 * The byte is masked to its low eight bits and printed as two upper-case hex digits plus " H",
	 * so 10 gives "0A H"; the other hex getters follow the same format.
	 */
	public String GET_devicefunc() {
		adr = 0xC2;
		return String.format("%02X H", IEB_Data.get(adr) & 0xFF);
	}

	public String GET_optionfunc() {
		adr = 0xC3;
		return String.format("%02X H", IEB_Data.get(adr) & 0xFF);
	}

	public String GET_relais12() {
		adr = 0xC4;
		return String.format("%02X H", IEB_Data.get(adr) & 0xFF);
	}

	public String GET_relais34() {
		adr = 0xC5;
		return String.format("%02X H", IEB_Data.get(adr) & 0xFF);
	}

	public int GET_lcd_brightness() {
		adr = 0xCE;
		return IEB_Data.get(adr);
	}

	public int GET_lcd_contrast() {
		adr =0xCD;
		return 0xCD;    // keine Einstellung für lcd_contrast
	}

	public int GET_storage_capacity() {
		return 256;	 // Speicherkapazität für 256 Ladevorgänge
	}

	/**
	 * Only a raw 110 at 0xFF is reported as "1.10"; every other value, 0 included, falls back to
	 * "1.09".
	 */
	public String GET_software_version() {
		adr = 0xFF;
		if (IEB_Data.get(adr) == 110) {
			return "1.10";
		} else {
			return "1.09";
		}
	}


	/////////////////////////////////////////////////////////////////////////////////////////////

	public int GET_number_of_chargings() {
		// Two bytes at 0x10 and 0x11, low first: 0x34 and 0x12 give 0x1234, that is 4660.
		adr = 0x10;
		return IEB_Data.get(adr) + IEB_Data.get(adr + 1) * 256;
	}

	public int GET_number_of_completed_chargings() {
		// Derived rather than stored: the total minus the HL and NL aborts, so 100 chargings with
		// 3 and 2 such aborts give 95. Aborts under 30 minutes or by error are not subtracted.
		return GET_number_of_chargings() - (GET_event_abort_during_HL() + GET_event_abort_during_NL());
	}

	public float GET_total_charging_time() {
		// Three bytes from 0x15, divided by 60: 0x10, 0x0E, 0x00 make 3600, returned as 60.0. The
		// connection duration at 0x12 uses the same layout.
		adr = 0x15;
		return (float) (IEB_Data.get(adr) + IEB_Data.get(adr + 1) * 256 + IEB_Data.get(adr + 2) * 256 * 256) / 60f;
	}

	public float GET_total_connection_duration() {
		adr = 0x12;
		return (float) (IEB_Data.get(adr) + IEB_Data.get(adr + 1) * 256 + IEB_Data.get(adr + 2) * 256 * 256) / 60f;
	}

	public float GET_Ah_total() {
		// Four bytes from 0x18 in tenths, so a sum of 12345 gives 1234.5; the complete-charging
		// figure at 0x1C uses the same layout.
		adr = 0x18;
		return (float) (IEB_Data.get(adr) + IEB_Data.get(adr + 1) * 256 + IEB_Data.get(adr + 2) * 256 * 256 + IEB_Data.get(adr + 3) * 256 * 256 * 256) / 10f;
	}

	public float GET_Ah_complete_chargings() {
		adr = 0x1C;
		return (float) (IEB_Data.get(adr) + IEB_Data.get(adr + 1) * 256 + IEB_Data.get(adr + 2) * 256 * 256 + IEB_Data.get(adr + 3) * 256 * 256 * 256) / 10f;
	}

	public int GET_event_deep_discharge() {
		adr = 0x20;
		return IEB_Data.get(adr) + IEB_Data.get(adr + 1) * 256;
	}

	public int GET_event_Ah_more_70_nominal_capacity() {
		// Not stored: what is left of the charging total after the three lower buckets, so 100
		// chargings with 10, 5 and 2 in them leave 83.
		return GET_number_of_chargings() - (GET_event_Ah_40_70_nominal_capacity() + GET_event_Ah_20_40_nominal_capacity() + GET_event_Ah_under_20_nominal_capacity());
	}


	public int GET_event_Ah_40_70_nominal_capacity() {
		adr = 0x22;
		return IEB_Data.get(adr) + IEB_Data.get(adr + 1) * 256;
	}


	public int GET_event_Ah_20_40_nominal_capacity() {
		adr = 0x24;
		return IEB_Data.get(adr) + IEB_Data.get(adr + 1) * 256;
	}


	public int GET_event_Ah_under_20_nominal_capacity() {
		adr = 0x26;
		return IEB_Data.get(adr) + IEB_Data.get(adr + 1) * 256;
	}

	/**
	 * These return the running tallies kept by GET_charge_loaded_Ah_of_Kn_B70, not stored values;
	 * before that method has run they are all 0.
	 */
	public int GET_event_deep_discharge_B70()
	{
		return count_TL;    // Tiefentladung (TL)
	}

	public int GET_event_Ah_more_70_nominal_capacity_B70()      // ab 70%/K1
	{
		return count_70_max;
	}

	public int GET_event_Ah_40_70_nominal_capacity_B70()        // liegt zwischen 40%-70%/K1
	{
		return count_40_70;
	}

	public int GET_event_Ah_20_40_nominal_capacity_B70()        // liegt zwischen 20%-40%/K1
	{
		return count_20_40;
	}

	public int GET_event_Ah_under_20_nominal_capacity_B70()     // liegt zwischen 0%-20%/K1
	{
		return count_0_20;
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////

	public int GET_event_abort_under_30_min() {
		// The event and abort counters from 0x20 to 0x2F are two-byte values, low byte first, each
		// at its own even offset.
		adr = 0x28;
		return IEB_Data.get(adr) + IEB_Data.get(adr + 1) * 256;
	}

	public int GET_event_abort_during_HL() {
		adr = 0x2A;
		return IEB_Data.get(adr) + IEB_Data.get(adr + 1) * 256;
	}

	public int GET_event_abort_during_NL() {
		adr = 0x2C;
		return IEB_Data.get(adr) + IEB_Data.get(adr + 1) * 256;
	}

	public int GET_event_abort_by_error() {
		adr = 0x2E;
		return IEB_Data.get(adr) + IEB_Data.get(adr + 1) * 256;
	}


	////////////////////////////////////////////////////////////////////////////////////

	public int GET_warning_ext_T_sensor_error() {
		// Warning counts are single bytes at 0x38 to 0x3B, returned unscaled.
		adr = 0x38;
		return IEB_Data.get(adr);
	}

	public int GET_warning_int_T_sensor_error() {
		adr = 0x39;
		return IEB_Data.get(adr);
	}

	public int GET_warning_module_defect() {
		adr = 0x3A;
		return IEB_Data.get(adr);
	}

	public int GET_warning_EUW_error() {
		adr = 0x3B;
		return IEB_Data.get(adr);
	}
	/////////////////////////////////////////////////////////////////////////////////////////

	public int GET_error_softstart_too_long() {
		// Error counts are single bytes at offsets 3 to 15; offset 5 is not read by any getter
		// here.
		adr = 3;
		return IEB_Data.get(adr);
	}

	public int GET_error_iconst_time_too_long() {
		adr = 4;
		return IEB_Data.get(adr);
	}

	public int GET_error_int_tsensor_def_higher_limit() {
		adr = 6;
		return IEB_Data.get(adr);
	}

	public int GET_error_temp_heatsink_transformer_too_high() {
		adr = 7;
		return IEB_Data.get(adr);
	}

	public int GET_error_ext_tsensor_def_higher_limit() {
		adr = 8;
		return IEB_Data.get(adr);
	}

	public int GET_error_phase_failure() {
		adr = 9;
		return IEB_Data.get(adr);
	}

	public int GET_error_I2C_bus_error() {
		adr = 10;
		return IEB_Data.get(adr);
	}

	public int GET_error_no_current() {
		adr = 11;
		return IEB_Data.get(adr);
	}

	public int GET_error_I_measured_bigger_I_should() {
		adr = 12;
		return IEB_Data.get(adr);
	}

	public int GET_error_U_measured_bigger_U_should() {
		adr = 13;
		return IEB_Data.get(adr);
	}

	public int GET_error_module_broken() {
		adr = 14;
		return IEB_Data.get(adr);
	}

	public int GET_error_systemerror() {
		adr = 15;
		return IEB_Data.get(adr);
	}


	////////////////////////////////////////////////////////////////////////////////////

	public int GET_pr_program_nr() {
		adr = 0xCF;
		return IEB_Data.get(adr);
	}

	public float GET_pr_battery_voltage(int program_nr) {
		// Program n starts at 0x40 + 8 * n; its first byte is doubled, so 12 gives 24.0.
		adr = 0x40 + (program_nr * 0x08);
		return (float) IEB_Data.get(adr) * 2f;
	}

	public float GET_pr_battery_current(int program_nr) {
		return 0f;    // keine Angabe des Ladestromes
	}

	public int GET_pr_Ah_from(int program_nr) {
		// Bytes 2 and 3 of the program record, low first.
		adr = 0x42 + (program_nr * 0x08);
		return IEB_Data.get(adr) + IEB_Data.get(adr + 1) * 256;
	}

	public float GET_pr_Ah_to(int program_nr) {
		// The == test matches because GET_pr_battery_type returns the same "GiV" literal. GiV
		// capacities are scaled by 1.5 and others by 1.25, so 400 gives 600.0 or 500.0, and adr is
		// left at the Ah offset.
		if (GET_pr_battery_type(program_nr) == "GiV") {
			return (float) GET_pr_Ah_from(program_nr) * 1.5f;
		} else {
			return (float) GET_pr_Ah_from(program_nr) * 1.25f;
		}

	}

	public String GET_pr_battery_type(int program_nr) {
		adr = 0x44 + (program_nr * 0x08);

		// Only the low nibble picks the type, so 0x31 gives "GiV"; 7 and any nibble from 8 to 15
		// give "VRLA".
		switch (IEB_Data.get(adr) % 16) {
			case 0x00:
				return "PzV";
			case 0x01:
				return "GiV";
			case 0x02:
				return "PzS/GiS/CSM";
			case 0x03:
				return "AGM";
			case 0x04:
				return "Yellow Top";
			case 0x05:
				return "IEB";
			case 0x06:
				return "------";
			case 0x07:
			default:
				return "VRLA";
		}

	}

	public String GET_pr_specification(int program_nr) {
		errorflag = 2;
		errortext = "N/A";
		return "";
	}

	public String GET_pr_characteristic(int program_nr) { // Ladekennlinie
		adr = 0x44 + (program_nr * 0x08);

		// The high nibble of the same byte picks the charge curve, so 0x31 gives "IUPIa"; a
		// quotient of 8 or more gives an empty string.
		switch (IEB_Data.get(adr) / 0x10) {
			case 0x00:
				return "IUoU";
			case 0x01:
				return "IUIoU";
			case 0x02:
				return "IUIoIa";
			case 0x03:
				return "IUPIa";
			case 0x04:
				return "IUPuIs";
			case 0x05:
				return "?";
			case 0x06:
				return "Ia 21h";
			case 0x07:
				return "IEB";
			default:
				return "";
		}
	}

	public String GET_pr_options(int program_nr) {       // Ladeoptionen wie Regeneration
		// Bit 0 adds "A " and bit 1 adds "EU "; both set gives "A EU " with a trailing space, and
		// neither gives an empty string.
		adr = 0x46 + (program_nr * 0x08);

		String options = "";

		if ((IEB_Data.get(adr) & 0x01) == 0x01) {
			options += "A ";
		}
		if ((IEB_Data.get(adr) & 0x02) == 0x02) {
			options += "EU ";
		}

		return options;
	}

	public String GET_pr_options2(int program_nr) {
		// Only bit 2 of the record's last byte is tested; GET_pr_special_settings shows that same
		// byte in hex.
		adr = 0x47 + (program_nr * 0x08);

		if ((IEB_Data.get(adr) & 0x04) == 0x04) {
			return "Puls";
		} else {
			return "";
		}
	}

	public int GET_pr_temperature_compensation(int program_nr) {
		// The low nibble counts 5-degree steps from -20: raw 0x01 gives -20, 0x05 gives 0 and 0x0F
		// gives 50, while a nonzero byte with a zero low nibble such as 0x10 gives -25. A zero
		// byte sets errorflag 1 with "sensor" and returns 0.
		adr = 0x45 + (program_nr * 0x08);
		if (IEB_Data.get(adr) > 0x00) {
			return ((IEB_Data.get(adr) % 16) - 1) * 5 - 20;
		} else {
			errorflag = 1;
			errortext = "sensor";
			return 0;
		}
	}

	public int GET_pr_temperature_compensation_fahrenheit(int program_nr) {
		adr = 0x45 + (program_nr * 0x08);
		if (IEB_Data.get(adr) > 0x00) {
			// The same Celsius value converted as 9C/5 + 32; since C is always a multiple of 5 the
			// integer division is exact, so -20 gives -4 and 0 gives 32.
			return 9 * (((IEB_Data.get(adr) % 16) - 1) * 5 - 20) / 5 + 32;

		} else {
			errorflag = 1;
			errortext = "sensor";
			return 0;
		}
	}

	public String GET_pr_special_settings(int program_nr) {
		adr = 0x47 + (program_nr * 0x08);
		return String.format("%02X H", IEB_Data.get(adr) & 0xFF);
	}

	/////////////////////////////////////////////////////////////////////////////////////
	public int GET_charge_number(int charge_nr) {
		// Charge n starts at 0x100 + 0x20 * n; its first two bytes hold the charge number, low
		// first.
		adr = 0x100 + (charge_nr * 0x20);
		return IEB_Data.get(adr) + IEB_Data.get(adr + 1) * 256;
	}

	public float GET_charge_rated_voltage(int charge_nr) {
		adr = 0x108 + (charge_nr * 0x20);
		return (float) IEB_Data.get(adr) * 2f;
	}

	public float GET_charge_rated_current(int charge_nr) {
		adr = 0x109 + (charge_nr * 0x20);
		// The byte at record offset 9 times 0.2 is scaled by offsets 10 and 11 read as hundredths,
		// the same bytes GET_charge_Ah_from returns: 50 and 400 give 10 * 4 = 40.0.
		return ((float) IEB_Data.get(adr) * 0.2f) * (((float) (IEB_Data.get(adr + 1) + IEB_Data.get(adr + 2) * 256)) / 100f);
	}

	public int GET_charge_Ah_from(int charge_nr) {
		adr = 0x10a + (charge_nr * 0x20);
		return IEB_Data.get(adr) + IEB_Data.get(adr + 1) * 256;
	}

	public float GET_charge_Ah_to(int charge_nr) {
		// As for programs, the == check matches the "GiV" literal returned by
		// GET_charge_battery_type; in this table type 2 reads "PzS" rather than the program
		// table's combined label.
		if (GET_charge_battery_type(charge_nr) == "GiV") {
			return (float) GET_charge_Ah_from(charge_nr) * 1.5f; //GiEL
		} else {
			return (float) GET_charge_Ah_from(charge_nr) * 1.25f; //Sonstige
		}
	}

	public String GET_charge_battery_type(int charge_nr) {
		adr = 0x10c + (charge_nr * 0x20);
		switch (IEB_Data.get(adr) % 16) {
			case 0x00:
				return "PzV";
			case 0x01:
				return "GiV";
			case 0x02:
				return "PzS";
			case 0x03:
				return "AGM";
			case 0x04:
				return "Yellow Top";
			case 0x05:
				return "IEB";
			case 0x06:
				return "------";
			case 0x07:
			default:
				return "VRLA";
		}
	}

	public String GET_charge_specification(int charge_nr) {
		errorflag = 2;
		errortext = "N/A";
		return "";
	}

	public String GET_charge_characteristic(int charge_nr) { // Ladekennlinie
		adr = 0x10c + (charge_nr * 0x20);

		// A quotient of 8 or more gives "---" here, where the program version gives an empty
		// string.
		switch (IEB_Data.get(adr) / 0x10) {
			case 0x00:
				return "IUoU";
			case 0x01:
				return "IUIoU";
			case 0x02:
				return "IUIoIa";
			case 0x03:
				return "IUPIa";
			case 0x04:
				return "IUPuIs";
			case 0x05:
				return "?";
			case 0x06:
				return "Ia 21h";
			case 0x07:
				return "IEB";
			default:
				return "---";
		}
	}

	public String GET_charge_options(int charge_nr) {   // Ladeoptionen wie Regeneration
		adr = 0x10e + (charge_nr * 0x20);

		String options = "";

		if ((IEB_Data.get(adr) & 0x01) == 0x01) {
			options += "A ";
		}
		if ((IEB_Data.get(adr) & 0x02) == 0x02) {
			options += "EU ";
		}

		return options;
	}

	public String GET_charge_options2(int charge_nr) {
		adr = 0x10f + (charge_nr * 0x20);

		if ((IEB_Data.get(adr) & 0x04) == 0x04) {
			return "Puls";
		} else {
			return "---";
		}
	}

	public String GET_charge_form_desulf(int charge_nr) {
		errorflag = 2;
		errortext = "N/A";
		return "";
	}

	public int GET_charge_temperature_compensation(int charge_nr) {
		adr = 0x10d + (charge_nr * 0x20);
		// Same decoding as the program temperature byte, read from record offset 0x0D; a zero byte
		// flags "Sensor" and returns 0.
		if (IEB_Data.get(adr) > 0x00) {
			return ((IEB_Data.get(adr) % 16) - 1) * 5 - 20;
		} else {
			errorflag = 1;
			errortext = "Sensor";
			return 0;
		}
	}

	public int GET_charge_temperature_compensation_fahrenheit(int charge_nr) {
		adr = 0x10d + (charge_nr * 0x20);
		if (IEB_Data.get(adr) > 0x00) {
			return 9 * (((IEB_Data.get(adr) % 16) - 1) * 5 - 20) / 5 + 32;
		} else {
			errorflag = 1;
			errortext = "";
			return 0;    // keine Temperaturangabe
		}
	}

	public String GET_charge_further_settings(int charge_nr) {
		adr = 0x10f + (charge_nr * 0x20);
		return String.format("%02X H", IEB_Data.get(adr) & 0xFF);
	}

	public String GET_charge_loading_status(int charge_nr) {
		// The status bits share the byte at offset 7 with the error nibble and are tested in the
		// order 0x10, 0x20, 0x40, so 0x30 yields "HL"; with none of them set the result is "AL".
		adr = 0x107 + (charge_nr * 0x20);
		if ((IEB_Data.get(adr) & 0x10) == 0x10) {
			return "HL";
		}
		if ((IEB_Data.get(adr) & 0x20) == 0x20) {
			return "NL";
		}
		if ((IEB_Data.get(adr) & 0x40) == 0x40) {
			return "LE";
		}
		return "AL";
	}

	public String GET_charge_warning(int charge_nr) {
		adr = 0x106 + (charge_nr * 0x20);
		// Only the lowest set bit of the low four counts: 0x06 picks bit 0x02, so index 2 selects
		// a key from the inherited warnings array, which is then looked up in the inherited
		// bundle. No bit set, or any exception during the lookup, yields "-".
		int i = 0;
		if ((IEB_Data.get(adr) & 0x01) == 0x01) {
			i = 1;
		} else if ((IEB_Data.get(adr) & 0x02) == 0x02) {
			i = 2;
		} else if ((IEB_Data.get(adr) & 0x04) == 0x04) {
			i = 3;
		} else if ((IEB_Data.get(adr) & 0x08) == 0x08) {
			i = 4;
		} else {
			return "-";
		}
		try {
			return bundle.getString(warnings[i]);
		} catch (Exception e) {
			return "-";
		}
	}

	public String GET_charge_error(int charge_nr) {
		adr = 0x107 + (charge_nr * 0x20);
		try {
			// The low nibble of offset 7 indexes the inherited errors array; any exception from
			// the index or the bundle lookup becomes "-".
			return bundle.getString(errors[IEB_Data.get(adr) % 16]);
		} catch (Exception e) {
			return "-";
		}
	}

	public float GET_charge_u_start(int charge_nr) {
		adr = 0x108 + (charge_nr * 0x20);
		// The nominal voltage byte is scaled by (factor + 50) / 100, with the factor at record
		// offset 0x12: 24 and 180 give 24 * 2.3 = 55.2. The maximum and end voltages use offsets
		// 0x13 and 0x14 the same way.
		return (float) IEB_Data.get(adr) * ((((float) IEB_Data.get(adr + 0x0a)) + 50f) / 100f);
	}

	public float GET_charge_u_max(int charge_nr) {
		adr = 0x108 + (charge_nr * 0x20);
		return (float) IEB_Data.get(adr) * ((((float) IEB_Data.get(adr + 0x0b)) + 50f) / 100f);
	}

	public float GET_charge_u_ende(int charge_nr) {
		// Returns 0 with errorflag 1 when GET_charge_error hands back the "-" literal from its
		// fallback branch; that call moves adr, which is why adr is set again below.
		if (GET_charge_error(charge_nr) == "-") {
			errorflag = 1;
			errortext = "-";
			return 0.0f;
		}
		adr = 0x108 + (charge_nr * 0x20);
		return (float) IEB_Data.get(adr) * ((((float) IEB_Data.get(adr + 0x0c)) + 50f) / 100f);
	}

	public float GET_charge_i_ende(int charge_nr) {
		adr = 0x115 + (charge_nr * 0x20);
		// Offset 0x15 is scaled by the charger current byte at 0xC1, read directly so adr stays on
		// the record: 20 and 50 give 5.0.
		return (float) IEB_Data.get(adr) * (float) IEB_Data.get(0xc1) / 200f;
	}

	public float GET_charge_Ah_HL(int charge_nr) {
		adr = 0x11c + (charge_nr * 0x20);
		// Two bytes at offset 0x1C in tenths, so 800 gives 80.0.
		return ((float) IEB_Data.get(adr) + (float) IEB_Data.get(adr + 1) * 256f) / 10f;
	}

	public float GET_charge_Ah_NL(int charge_nr) {
		// No NL amount is reported while the status reads "HL"; the == test matches the literal
		// GET_charge_loading_status returns.
		if (GET_charge_loading_status(charge_nr) == "HL") {
			return 0f;
		}

		adr = 0x11e + (charge_nr * 0x20);
		if (IEB_Data.get(adr) == 0) {
			return 0f;
		}

		// Offset 0x1E holds a total that still includes HL, so HL is subtracted: 1200 with an HL
		// of 80.0 gives 40.0. Both bytes are read before GET_charge_Ah_HL moves adr, since Java
		// evaluates operands left to right.
		return (((float) IEB_Data.get(adr) + (float) IEB_Data.get(adr + 1) * 256f) / 10f) - GET_charge_Ah_HL(charge_nr);
	}

	public float GET_charge_Ah_gesamt_o_AGL(int charge_nr) {
		// Recomputed from both getters on every call, so an HL of 80.0 and an NL of 40.0 give
		// 120.0.
		return GET_charge_Ah_HL(charge_nr) + GET_charge_Ah_NL(charge_nr);
	}

	public float GET_charge_Ah_gesamt_m_AGL(int charge_nr) {
		adr = 0x11a + (charge_nr * 0x20);
		return ((float) IEB_Data.get(adr) + (float) IEB_Data.get(adr + 1) * 256f) / 10f;
	}

	public float GET_charge_loaded_Ah_of_Kn(int charge_nr) {
		adr = 0x10a + (charge_nr * 0x20);
		// Percent of 1.14 times the rated Ah: 100 / (400 * 1.14) * 228 = 50.0. A rated Ah of 0
		// makes the float divisor 0, giving Infinity, or NaN when the loaded amount is also 0.
		return (100f / ((IEB_Data.get(adr) + IEB_Data.get(adr + 1) * 256f) * 1.14f)) * GET_charge_Ah_gesamt_o_AGL(charge_nr);
	}

	public float GET_charge_loaded_Ah_of_Kn_B70(int charge_nr) {
		adr = 0x10a + (charge_nr * 0x20);
		// Same percentage as GET_charge_loaded_Ah_of_Kn; the rated Ah bytes are read before the
		// nested getter moves adr.
		float result_kn = (100f / ((IEB_Data.get(adr) + IEB_Data.get(adr + 1) * 256f) * 1.14f)) * GET_charge_Ah_gesamt_o_AGL(charge_nr);

		// Zählt die Ladung in der passenden Gruppe (nachgeladene Ah in % der Nennkapazität)
		if (result_kn <= 0) {
			count_TL++;
		}
		// The ranges do not overlap, so each call adds at most one count, and 50.0 goes to
		// count_40_70. A NaN result fails every test and counts nowhere, while Infinity lands in
		// count_70_max.
		if ((result_kn > 0) && (result_kn < 20)) {
			count_0_20++;
		}
		if ((result_kn >= 20) && (result_kn < 40)) {
			count_20_40++;
		}
		if ((result_kn >= 40) && (result_kn < 70)) {
			count_40_70++;
		}
		if (result_kn >= 70) {
			count_70_max++;
		}


		return result_kn;
	}

	public float GET_charge_factor(int charge_nr) {
		float factor = 0f;
		// A factor is given only for charges with status "LE" and a positive HL amount, which also
		// keeps the division below away from 0.
		if ((GET_charge_Ah_HL(charge_nr) <= 0f) || (GET_charge_loading_status(charge_nr) != "LE")) {
			errorflag = 1;
			errortext = "";
			return 0f;
		}
		// 0.98 times total over HL: 100 over 80 gives 1.225. A result above 1.30, such as 120 over
		// 80 giving 1.47, is rejected with errorflag 1.
		factor = 0.98f * (GET_charge_Ah_gesamt_o_AGL(charge_nr) / GET_charge_Ah_HL(charge_nr));
		if (factor > 1.30f) {
			errorflag = 1;
			errortext = "";
			return 0f;
		}
		return factor;
	}

	public Time GET_charge_ladezeit_o_AGL(int charge_nr) {
		adr = 0x118 + (charge_nr * 0x20);
		// The two-byte count at offset 0x18 is wrapped as the millisecond value of a Time;
		// GET_charge_end_time reads it back with getTime and adds it as minutes. The uptime at
		// 0x16 is wrapped the same way.
		return new Time((long) IEB_Data.get(adr) + (long) IEB_Data.get(adr + 1) * 256l); //milliseconds
	}

	public Time GET_charge_uptime(int charge_nr) {
		adr = 0x116 + (charge_nr * 0x20);
		return new Time((long) IEB_Data.get(adr) + (long) (IEB_Data.get(adr + 1) * 256)); //milliseconds
	}


	//////////////////////////////////////////////////////////////////////////////////
	public float GET_charge_Tamb_max(int charge_nr) {
		// A zero byte means no reading; otherwise the byte counts half degrees from -25, so 90
		// gives 20.0.
		adr = 0x110 + (charge_nr * 0x20);
		if (IEB_Data.get(adr) == 0) {
			errorflag = 1;
			errortext = " ";
			return 0f;    // keine Temperaturdatenerfassung
		}

		return (float) IEB_Data.get(adr) / 2f - 25f;
	}

	public float GET_charge_Tbat_max(int charge_nr) {
		adr = 0x111 + (charge_nr * 0x20);
		// Both 0 and 0xFF are treated as no reading here.
		if ((IEB_Data.get(adr) == 0xff) || (IEB_Data.get(adr) == 0)) {
			errorflag = 1;
			errortext = " ";
			return 0f;
		}
		return (float) IEB_Data.get(adr) / 2f - 25f;
	}
	/////////////////////////////////////////////////////////////////////////////////

	public Calendar GET_charge_start_time(int charge_nr) {
		adr = 0x102 + (charge_nr * 0x20);
		// The high nibble of byte 3 is added to 2009 for the year and its low nibble is the month,
		// passed as month - 1 because Calendar months start at 0. Day, hour and minute are BCD
		// bytes turned into binary by subtracting 6 per tens digit, so 0x23 is 35 - 2 * 6 = 23.
		int year = (IEB_Data.get(adr + 3) / 16) + 2009;
		int month = IEB_Data.get(adr + 3) % 16;
		int day = IEB_Data.get(adr + 2) - (IEB_Data.get(adr + 2) / 16) * 0x6;
		// The hour is shifted by ConVision_FileReader_Main.timezoneUTC_hour; Calendar is lenient
		// by default, so an hour past 23 rolls into the next day.
		int hour = IEB_Data.get(adr + 1) - (IEB_Data.get(adr + 1) / 16) * 0x6 + ConVision_FileReader_Main.timezoneUTC_hour;
		int minute = IEB_Data.get(adr) - (IEB_Data.get(adr) / 16) * 0x6;
		Calendar time = Calendar.getInstance();
		time.set(year, (month - 1), day, hour, minute);
		return time;
	}

	public Calendar GET_charge_end_time(int charge_nr) {
		// The Time holds the raw count, which is added here as minutes, so a count of 90 moves the
		// start by an hour and a half.
		int minutes = (int) GET_charge_ladezeit_o_AGL(charge_nr).getTime();
		Calendar time = GET_charge_start_time(charge_nr);
		time.add(Calendar.MINUTE, minutes);
		return time;
	}

	public String GET_charge_id_chip_serial_number(int charge_nr) {
		errorflag = 2;
		errortext = "N/A";
		return "";
	}

	public String GET_serial_number() {
		errorflag = 2;
		errortext = "N/A";
		return "";
	}

	/**
	 * Unlike the String stubs this one yields null, as do the other Calendar and Time stubs below.
	 */
	public Calendar GET_software_build_time() {
		errorflag = 2;
		errortext = "N/A";
		return null;
	}

	public String GET_bootloader_version() {
		errorflag = 2;
		errortext = "N/A";
		return "";
	}

	public Calendar GET_bootloader_build_time() {
		errorflag = 2;
		errortext = "N/A";
		return null;
	}

	public String GET_software_target() {
		errorflag = 2;
		errortext = "N/A";
		return "";
	}

	public Calendar GET_dguv_time() {
		errorflag = 2;
		errortext = "N/A";
		return null;
	}


	///////////////////////////////////////////////////////////////////////////
	public int GET_warning_T_sensor_error(int chargecount) {
		// Per-charge warning counters are not held in this layout, and the argument is ignored.
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_warning_no_pressure(int chargecount) {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_warning_undertemp_batt(int chargecount) {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_warning_critic_temp_batt(int chargecount) {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_number_of_chargings_new(int chargecount) {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public float GET_charge_Tbat_start(int charge_nr) {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public float GET_charge_Tbat_last(int charge_nr) {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	/////////////////////////////////////////////////////////////////////////////////
	public int GET_error_FALSE_BATTERY() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_TEMP_UNDERRANGE() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_TEMP_OVERRANGE() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_UNDERTEMP_BATT() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_OVERTEMP_BATT() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_I2C2_bus_error() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_SPI_bus_error() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_SPI2_bus_error() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_CAN_bus_error() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_CAN2_bus_error() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_1Wire_bus_error() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_RS232_bus_error() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_CRC() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_MISSING_DATA() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_DATA_CONTENT() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_MISSING_IOEXP() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_NO_ID_CHIP() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_2_ID_CHIPS() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_MISSING_I2C_COMP() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_ext_CAN_box() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_I2C_ADDRESS() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_I2C_MEM1() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_I2C_MEM2() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_I2C_RTC() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_I2C_1WIRE() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_FALSE_REL_FUNC() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_UNALLOWED_CURRENT() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_NO_WIRELESS_SYNC() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_OUTPUT_SHORTED() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_MISSING_MODULE() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_PLUS_MODULE() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_VOLTAGE_OOR() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_WATCHDOG_TIMER() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	/////////////////////////////////////////////////////////////////////////////////
	public int GET_error_counter_battery() {
		// These error group counters have no stored source here, so each returns 0 with errorflag
		// 2.
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_counter_timing() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_counter_temperature() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_counter_bus() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_counter_plausibility() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_counter_charger() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_error_counter_misc() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_under_10_nominal_capacity() {
		// Ten-percent buckets are not held here; only the under-20, 20-40, 40-70 and above-70
		// splits read above are available.
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_10_20_nominal_capacity() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_20_30_nominal_capacity() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_30_40_nominal_capacity() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_40_50_nominal_capacity() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_50_60_nominal_capacity() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_60_70_nominal_capacity() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_70_80_nominal_capacity() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_80_90_nominal_capacity() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_more_90_nominal_capacity() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_90_100_nominal_capacity() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}


	/////////////////////////////////////////////////////////////////////////////////
	public int GET_event_Ah_100_110_nominal_capacity() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_110_120_nominal_capacity() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_120_130_nominal_capacity() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_130_140_nominal_capacity() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_140_150_nominal_capacity() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_more_150_nominal_capacity() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_under_10_nominal_capacity_error_helper() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_under_10_nominal_capacity_error() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_10_20_nominal_capacity_error() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_20_30_nominal_capacity_error() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_30_40_nominal_capacity_error() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_40_50_nominal_capacity_error() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_50_60_nominal_capacity_error() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_60_70_nominal_capacity_error() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_70_80_nominal_capacity_error() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_80_90_nominal_capacity_error() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_90_100_nominal_capacity_error() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}


	/////////////////////////////////////////////////////////////////////////////////
	public int GET_event_Ah_100_110_nominal_capacity_error() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_110_120_nominal_capacity_error() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_120_130_nominal_capacity_error() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_130_140_nominal_capacity_error() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_140_150_nominal_capacity_error() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_Ah_more_150_nominal_capacity_error() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	/////////////////////////////////////////////////////////////////////////////////
	public int SET_pr_program_address(int programm_adr) {
		// The address argument is ignored and nothing changes; the result is always 0.
		errorflag = 2;
		errortext = "N/A";
		return 0;

	}

	public int GET_modules_nr() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_supply_current() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_abort_during_error_HL() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public int GET_event_abort_during_error_NL() {
		errorflag = 2;
		errortext = "N/A";
		return 0;
	}

	public String GET_optionfunc2() {
		errorflag = 2;
		errortext = "N/A";
		return "";
	}

	public String GET_charge_loading_status2(int charge_nr) {
		errorflag = 2;
		errortext = "N/A";
		return "";
	}

	public String GET_battery_cable_cross_area_awg() {
		errorflag = 2;
		errortext = "N/A";
		return "";
	}

	public String GET_alternative_battery_cable_cross_area_awg() {
		errorflag = 2;
		errortext = "N/A";
		return "";
	}

	public float GET_charge_Tbat_max_fahrenheit(int charge_nr) {
		errorflag = 2;
		errortext = "N/A";
		return 0f;

	}

	public float GET_charge_Tbat_start_fahrenheit(int charge_nr) {
		errorflag = 2;
		errortext = "N/A";
		return 0f;
	}

	public float GET_charge_Tbat_last_fahrenheit(int charge_nr) {
		errorflag = 2;
		errortext = "N/A";
		return 0f;
	}

	public Time GET_charge_ladezeit_HL(int charge_nr) {
		// Separate HL and NL charge times are not stored; only the combined count behind
		// GET_charge_ladezeit_o_AGL is.
		errorflag = 2;
		errortext = "N/A";
		return null;

	}

	public Time GET_charge_ladezeit_NL(int charge_nr) {
		errorflag = 2;
		errortext = "N/A";
		return null;

	}

}
