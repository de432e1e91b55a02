/*
 * Drives the app start under Robolectric. The splash activity is created and checked for
 * swallowing the back key and for its language-dependent background. The main looper is then
 * advanced in two steps to catch the delayed launch of BuzzerMain, whose mode dialog and
 * background are checked for the default locale and for Korean.
 */
package com.lge.buzzer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.lge.android.rac.buzzer.R;
import com.lge.buzzer.common.ModeSettingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start: the splash ignores back, picks its background by language and after two seconds
 * opens the main screen, which shows the mode dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Compares the resource id the background drawable was inflated from, so the check names a
	 * drawable instead of comparing pixels.
	 */
	private static int backgroundOf(android.view.View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private BuzzerMain startThroughSplash(int splashBackground) {
		IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
		assertTrue(intro.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(splashBackground, backgroundOf(intro.findViewById(R.id.intro_layout)));
		// Idling 1900 ms and then 100 ms pins the launch to the two-second mark: nothing may start
		// early, and the second step must release it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertEquals(null, shadowOf(intro).getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// getNextStartedActivity removes the intent it returns, so this call sees the launch that
		// the earlier null check did not.
		Intent next = shadowOf(intro).getNextStartedActivity();
		assertEquals(BuzzerMain.class.getName(), next.getComponent().getClassName());
		assertTrue(intro.isFinishing());
		// The main screen is built from the captured intent, so it receives whatever the splash
		// put into it.
		return Robolectric.buildActivity(BuzzerMain.class, next).setup().get();
	}

	private static boolean checked(ModeSettingDialog dialog, int id) {
		return ((RadioButton) dialog.findViewById(id)).isChecked();
	}

	@Test
	public void splashOpensMainWithModeDialog() {
		BuzzerMain main = startThroughSplash(R.drawable.bg_introe);
		ModeSettingDialog dialog = (ModeSettingDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(checked(dialog, R.id.dialog_set_radio_rac));
		assertEquals(R.drawable.main_bg_rac, backgroundOf(main.findViewById(R.id.main_activity)));
	}

	@Test
	@Config(qualifiers = "ko")
	public void koreanStartsInPacMode() {
		BuzzerMain main = startThroughSplash(R.drawable.bg_introk);
		assertEquals(0, BuzzerMain.mainMode);
		assertTrue(checked((ModeSettingDialog) ShadowDialog.getLatestDialog(), R.id.dialog_set_radio_pac));
		assertEquals(R.drawable.main_bg_pac, backgroundOf(main.findViewById(R.id.main_activity)));
	}
}
