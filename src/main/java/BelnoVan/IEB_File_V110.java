/*
 * Decodes a charger memory dump held in IEB_Data, a list of values indexed by address, into
 * readable settings and charge history. Charger settings sit at 192 to 199, program records are 8
 * bytes wide from 64, charge records are 32 bytes wide from 258, and chip serial numbers are 16
 * bytes wide from 8448. Many getters read a type code byte, find the row of specs.Specification_1
 * whose first column matches it, and take a factor or a text from that row. When no row matches,
 * they set errorflag and errortext and return a neutral value. Every getter writes the inherited
 * adr field, so a getter that calls another must read its own bytes before that call. The five
 * counters fill only as GET_charge_loaded_Ah_of_Kn_B70 is called for each charge, so the event
 * getters report totals only after those calls.
 */
package BelnoVan;

import java.util.Calendar;
import java.util.Date;

public class IEB_File_V110 extends IEB_File_V109 {
	IEB_File_V110(String filename) {
		super(filename);
	}

	/**
	 * Tallies of charge records by the percentage from GET_charge_loaded_Ah_of_Kn_B70; they start
	 * at zero for each instance and only grow.
	 */
	int count_TL =0;
	int count_0_20 =0;
	int count_20_40 =0;
	int count_40_70 =0;
	int count_70_max =0;



		@Override
	public int GET_charger_voltage() {
		// Little-endian 16-bit value with the low byte at 192 and the high byte at 193, so bytes
		// 0x34 and 0x12 give 0x1234.
		adr = 192;
		return IEB_Data.get(adr) + (IEB_Data.get(adr+1)<<8);
	}

	@Override
	public int GET_charger_current() {
		adr = 194;
		return IEB_Data.get(adr) + (IEB_Data.get(adr+1)<<8);
	}

	@Override
	public String GET_devicefunc() {
		adr = 196;
		// Masking with 255 keeps a single byte even if the stored value is negative; a value of 10
		// prints as "0A H".
		return String.format("%02X H", IEB_Data.get(adr)&255);
	}
	
	@Override
	public String GET_optionfunc() {
		adr = 197;
		return String.format("%02X H", IEB_Data.get(adr)&255);
	}

	@Override
	public String GET_relais12() {
		adr = 198;
		return String.format("%02X H", IEB_Data.get(adr)&255);
	}

	@Override
	public String GET_relais34() {
		adr = 199;
		return String.format("%02X H", IEB_Data.get(adr)&255);
	}

	@Override
	public float GET_pr_battery_voltage(int program_nr) {
		// The voltage byte is at offset 0 of the program record and the type code at offset 4.
		adr = 64+(program_nr*8);
		for (int i = 0; i < specs.Specification_1.size(); i++) {
			// An empty code cell is read as -1 so parseInt does not throw. Unlike the other
			// lookups, this loop compares every row, and a failed lookup returns -1.
			if (IEB_Data.get(adr+4) == Integer.parseInt(specs.Specification_1.get(i).get(0).equals("") ? "-1" : specs.Specification_1.get(i).get(0))) {
				// Column 3 holds the voltage per unit and may use a decimal comma; a byte of 12
				// times 2,0 gives 24.0.
				return IEB_Data.get(adr)*Float.parseFloat(specs.Specification_1.get(i).get(3).replace(",", "."));
			}
		}
		errorflag = 1;
		errortext = bundle.getString("spec aktualisieren");
		return -1;
	}

	@Override
	public int GET_pr_Ah_from(int program_nr) {
		adr = 65+(program_nr*8);
		// Capacity is 13 bits: the low byte plus the low 5 bits of the next byte as the high part,
		// so bytes 200 and 33 give 200 + 1*256 = 456.
		return IEB_Data.get(adr) + ((IEB_Data.get(adr+1)%32)<<8);
	}

	@Override
	public float GET_pr_Ah_to(int program_nr) {

		// Charger current as a percentage of capacity, so 50 over 500 gives 10. It is computed
		// before adr is set below because both calls overwrite adr. A zero capacity makes j
		// infinite, and it then falls to the fallback row.
		float j = (float)GET_charger_current()/(float)GET_pr_Ah_from(program_nr)*100;
		int i;

		adr = 68+(program_nr*8);
		// The byte at 253 picks which group of Specification_2 rows supplies the factor.
		int AD8 = IEB_Data.get(253);

		float factor = 0;

		// Reaching the last index ends with an error before that row is compared, so the last row
		// of Specification_1 serves only as an end marker. On a match, i stays at the matching
		// row.
		for (i = 0; i < specs.Specification_1.size(); i++) {
			if (i==specs.Specification_1.size()-1) {
				errorflag = 1;
				errortext = bundle.getString("spec aktualisieren");
				return 0;
			}
			if (IEB_Data.get(adr) == Integer.parseInt(specs.Specification_1.get(i).get(0).equals("") ? "-1" : specs.Specification_1.get(i).get(0))) {
				break;
			}
		}

		// An "x" in column 2 means the factor depends on the current percentage j rather than
		// being a fixed number.
		if (specs.Specification_1.get(i).get(2).equals("x")) {
			if (AD8 == 0 || AD8 == 1 || AD8 == 4 || AD8 == 6 || AD8 == 7 || AD8 == 8 || AD8 == 9) {
				// Rows are tried from the highest index down, with column 2 as an upper bound, and
				// the first fitting row gives its column 4 factor; row 1 is the fallback. With j =
				// 10 and limits of 5 in row 4 and 15 in row 3, row 3's factor is used.
				if (j <= Float.parseFloat(specs.Specification_2.get(4).get(2).replace(",", "."))) {
					factor = Float.parseFloat(specs.Specification_2.get(4).get(4).replace(",", "."));
				} else if (j <= Float.parseFloat(specs.Specification_2.get(3).get(2).replace(",", "."))) {
					factor = Float.parseFloat(specs.Specification_2.get(3).get(4).replace(",", "."));
				} else if (j <= Float.parseFloat(specs.Specification_2.get(2).get(2).replace(",", "."))) {
					factor = Float.parseFloat(specs.Specification_2.get(2).get(4).replace(",", "."));
				} else {
					factor = Float.parseFloat(specs.Specification_2.get(1).get(4).replace(",", "."));
				}
			} else if (AD8 == 2 ) {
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
				// AD8 5 uses rows 14 down to 11. Any AD8 value not named in these branches leaves
				// factor at 0, so the result is 0.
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
			factor = Float.parseFloat(specs.Specification_1.get(i).get(2).replace(",", "."));
		}

		// This call sets adr back to the program's capacity address; 500 Ah times a factor of 1,2
		// gives 600.
		return GET_pr_Ah_from(program_nr)*factor;
	}

	@Override
	public String GET_pr_battery_type(int program_nr) {
		// The type code is at offset 4 of the program record, and the same end-marker lookup as in
		// GET_pr_Ah_to applies.
		adr = 68+(program_nr*8);

		for (int i = 0; i < specs.Specification_1.size(); i++) {
			if (i==specs.Specification_1.size()-1) {
				errorflag = 1;
				errortext = bundle.getString("spec aktualisieren");
				return "";
			}
			if (IEB_Data.get(adr) == Integer.parseInt(specs.Specification_1.get(i).get(0).equals("") ? "-1" : specs.Specification_1.get(i).get(0))) {
				// An empty cell comes back as a single space, which keeps "" for the not-found
				// case only.
				return specs.Specification_1.get(i).get(6).equals("") ? " " : specs.Specification_1.get(i).get(6);
			}
		}
		return "";
	}

	@Override
	public String GET_pr_specification(int program_nr) {
		adr = 68+(program_nr*8);

		for (int i = 0; i < specs.Specification_1.size(); i++) {
			if (i==specs.Specification_1.size()-1) {
				errorflag = 1;
				errortext = bundle.getString("spec aktualisieren");
				return "";
			}
			if (IEB_Data.get(adr) == Integer.parseInt(specs.Specification_1.get(i).get(0).equals("") ? "-1" : specs.Specification_1.get(i).get(0))) {
				return specs.Specification_1.get(i).get(7).equals("") ? " " : specs.Specification_1.get(i).get(7);
			}
		}
		return "";
	}

	@Override
	public String GET_pr_characteristic(int program_nr) {
		adr = 68+(program_nr*8);
		// Flag byte at offset 7 of the program record.
		int adr2 = 68+3+(program_nr*8);
		int i;

		for (i = 0; i < specs.Specification_1.size(); i++) {
			if (i==specs.Specification_1.size()-1) {
				errorflag = 1;
				errortext = bundle.getString("spec aktualisieren");
				return "";
			}
			if (IEB_Data.get(adr) == Integer.parseInt(specs.Specification_1.get(i).get(0).equals("") ? "-1" : specs.Specification_1.get(i).get(0))) {
				break;
			}
		}

		// Bit 4 of the flag byte selects column 5 instead of column 4 of the matched row.
		if ((IEB_Data.get(adr2) & 16) == 16) {
			return specs.Specification_1.get(i).get(5).equals("") ? " " : specs.Specification_1.get(i).get(5);
		} else {
			return specs.Specification_1.get(i).get(4).equals("") ? " " : specs.Specification_1.get(i).get(4);
		}
	}

	@Override
	public float GET_charge_rated_voltage(int charge_nr) {
		// Within the charge record, the voltage byte sits at offset 6 and the type code at offset
		// 10.
		adr = 264+(charge_nr*32);
		int adr2 = 268+(charge_nr*32);
		int i;

		for (i = 0; i < specs.Specification_1.size(); i++) {
			if (i==specs.Specification_1.size()-1) {
				errorflag = 1;
				errortext = bundle.getString("spec aktualisieren");
				return 0;
			}
			if (IEB_Data.get(adr2) == Integer.parseInt(specs.Specification_1.get(i).get(0).equals("") ? "-1" : specs.Specification_1.get(i).get(0))) {
				break;
			}
		}

		// Column 3 scales the stored voltage byte, as in GET_pr_battery_voltage, but here the last
		// row is never matched.
		float factor = Float.parseFloat(specs.Specification_1.get(i).get(3).replace(",", "."));

		return IEB_Data.get(adr) * factor;
	}

	@Override
	public float GET_charge_rated_current(int charge_nr) {
		
		adr = 264+2+(charge_nr*32);
		// Integer division keeps the top 3 bits of the first byte, and the second byte supplies
		// the higher bits, so bytes 64 and 2 give 2 + 16 = 18.
		float i = IEB_Data.get(adr)/32 + IEB_Data.get(adr+1)*8;
		// The value is in tenths of a percent of capacity: 18 with 500 Ah gives 18*0.1*500*0.01 =
		// 9. The byte reads above come first because GET_charge_Ah_from overwrites adr.
		i = i * 0.1f * GET_charge_Ah_from(charge_nr) * 0.01f;
		
		// The result is capped at the charger current read from 194.
		if (i > GET_charger_current()) {
			return GET_charger_current();
		} else {
			return i;
		}
	}

	@Override
	public int GET_charge_Ah_from(int charge_nr) {
		// Same 13-bit layout as GET_pr_Ah_from, at offset 7 of the charge record.
		adr = 264+1+(charge_nr*32);
		return IEB_Data.get(adr) + ((IEB_Data.get(adr+1)%32)<<8);
	}

	@Override
	public float GET_charge_Ah_to(int charge_nr) {

		// Same factor selection as GET_pr_Ah_to, using the charge record's capacity and the type
		// code at offset 10.
		float j = (float)GET_charger_current()/(float)GET_charge_Ah_from(charge_nr)*100;
		int i;

		adr = 268+(charge_nr*32);
		int AD8 = IEB_Data.get(253);

		float factor = 0;

		for (i = 0; i < specs.Specification_1.size(); i++) {
			if (i==specs.Specification_1.size()-1) {
				errorflag = 1;
				errortext = bundle.getString("spec aktualisieren");
				return 0;
			}
			if (IEB_Data.get(adr) == Integer.parseInt(specs.Specification_1.get(i).get(0).equals("") ? "-1" : specs.Specification_1.get(i).get(0))) {
				break;
			}
		}

		if (specs.Specification_1.get(i).get(2).equals("x")) {
			if (AD8 == 0 || AD8 == 1 || AD8 == 4 || AD8 == 6 || AD8 == 7 || AD8 == 8 || AD8 == 9) {
				if (j <= Float.parseFloat(specs.Specification_2.get(4).get(2).replace(",", "."))) {
					factor = Float.parseFloat(specs.Specification_2.get(4).get(4).replace(",", "."));
				} else if (j <= Float.parseFloat(specs.Specification_2.get(3).get(2).replace(",", "."))) {
					factor = Float.parseFloat(specs.Specification_2.get(3).get(4).replace(",", "."));
				} else if (j <= Float.parseFloat(specs.Specification_2.get(2).get(2).replace(",", "."))) {
					factor = Float.parseFloat(specs.Specification_2.get(2).get(4).replace(",", "."));
				} else {
					factor = Float.parseFloat(specs.Specification_2.get(1).get(4).replace(",", "."));
				}
			} else if (AD8 == 2 ) {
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
			factor = Float.parseFloat(specs.Specification_1.get(i).get(2).replace(",", "."));
		}

		return GET_charge_Ah_from(charge_nr)*factor;
	}

	@Override
	public String GET_charge_battery_type(int charge_nr) {
		adr = 268+(charge_nr*32);

		for (int i = 0; i < specs.Specification_1.size(); i++) {
			if (i==specs.Specification_1.size()-1) {
				errorflag = 1;
				errortext = bundle.getString("spec aktualisieren");
				return "";
			}
			if (IEB_Data.get(adr) == Integer.parseInt(specs.Specification_1.get(i).get(0).equals("") ? "-1" : specs.Specification_1.get(i).get(0))) {
				return specs.Specification_1.get(i).get(6).equals("") ? " " : specs.Specification_1.get(i).get(6);
			}
		}
		return "";
	}

	@Override
	public String GET_charge_specification(int charge_nr) {
		adr = 268+(charge_nr*32);

		for (int i = 0; i < specs.Specification_1.size(); i++) {
			if (i==specs.Specification_1.size()-1) {
				errorflag = 1;
				errortext = bundle.getString("spec aktualisieren");
				return "";
			}
			if (IEB_Data.get(adr) == Integer.parseInt(specs.Specification_1.get(i).get(0).equals("") ? "-1" : specs.Specification_1.get(i).get(0))) {
				return specs.Specification_1.get(i).get(7).equals("") ? " " : specs.Specification_1.get(i).get(7);
			}
		}
		return "";
	}

	@Override
	public String GET_charge_characteristic(int charge_nr) {
		adr = 268+(charge_nr*32);
		// Flag byte at offset 13; bit 4 picks column 5 as it does for programs.
		int adr2 = 271+(charge_nr*32);
		int i;

		for (i = 0; i < specs.Specification_1.size(); i++) {
			if (i==specs.Specification_1.size()-1) {
				errorflag = 1;
				errortext = bundle.getString("spec aktualisieren");
				return "";
			}
			if (IEB_Data.get(adr) == Integer.parseInt(specs.Specification_1.get(i).get(0).equals("") ? "-1" : specs.Specification_1.get(i).get(0))) {
				break;
			}
		}

		if ((IEB_Data.get(adr2) & 16) == 16) {
			return specs.Specification_1.get(i).get(5).equals("") ? " " : specs.Specification_1.get(i).get(5);
		} else {
			return specs.Specification_1.get(i).get(4).equals("") ? " " : specs.Specification_1.get(i).get(4);
		}
	}

	@Override
	public String GET_charge_form_desulf(int charge_nr) {
		adr = 269+(charge_nr*32);
		// Bit 6 takes precedence over bit 7 when both are set.
		if ((IEB_Data.get(adr) &64) == 64) {
			return "Form.";
		} else if ((IEB_Data.get(adr) & 128) == 128) {
			return "Desulf.";
		} else {
			return "-";
		}
	}

	@Override
	public int GET_charge_temperature_compensation(int charge_nr) {
		adr = 269+(charge_nr*32);
		// The low nibble n gives (n-1)*5-20, so n = 1 gives -20, n = 5 gives 0 and n = 15 gives
		// 50. A zero nibble flags a sensor error and returns 0.
		if ((IEB_Data.get(adr) & 15) > 0) {
			return (((IEB_Data.get(adr) % 16)-1)*5)-20;
		} else {
			errorflag = 1;
			errortext = "Sensor";
			return 0;
		}
	}
	
	@Override
	public String GET_charge_loading_status(int charge_nr) {
		adr = 262+(charge_nr*32);
		// Bits 4, 5 and 6 are checked in that order, so the lowest set bit decides; if none is
		// set, the result is "AL".
		if ((IEB_Data.get(adr) & 16) == 16) {
			return "HL";
		} else if ((IEB_Data.get(adr) & 32) == 32) {
			return "NL";
		} else if ((IEB_Data.get(adr) & 64) == 64) {
			return "LE";
		} else {
			return "AL";
		}
	}
	
	@Override
	public String GET_charge_warning(int charge_nr) {
		adr = 261+(charge_nr*32);
		int i;
		
		// The lowest set bit among bits 0 to 3 picks entries 1 to 4 of warnings.
		if ((IEB_Data.get(adr) & 1) == 1){
			i=1;
		} else if ((IEB_Data.get(adr) & 2) == 2) {
			i=2;
		} else if ((IEB_Data.get(adr) & 4) == 4) {
			i=3;
		} else if ((IEB_Data.get(adr) & 8) == 8) {
			i=4;
		} else {
			return "-";
		}
		
		// A missing bundle key, or a warnings array too short for the index, yields "-" instead of
		// an exception.
		try {
			return bundle.getString(warnings[i]);
		} catch (Exception e) {
			return "-";
		}
	}
	
	@Override
	public String GET_charge_error(int charge_nr) {
		adr = 262+(charge_nr*32);
		
		try {
			// The low nibble of the byte that GET_charge_loading_status reads indexes errors, so
			// the index runs from 0 to 15.
			return bundle.getString(errors[IEB_Data.get(adr) % 16]);
		} catch (Exception e) {
			return "-";
		}
	}

	@Override
	public float GET_charge_u_start(int charge_nr) {
		adr = 263+(charge_nr*32);
		// The stored byte is scaled by (factor byte + 50)/200, with the factor byte 11 positions
		// further on; bytes 120 and 100 give 120*150/200 = 90.
		return IEB_Data.get(adr)*(IEB_Data.get(adr+11)+50f)/200f;
	}

	@Override
	public float GET_charge_u_max(int charge_nr) {
		adr = 263+(charge_nr*32);
		// Same as GET_charge_u_start, but the factor byte is 12 positions further on.
		return IEB_Data.get(adr)*(IEB_Data.get(adr+12)+50f)/200f;
	}

	@Override
	public float GET_charge_i_ende(int charge_nr) {
		adr = 277+(charge_nr*32);
		// Scales the byte by the charger current read directly from 194 and 195, so adr stays on
		// this record; a charger current of 400 and a byte of 10 give 20.
		return IEB_Data.get(adr)*(IEB_Data.get(194)+IEB_Data.get(195)*256f)/200f;
	}

	@Override
	public float GET_charge_loaded_Ah_of_Kn(int charge_nr) {
		adr = 265+(charge_nr*32);
		// The whole capacity (low byte plus the low 5 bits of the next) is scaled by 1.14. A zero
		// capacity gives an infinite or NaN result.
		return 100f/((IEB_Data.get(adr)+IEB_Data.get(adr+1)%32*256)*1.14f)*GET_charge_Ah_gesamt_m_AGL(charge_nr);
	}

	@Override
	public float GET_charge_loaded_Ah_of_Kn_B70(int charge_nr) {
		adr = 265+(charge_nr*32);

		// Same percentage as GET_charge_loaded_Ah_of_Kn: capacity 500 and a value of 285 from
		// GET_charge_Ah_gesamt_m_AGL give 285*100/570 = 50.
		float result_kn = 100f/((IEB_Data.get(adr)+IEB_Data.get(adr+1)%32*256)*1.14f)*GET_charge_Ah_gesamt_m_AGL(charge_nr);
		// Each call adds one to exactly one counter, except for NaN, which fails every test;
		// infinity lands in count_70_max. A record read twice is counted twice.
		if (result_kn <=0){
			count_TL++;
		}
		if (result_kn >0 && result_kn <20){
			count_0_20++;
		}
		if (result_kn >=20 && result_kn <40){
			count_20_40++;
		}
		if (result_kn >=40 && result_kn <70){
			count_40_70++;
		}
		if (result_kn >=70){
			count_70_max++;
		}
		return result_kn;
	}

	@Override
	public int GET_event_deep_discharge_B70(){
		return count_TL;
	}
	@Override
	public int GET_event_Ah_more_70_nominal_capacity_B70(){
		return count_70_max;
	}
	@Override
	public int GET_event_Ah_40_70_nominal_capacity_B70(){
		return count_40_70;
	}
	@Override
	public int GET_event_Ah_20_40_nominal_capacity_B70(){
		return count_20_40;
	}
	@Override
	public int GET_event_Ah_under_20_nominal_capacity_B70(){
		return count_0_20;
	}
	
	@Override
	public Calendar GET_charge_start_time(int charge_nr) {
		adr = 258+(charge_nr*32);
		
		// The date is packed across three bytes. The third byte's high nibble is years since 2013
		// and its low nibble is the month, 1 to 12; the second byte's top 5 bits are the day.
		int year = IEB_Data.get(adr+2)/16 + 2013;
		int month = IEB_Data.get(adr+2)%16;
		
		int day = IEB_Data.get(adr+1)/8;
		// Hour has 5 bits: the low 3 bits of the second byte form its high part and the top 2 bits
		// of the first byte its low part, so bytes 0x80 and 0x03 give 2 + 12 = 14 before the time
		// zone offset is added. An hour past 23 rolls into the next day because the default
		// Calendar is lenient.
		int hour = IEB_Data.get(adr)/64 + (IEB_Data.get(adr+1)%8)*4 + ConVision_FileReader_Main.timezoneUTC_hour;
		// The low 6 bits of the first byte hold the minute.
		int minute = IEB_Data.get(adr)%64;
		
		// Jahr in der Vergangenheit korrigieren //
		Calendar currentDate = Calendar.getInstance();
		currentDate.setTime(new Date());
		// Years from 2016 up to four years before the current year are moved four years forward;
		// the 4-bit field alone reaches only 2013 + 15.
		if (year >= 2016 && year <= currentDate.get(Calendar.YEAR)-4) {
			year += 4;
		}
		
		Calendar time = Calendar.getInstance();
		// Calendar months start at 0, hence month-1. Seconds and milliseconds keep the values set
		// by getInstance.
		time.set(year, month-1, day, hour, minute);

		return time;
	}

	@Override
	public String GET_charge_id_chip_serial_number(int charge_nr) {
		adr = 8448 +(charge_nr*16);
		
		if (IEB_Data.size() > 8448) {
			// Six bytes form a big-endian 48-bit number; the long casts stop the shifts of 32 and
			// 40 from wrapping as they would in int arithmetic.
			long num = (long)IEB_Data.get(adr) << 40; 
			num += (long)IEB_Data.get(adr+1) << 32;
			num += (long)IEB_Data.get(adr+2) << 24;
			num += (long)IEB_Data.get(adr+3) << 16;
			num += (long)IEB_Data.get(adr+4) << 8; 
			num += (long)IEB_Data.get(adr+5); 
			
			// alle 48 Bit gesetzt: kein Chip vorhanden
			if (num == 281474976710655L) {
				num = 0;
			}
			
			// Printed as uppercase hex without leading zeros, so 0x00A1B2C3D4E5 gives "A1B2C3D4E5"
			// and the no-chip case gives "0".
			return String.format ("%1$X", num);
		} else {
			// errorflag 3 with the text "N/A" marks data with no more than 8448 entries.
			errorflag = 3;
			errortext = "N/A";
			return "";
		}
	}
}
