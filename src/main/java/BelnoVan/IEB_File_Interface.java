/*
 * Declares read access to one record of charger and battery data. Scalar getters cover
 * configuration, identity, build times, lifetime totals, event, warning and error counts. Indexed
 * getters cover stored charging programs (by program_nr) and recorded charges (by charge_nr).
 * Times of day and dates come back as Calendar, single-charge durations as java.sql.Time, and
 * totals as float. SET_pr_program_address is the only member whose name marks it as changing
 * state, and the indexed getters take their index directly rather than depending on it.
 */
package BelnoVan;

import java.sql.Time;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Package-private, so only types inside BelnoVan can implement or name this
 * interface. The public modifiers on its members change nothing, since interface methods are
 * public anyway.
 */
interface IEB_File_Interface {
	/**
	 * The type parameter lets one method accept a value of any type together with a text and
	 * return a String; how the two are combined is left to the implementation.
	 */
	public <T> String check_error(T value, String additional_text);

	public int GET_ERROR();

	public int GET_version();

	/**
	 * The data comes back as an ArrayList of boxed Integer, so each element can be null and
	 * reading one unboxes it; callers should not assume whether the list is shared with the
	 * implementation.
	 */
	public ArrayList<Integer> GET_IEB_Data();

	public int GET_charger_voltage();

	public int GET_charger_current();

	public int GET_supply_current();

	public float GET_battery_cable_length();

	public float GET_battery_cable_cross_area();

	/**
	 * Unlike the float cross-area getter above, this returns a String, so it cannot be used in
	 * arithmetic without parsing.
	 */
	public String GET_battery_cable_cross_area_awg();

	/**
	 * The alternative cable is described by the same three getters as the primary one: length,
	 * cross area as float, and cross area as String.
	 */
	public float GET_alternative_battery_cable_length();

	public float GET_alternative_battery_cable_cross_area();

	public String GET_alternative_battery_cable_cross_area_awg();

	/**
	 * The function, option and relay settings below are returned as String, so callers compare or
	 * display text rather than test numeric values.
	 */
	public String GET_devicefunc();

	public String GET_optionfunc();

	public String GET_optionfunc2();

	public String GET_relais12();

	public String GET_relais34();

	public int GET_lcd_brightness();

	public int GET_lcd_contrast();

	public int GET_storage_capacity();

	public int GET_modules_nr();

	public String GET_serial_number();

	/**
	 * Calendar carries a full date as well as a time, unlike the java.sql.Time used for per-charge
	 * durations further down.
	 */
	public Calendar GET_software_build_time();

	public String GET_software_target();

	public String GET_software_version();

	public Calendar GET_bootloader_build_time();

	public String GET_bootloader_version();

	public Calendar GET_dguv_time();

	public int GET_number_of_chargings();

	/**
	 * This is the only count getter that takes a parameter, so its result can depend on the
	 * chargecount a caller passes, while GET_number_of_chargings takes none.
	 */
	public int GET_number_of_chargings_new(int chargecount);

	public int GET_number_of_completed_chargings();

	public float GET_total_charging_time();

	public float GET_total_connection_duration();

	public float GET_Ah_total();

	public float GET_Ah_complete_chargings();

	/**
	 * Deep-discharge and capacity-band counts come in two parallel sets of five getters, the
	 * second set suffixed B70; a caller comparing them needs the matching getter from each set.
	 */
	public int GET_event_deep_discharge();

	public int GET_event_Ah_more_70_nominal_capacity();

	public int GET_event_Ah_40_70_nominal_capacity();

	public int GET_event_Ah_20_40_nominal_capacity();

	public int GET_event_Ah_under_20_nominal_capacity();

	public int GET_event_deep_discharge_B70();

	public int GET_event_Ah_more_70_nominal_capacity_B70();

	public int GET_event_Ah_40_70_nominal_capacity_B70();

	public int GET_event_Ah_20_40_nominal_capacity_B70();

	public int GET_event_Ah_under_20_nominal_capacity_B70();

	/**
	 * A finer set of capacity bands follows as separate getters, one per named range from under_10
	 * up to more_150.
	 */
	public int GET_event_Ah_under_10_nominal_capacity();

	public int GET_event_Ah_10_20_nominal_capacity();

	public int GET_event_Ah_20_30_nominal_capacity();

	public int GET_event_Ah_30_40_nominal_capacity();

	public int GET_event_Ah_40_50_nominal_capacity();

	public int GET_event_Ah_50_60_nominal_capacity();

	public int GET_event_Ah_60_70_nominal_capacity();

	public int GET_event_Ah_70_80_nominal_capacity();

	public int GET_event_Ah_80_90_nominal_capacity();

	public int GET_event_Ah_more_90_nominal_capacity();

	public int GET_event_Ah_90_100_nominal_capacity();

	public int GET_event_Ah_100_110_nominal_capacity();

	public int GET_event_Ah_110_120_nominal_capacity();

	public int GET_event_Ah_120_130_nominal_capacity();

	public int GET_event_Ah_130_140_nominal_capacity();

	public int GET_event_Ah_140_150_nominal_capacity();

	public int GET_event_Ah_more_150_nominal_capacity();

	/**
	 * The helper getter is declared separately from the under_10 _error getter below, so an
	 * implementation has to provide both.
	 */
	public int GET_event_Ah_under_10_nominal_capacity_error_helper();

	/**
	 * The _error getters span the same range of bands as the finer set above, but there is no
	 * more_90 _error getter.
	 */
	public int GET_event_Ah_under_10_nominal_capacity_error();

	public int GET_event_Ah_10_20_nominal_capacity_error();

	public int GET_event_Ah_20_30_nominal_capacity_error();

	public int GET_event_Ah_30_40_nominal_capacity_error();

	public int GET_event_Ah_40_50_nominal_capacity_error();

	public int GET_event_Ah_50_60_nominal_capacity_error();

	public int GET_event_Ah_60_70_nominal_capacity_error();

	public int GET_event_Ah_70_80_nominal_capacity_error();

	public int GET_event_Ah_80_90_nominal_capacity_error();

	public int GET_event_Ah_90_100_nominal_capacity_error();

	public int GET_event_Ah_100_110_nominal_capacity_error();

	public int GET_event_Ah_110_120_nominal_capacity_error();

	public int GET_event_Ah_120_130_nominal_capacity_error();

	public int GET_event_Ah_130_140_nominal_capacity_error();

	public int GET_event_Ah_140_150_nominal_capacity_error();

	public int GET_event_Ah_more_150_nominal_capacity_error();

	public int GET_event_abort_under_30_min();

	public int GET_event_abort_during_HL();

	public int GET_event_abort_during_NL();

	public int GET_event_abort_during_error_HL();

	public int GET_event_abort_during_error_NL();

	public int GET_event_abort_by_error();

	public int GET_warning_ext_T_sensor_error();

	public int GET_warning_int_T_sensor_error();

	public int GET_warning_module_defect();

	public int GET_warning_EUW_error();

	/**
	 * These four warnings take a box number, unlike the other warning getters, so each count is
	 * read per box; which box numbers are valid is up to the implementation.
	 */
	public int GET_warning_T_sensor_error(int boxNummer);

	public int GET_warning_no_pressure(int boxNummer);

	public int GET_warning_undertemp_batt(int boxNummer);

	public int GET_warning_critic_temp_batt(int boxNummer);

	/**
	 * Each error kind has its own getter returning an int, so reading all of them takes one call
	 * per kind.
	 */
	public int GET_error_softstart_too_long();

	public int GET_error_iconst_time_too_long();

	public int GET_error_int_tsensor_def_higher_limit();

	public int GET_error_temp_heatsink_transformer_too_high();

	public int GET_error_ext_tsensor_def_higher_limit();

	public int GET_error_phase_failure();

	public int GET_error_I2C_bus_error();

	public int GET_error_no_current();

	public int GET_error_I_measured_bigger_I_should();

	public int GET_error_U_measured_bigger_U_should();

	public int GET_error_module_broken();

	public int GET_error_systemerror();

	public int GET_error_FALSE_BATTERY();

	public int GET_error_TEMP_UNDERRANGE();

	public int GET_error_TEMP_OVERRANGE();

	public int GET_error_UNDERTEMP_BATT();

	public int GET_error_OVERTEMP_BATT();

	public int GET_error_I2C2_bus_error();

	public int GET_error_SPI_bus_error();

	public int GET_error_SPI2_bus_error();

	public int GET_error_CAN_bus_error();

	public int GET_error_CAN2_bus_error();

	public int GET_error_1Wire_bus_error();

	public int GET_error_RS232_bus_error();

	public int GET_error_CRC();

	public int GET_error_MISSING_DATA();

	public int GET_error_DATA_CONTENT();

	public int GET_error_MISSING_IOEXP();

	public int GET_error_NO_ID_CHIP();

	public int GET_error_2_ID_CHIPS();

	public int GET_error_MISSING_I2C_COMP();

	public int GET_error_ext_CAN_box();

	public int GET_error_I2C_ADDRESS();

	public int GET_error_I2C_MEM1();

	public int GET_error_I2C_MEM2();

	public int GET_error_I2C_RTC();

	public int GET_error_I2C_1WIRE();

	public int GET_error_FALSE_REL_FUNC();

	public int GET_error_NO_WIRELESS_SYNC();

	public int GET_error_UNALLOWED_CURRENT();

	public int GET_error_OUTPUT_SHORTED();

	public int GET_error_MISSING_MODULE();

	public int GET_error_PLUS_MODULE();

	public int GET_error_VOLTAGE_OOR();

	public int GET_error_WATCHDOG_TIMER();

	/**
	 * These counters are grouped by category (battery, timing, temperature, bus, plausibility,
	 * charger, misc) rather than by individual error kind.
	 */
	public int GET_error_counter_battery();

	public int GET_error_counter_timing();

	public int GET_error_counter_temperature();

	public int GET_error_counter_bus();

	public int GET_error_counter_plausibility();

	public int GET_error_counter_charger();

	public int GET_error_counter_misc();

	/**
	 * Its int result lets an implementation report the outcome of setting the address, which
	 * callers can check.
	 */
	public int SET_pr_program_address(int pnr);

	public int GET_pr_program_nr();

	/**
	 * Every per-program getter below takes program_nr explicitly rather than using the address set
	 * through SET_pr_program_address. Handling of an out-of-range program_nr is up to the
	 * implementation.
	 */
	public float GET_pr_battery_voltage(int program_nr);

	public float GET_pr_battery_current(int program_nr);

	public int GET_pr_Ah_from(int program_nr);

	public float GET_pr_Ah_to(int program_nr);

	public String GET_pr_battery_type(int program_nr);

	public String GET_pr_specification(int program_nr);

	public String GET_pr_characteristic(int program_nr);

	public String GET_pr_options(int program_nr);

	public String GET_pr_options2(int program_nr);

	public int GET_pr_temperature_compensation(int program_nr);

	/**
	 * Each Fahrenheit value is a separate method next to its base getter, so a caller picks the
	 * unit by choosing the method, not by passing an argument.
	 */
	public int GET_pr_temperature_compensation_fahrenheit(int program_nr);

	public String GET_pr_special_settings(int program_nr);

	/**
	 * The per-charge getters take the same kind of index on every call, so reading one charge
	 * record needs the same charge_nr passed to each getter.
	 */
	public int GET_charge_number(int charge_nr);

	public float GET_charge_rated_voltage(int charge_nr);

	public float GET_charge_rated_current(int charge_nr);

	public int GET_charge_Ah_from(int charge_nr);

	public float GET_charge_Ah_to(int charge_nr);

	public String GET_charge_battery_type(int charge_nr);

	public String GET_charge_specification(int charge_nr);

	public String GET_charge_characteristic(int charge_nr);

	public String GET_charge_options(int charge_nr);

	public String GET_charge_options2(int charge_nr);

	/**
	 * Like the other settings, this is returned as a String for the given charge_nr, so the caller
	 * interprets the text.
	 */
	public String GET_charge_form_desulf(int charge_nr);

	public int GET_charge_temperature_compensation(int charge_nr);

	public int GET_charge_temperature_compensation_fahrenheit(int charge_nr);

	public String GET_charge_further_settings(int charge_nr);

	public String GET_charge_loading_status(int charge_nr);

	public String GET_charge_loading_status2(int charge_nr);

	public String GET_charge_warning(int charge_nr);

	public String GET_charge_error(int charge_nr);

	/**
	 * The voltage, current and Ah figures of a charge are returned as float, so fractional
	 * readings keep their decimals, unlike the int counters above.
	 */
	public float GET_charge_u_start(int charge_nr);

	public float GET_charge_u_max(int charge_nr);

	public float GET_charge_u_ende(int charge_nr);

	public float GET_charge_i_ende(int charge_nr);

	public float GET_charge_Ah_HL(int charge_nr);

	public float GET_charge_Ah_NL(int charge_nr);

	public float GET_charge_Ah_gesamt_o_AGL(int charge_nr);

	public float GET_charge_Ah_gesamt_m_AGL(int charge_nr);

	public float GET_charge_loaded_Ah_of_Kn(int charge_nr);

	public float GET_charge_loaded_Ah_of_Kn_B70(int charge_nr);

	public float GET_charge_factor(int charge_nr);

	/**
	 * The annotation covers only this abstract declaration; it does not carry over to
	 * implementations or callers, which get their own deprecation warnings.
	 */
	@SuppressWarnings("deprecation")
	public Time GET_charge_ladezeit_o_AGL(int charge_nr);

	@SuppressWarnings("deprecation")
	public Time GET_charge_ladezeit_HL(int charge_nr);

	@SuppressWarnings("deprecation")
	public Time GET_charge_ladezeit_NL(int charge_nr);

	@SuppressWarnings("deprecation")
	public Time GET_charge_uptime(int charge_nr);

	/**
	 * The temperature getters pair each battery reading with a Fahrenheit variant, but the ambient
	 * maximum has no Fahrenheit getter.
	 */
	public float GET_charge_Tamb_max(int charge_nr);

	public float GET_charge_Tbat_max(int charge_nr);

	public float GET_charge_Tbat_max_fahrenheit(int charge_nr);

	public float GET_charge_Tbat_start(int charge_nr);

	public float GET_charge_Tbat_start_fahrenheit(int charge_nr);

	public float GET_charge_Tbat_last(int charge_nr);

	public float GET_charge_Tbat_last_fahrenheit(int charge_nr);

	/**
	 * Start and end are returned as Calendar, while the durations above are java.sql.Time, so
	 * callers work out elapsed time from the Time getters, not by subtracting these.
	 */
	public Calendar GET_charge_start_time(int charge_nr);

	public Calendar GET_charge_end_time(int charge_nr);

	/**
	 * The chip serial number is read per charge, so it can differ between two charge records of
	 * the same file.
	 */
	public String GET_charge_id_chip_serial_number(int charge_nr);

}
