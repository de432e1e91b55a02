/*
 * Checks how SecondaryFrame and StatusFrame turn received byte arrays into display strings, and
 * how BuzzerInfo.mapDisplayValue maps tenths of a degree Celsius to Fahrenheit display values.
 * Each case starts from one of two fixed base frames and overrides single bytes through index and
 * value pairs, so a test names only the bytes it changes. Results are compared as the text the
 * frames expose, including N/A, null and the upward arrow that marks a capped value.
 */
package com.lge.buzzer.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lge.buzzer.activity.BuzzerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * How the received bytes read: SecondaryFrame (user data), StatusFrame (service data) and the
 * Fahrenheit display mapping they share.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameTest {

	/**
	 * Unmodified, this base frame must parse without missing data and give the field values
	 * checked first in userFrameFields.
	 */
	static final int[] USER = { 0x05, 0x80, 0xA0, 0x24, 0x16, 0x03, 0x12, 0x34, 0x00, 0x0A };
	static final int[] SERVICE = { 0x03, 0x80, 0x80, 0x80, 0x20, 0x80, 0x05, 0x10, 0x20, 0x07, 0x12, 0x14, 0xC8, 0x85 };

	/**
	 * Clones the array before writing so the shared base arrays stay unchanged across tests.
	 * Arguments are read as index and value pairs, and a later pair for the same index wins. An
	 * odd count throws, because the last index has no value.
	 */
	static int[] with(int[] bytes, int... indexValuePairs) {
		int[] copy = bytes.clone();
		for (int i = 0; i < indexValuePairs.length; i += 2)
			copy[indexValuePairs[i]] = indexValuePairs[i + 1];
		return copy;
	}

	static SecondaryFrame user(int... indexValuePairs) {
		return new SecondaryFrame(RuntimeEnvironment.getApplication(), with(USER, indexValuePairs), "tag");
	}

	static StatusFrame service(int... indexValuePairs) {
		return new StatusFrame(RuntimeEnvironment.getApplication(), with(SERVICE, indexValuePairs), "tag");
	}

	@Test
	public void userFrameFields() {
		SecondaryFrame frame = user();
		assertEquals("PAC", frame.product);
		assertEquals("0.3", frame.temp);
		assertEquals("18.0", frame.desiredTempText);
		assertFalse(frame.isMissingData());

		assertEquals("24.0", user(5, 0x98).temp);
		assertEquals("18.5", user(3, 0x2C).desiredTempText);
		assertEquals("4095.9\u2191", user(6, 0xFF, 7, 0xF9).runningPower);
		// The trailing arrow marks a capped reading, but it also depends on another byte: changing
		// byte 3 drops the arrow from the same 255.
		assertEquals("255\u2191", user(9, 0xFF).stepValue);
		assertEquals("255", user(3, 0x20, 9, 0xFF).stepValue);
		assertEquals("min", user(3, 0x20).timeUnit);
		assertEquals("Normal", user(0, 0).channel);

		// Fahrenheit temperatures are whole display degrees.
		SecondaryFrame fah = user(8, 0x01);
		assertEquals("Fah", fah.unit);
		// The expected text comes from mapDisplayValue divided by 10, an integer division that
		// drops the tenths, so it follows whatever the table yields.
		assertEquals(String.valueOf(new BuzzerInfo().mapDisplayValue(fah.tempIn) / 10), fah.tempInText);
		assertEquals("64", fah.desiredTempText);
	}

	@Test
	public void userFrameMissingData() {
		assertTrue(user(3, 0x27).isMissingData()); // no product 3
		assertTrue(user(4, 0x96).isMissingData()); // no fan speed 9
		assertTrue(user(4, 0x17).isMissingData()); // no mode 7
		assertTrue(user(7, 0x3A).isMissingData()); // decimal digit 10
		assertTrue(user(3, 0xF4).isMissingData()); // no setpoint
	}

	@Test
	public void serviceFrameOlderLayout() {
		StatusFrame frame = service();
		assertEquals("PAC", frame.productType);
		assertEquals("Cel", frame.unit);
		assertEquals("ON", frame.operation);
		assertEquals("70", frame.compFrequency);
		assertEquals("25", frame.indoorTemp);
		assertEquals("160", frame.humidity);
		assertEquals("20.0", frame.outdoorTemp);
		assertEquals("5.0", frame.interval);
		assertEquals("1", frame.timerText);
		assertEquals("2", frame.timerValue);
		assertNull(frame.fanMode);
		assertFalse(frame.isMissingData());

		assertEquals("20", service(7, 0x50, 11, 0x14).humidity);
		assertEquals("0.5", service(13, 0x05).interval);
		assertEquals("ON", service(9, 0x87).defrost);
		assertEquals("Fah", service(7, 0x30).unit);
		assertEquals("1092\u2191", service(7, 0x14, 8, 0x44).compOnTime);
		// One step past the value shown as 1092 with an arrow, the frame is flagged as missing
		// data instead of capped.
		assertTrue(service(7, 0x14, 8, 0x45).isMissingData());
		// Byte 8 is compressor time here, not the normal bit.
		assertEquals("CH03", service(8, 0xA0).channel);
	}

	@Test
	public void serviceFrameNewLayout() {
		// The overrides move the frame into the layout reported as NEW; fields that layout lacks
		// read N/A or stay null.
		StatusFrame frame = service(8, 0x93, 9, 0xE0, 4, 0x01, 6, 0xFF, 7, 0xFF, 10, 0xFF);
		assertEquals("NEW", frame.productType);
		assertEquals("Normal", frame.channel);
		assertEquals(0, frame.channelIndex);
		assertEquals("ON", frame.power);
		assertEquals("0", frame.setTemp);
		assertEquals("24", service(8, 0x93, 9, 0xF8).setTemp);
		assertEquals("Fah", frame.unit);
		assertEquals("N/A", frame.indoorTemp);
		assertEquals("N/A", frame.compFrequency);
		assertEquals("N/A", frame.timerHours);
		assertEquals("N/A", frame.outletText);
		assertNull(frame.compOnTime);
		assertFalse(frame.isMissingData());

		StatusFrame celsius = service(8, 0x12, 9, 0x60, 4, 0x01, 10, 0x0C);
		assertEquals("CH03", celsius.channel);
		assertEquals(3, celsius.channelIndex);
		assertEquals("OFF", celsius.power);
		assertEquals("N/A", celsius.outletText);
		assertEquals("60", celsius.timerHours);
	}

	@Test
	public void fahrenheitDisplayMapping() {
		BuzzerInfo info = new BuzzerInfo();
		// Outside 10.0 to 40.0 °C the value is converted and cut to whole degrees.
		assertEquals(410, info.mapDisplayValue(55));
		assertEquals(1040, info.mapDisplayValue(401));
		// Inside, the table: a value that is not a multiple of 5 loses its last digit first.
		assertEquals(500, info.mapDisplayValue(100));
		// 156 drops to 150, which is 15.0 °C and is shown as 59 °F (590); 165 is a multiple of 5
		// and keeps its own entry.
		assertEquals(590, info.mapDisplayValue(156));
		assertEquals(610, info.mapDisplayValue(165));
		assertEquals(600, info.mapDisplayValue(160));
		assertEquals(680, info.mapDisplayValue(203));
		assertEquals(1040, info.mapDisplayValue(400));
	}
}
