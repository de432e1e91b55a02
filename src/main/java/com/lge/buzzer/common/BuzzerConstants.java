package com.lge.buzzer.common;

/**
 * Temperatures of the unit's 8-bit thermistor readings, indexed by the raw byte: lookupTemp in
 * whole degrees Celsius, the others in tenths. Each table follows the same NTC curve (10 kOhm at
 * 25 C, B 3950) read through a 10 kOhm divider, so the reading rises with the temperature.
 */
public class BuzzerConstants {

	/**
	 * The four tables scaled by 10 are built by the same call, so they hold identical values.
	 */
	public static final int[] lookupTemp = ntcTable(1);
	public static final int[] lookupTemp1 = ntcTable(10);
	public static final int[] lookupTemp2 = ntcTable(10);
	public static final int[] lookupTemp3 = ntcTable(10);
	public static final int[] temperatureF = ntcTable(10);

	private static int[] ntcTable(int scale) {
		int[] table = new int[256];
		for (int raw = 0; raw < 256; raw++) {
			// 0 and 255 would mean an open or shorted thermistor; they read as the next step.
			double reading = Math.min(Math.max(raw, 1), 254);
			// The raw byte is clamped to 1..254, so the ratio is always finite and positive for
			// the logarithm.
			double ratio = (255 - reading) / reading; // R(ntc) / R(divider)
			double kelvin = 1 / (1 / 298.15 + Math.log(ratio) / 3950);
			// For example, raw 128 gives a ratio of 127/128, about 298.3 K, or 25.2 C. That is 252
			// in tenths and 25 in lookupTemp.
			table[raw] = (int) Math.round((kelvin - 273.15) * scale);
		}
		return table;
	}
}
