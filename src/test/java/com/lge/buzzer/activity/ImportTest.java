/*
 * Drives BuzzerMain's import path end to end. A synthetic tone signal is fed to Robolectric's
 * shadow microphone, the import button is clicked, and the main looper is idled until the button
 * is enabled again. The tests then check the stored session or scan result and the started
 * BuzzerInfo screen, or the failure popup with its Cancel and Retry buttons. setUp dismisses the
 * dialog shown at start, and tearDown clears the decoder's running flag and the microphone source
 * so that neither carries into the next test.
 */
package com.lge.buzzer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.lge.android.rac.buzzer.R;
import com.lge.buzzer.common.SecondaryFrame;
import com.lge.buzzer.common.StatusFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * Receiving by sound, from the import button: the test plays the air conditioner into
 * Robolectric's microphone at 16,000 samples a second (sync tone, one 8-tone symbol a frame,
 * CRC-16 in the last two bytes).
 */
@RunWith(RobolectricTestRunner.class)
public class ImportTest {

	/**
	 * Samples per symbol frame: at 16,000 samples a second, 1344 samples are 84 ms of tone.
	 */
	static final int FRAME = 1344;
	/**
	 * Ten data bytes of a user frame. Byte 0 is the channel, so 0x05 shows as CH05.
	 */
	static final int[] USER = { 0x05, 0x8E, 0x94, 0x24, 0x16, 0x03, 0x00, 0xF9, 0x0A, 0x03 };

	private BuzzerMain main;

	/** The unit: its samples at the microphone's pace, then silence. */
	static class Unit implements ShadowAudioRecord.AudioRecordSource {
		private final short[] samples;
		private int position;
		/**
		 * nanoTime of the first read; 0 means nothing has been read yet.
		 */
		private long start;

		Unit(short[] samples) {
			this.samples = samples;
		}

		@Override
		public synchronized int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
			if (start == 0)
				start = System.nanoTime();
			// The time at which the end of this read would have been recorded, which paces the
			// reader at real time. For example, a first read of 1344 samples waits until 84 ms
			// after the first call.
			long wait = start + (position + size) * 1_000_000_000L / 16000 - System.nanoTime();
			try {
				// Sleeps the whole milliseconds that are left. A reader that is already late gets
				// a negative wait and does not sleep.
				Thread.sleep(Math.max(0, wait / 1_000_000));
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			// Past the end of the samples the source keeps returning zeros, so the decoder hears
			// silence and never an end of stream.
			for (int i = 0; i < size; i++)
				buffer[offset + i] = position + i < samples.length ? samples[position + i] : 0;
			position += size;
			// Always reports a full read of size samples.
			return size;
		}
	}

	/**
	 * Writes one frame of a sine at hz with amplitude 8000. The phase starts again at 0 in each
	 * frame.
	 */
	static void tone(short[] samples, int frame, double hz) {
		for (int i = 0; i < FRAME; i++)
			samples[frame * FRAME + i] = (short) (8000 * Math.sin(2 * Math.PI * hz * i / 16000));
	}

	/** One quiet frame, the sync tone, then the data and its CRC-16/CCITT as 3-bit tones. */
	static short[] signal(int syncType, int... data) {
		// Copies the data and leaves two extra slots for the CRC bytes.
		int[] bytes = Arrays.copyOf(data, data.length + 2);
		// CRC-16 with polynomial 0x1021 and initial value 0xFFFF, most significant bit first and
		// with no final XOR.
		int crc = 0xFFFF;
		for (int value : data) {
			crc ^= value << 8;
			for (int b = 0; b < 8; b++)
				crc = ((crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1) & 0xFFFF;
		}
		// The CRC is stored high byte first.
		bytes[data.length] = crc >> 8;
		bytes[data.length + 1] = crc & 0xFF;
		// The bits are cut into 3-bit symbols, rounded up. USER plus its CRC is 12 bytes, which is
		// 96 bits and (96 + 2) / 3 = 32 symbols.
		int bits = bytes.length * 8, symbols = (bits + 2) / 3;
		// Frame 0 stays silent, frame 1 holds the sync tone, and the symbols start at frame 2. For
		// example, 32 symbols give 34 frames.
		short[] samples = new short[(2 + symbols) * FRAME];
		// Sync type 0 uses 1000 Hz and is stored as user data; type 1 uses 1500 Hz and goes to the
		// service results, as the two import tests show.
		tone(samples, 1, syncType == 0 ? 1000 : 1500);
		for (int s = 0; s < symbols; s++) {
			int k = 0;
			// Reads the bits most significant first across byte boundaries. Bits past the end pad
			// the last symbol with zeros.
			for (int bit = 3 * s; bit < 3 * s + 3; bit++)
				k = (k << 1) | (bit < bits ? (bytes[bit / 8] >> (7 - bit % 8)) & 1 : 0);
			// A symbol value k from 0 to 7 picks 2000 + 250k Hz, so the tones run from 2000 to
			// 3750 Hz.
			tone(samples, 2 + s, 2000 + 250 * k);
		}
		return samples;
	}

	@Before
	public void setUp() {
		main = Robolectric.setupActivity(BuzzerMain.class);
		// Closes the dialog BuzzerMain opens at start so that it does not sit over the import
		// popups.
		ShadowDialog.getLatestDialog().dismiss();
	}

	@After
	public void tearDown() {
		// cancelWhileListeningStopsTheDecoder treats running as the listening state; clearing it
		// keeps a listener from carrying into the next test.
		main.decoder.running = false;
		ShadowAudioRecord.clearSource();
	}

	/** Plays the signal, presses the button and idles the main looper until the result is in. */
	private void importFrom(short[] signal) {
		ShadowAudioRecord.setSource(new Unit(signal));
		main.importButton.performClick();
		waitForResult();
	}

	private void waitForResult() {
		// Polls for at most 30 seconds of wall time. The import button coming back to enabled
		// marks the end of listening.
		long end = System.currentTimeMillis() + 30000;
		do {
			// Idling delivers what the decoder thread posts to the main looper, and the 20 ms
			// sleeps between idles give that thread time to run.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		} while (!main.importButton.isEnabled() && System.currentTimeMillis() < end);
		// One last idle runs anything that was posted just as the button came back.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertInfoStarted() {
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(BuzzerInfo.class.getName(), started.getComponent().getClassName());
		assertFalse(main.progressPopup.isShowing());
		assertFalse(main.guideDialog.isShowing());
	}

	private void assertFailurePopup() {
		// A failed import starts no activity.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertTrue(main.infoDialog.isShowing());
		assertEquals("Cancel", ((Button) main.infoDialog.findViewById(R.id.bt_left)).getText().toString());
		assertEquals("Retry", ((Button) main.infoDialog.findViewById(R.id.bt_right)).getText().toString());
	}

	@Test
	public void userDataIsStoredAndShown() {
		importFrom(signal(0, USER));

		assertEquals(0, BuzzerMain.sessionIndex);
		assertEquals(1, BuzzerMain.sessions.size());
		assertEquals("CH05", BuzzerMain.sessions.get(0).channel);
		assertEquals("Low", BuzzerMain.sessions.get(0).fan);
		assertInfoStarted();
	}

	@Test
	public void serviceDataIsStoredAndShown() {
		importFrom(signal(1, ResultTest.SERVICE));

		assertEquals(1, BuzzerMain.sessionIndex);
		assertEquals(1, BuzzerMain.scanResults.size());
		assertEquals("CH03", BuzzerMain.scanResults.get(0).channel);
		assertEquals("32", BuzzerMain.scanResults.get(0).compOnTime);
		assertInfoStarted();
	}

	@Test
	public void badCrcShowsFailureAndRetryListensAgain() {
		short[] corrupted = signal(0, USER);
		// Overwrites the first symbol with tone 7. This turns the top three bits of the channel
		// byte 0x05 from 000 to 111, so the CRC no longer matches.
		tone(corrupted, 2, 2000 + 250 * 7);
		importFrom(corrupted);
		assertFailurePopup();
		assertTrue(BuzzerMain.sessions.isEmpty());

		// Retry listens again, so the clean source has to be set before the click.
		ShadowAudioRecord.setSource(new Unit(signal(0, USER)));
		main.infoDialog.findViewById(R.id.bt_right).performClick();
		waitForResult();
		assertEquals(1, BuzzerMain.sessions.size());
		assertInfoStarted();
	}

	@Test
	public void missingDataShowsFailureAndCancelClosesIt() {
		// Fan speed 9 has no name, so the frame is decoded but counts as missing data.
		importFrom(signal(0, 0x0A, 0x8E, 0x94, 0x24, 0x96, 0x03, 0x00, 0xF9, 0x0A, 0x03));
		assertFailurePopup();

		main.infoDialog.findViewById(R.id.bt_left).performClick();
		// Cancel leaves the main screen paused with both popups closed.
		assertTrue(main.paused);
		assertFalse(main.infoDialog.isShowing());
		assertFalse(main.progressPopup.isShowing());
	}

	@Test
	public void cancelWhileListeningStopsTheDecoder() throws InterruptedException {
		// An empty source yields only silence, so the decoder is still listening when it is
		// cancelled.
		ShadowAudioRecord.setSource(new Unit(new short[0]));
		main.importButton.performClick();
		assertFalse(main.importButton.isEnabled());
		// Gives the decoder thread time to start reading before the guide's close button cancels
		// it.
		Thread.sleep(500);

		main.guideDialog.findViewById(R.id.bt_single).performClick();
		waitForResult();
		assertTrue(main.paused);
		assertFalse(main.decoder.running);
		assertFalse(main.progressPopup.isShowing());
		assertTrue(main.importButton.isEnabled());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void sixthUserResultDropsTheOldest() {
		// Fills the user history to five entries before the import.
		for (int i = 0; i < 5; i++)
			BuzzerMain.sessions.add(new SecondaryFrame(main, USER, "old" + i));

		importFrom(signal(0, USER));
		// The new result goes in at index 0 and the list stays at five, so the entry that was at
		// index 4, old4, falls off.
		assertEquals(5, BuzzerMain.sessions.size());
		assertTrue(BuzzerMain.sessions.get(0).extra.startsWith("Updated"));
		assertEquals("old0", BuzzerMain.sessions.get(1).extra);
		assertEquals("old3", BuzzerMain.sessions.get(4).extra);
	}

	@Test
	public void missingServiceDataKeepsAllFive() {
		for (int i = 0; i < 5; i++)
			BuzzerMain.scanResults.add(new StatusFrame(main, ResultTest.SERVICE, "old" + i));

		// Compressor time 1093 is above its ceiling of 1092, so the frame counts as missing data.
		int[] missing = ResultTest.SERVICE.clone();
		// Only these two bytes change, so the rejection comes from the new value alone.
		missing[7] = 0x14;
		missing[8] = 0x45;
		importFrom(signal(1, missing));
		assertFailurePopup();
		// A rejected frame neither adds an entry nor drops one.
		assertEquals(5, BuzzerMain.scanResults.size());
		assertEquals("old4", BuzzerMain.scanResults.get(4).tag);
	}
}
