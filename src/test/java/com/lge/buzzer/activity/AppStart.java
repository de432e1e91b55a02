/*
 * Runs the app's start under Robolectric and prints what a user would see instead of asserting it.
 * The test idles the main looper so the splash can start its next screen, then builds BuzzerMain
 * from that intent. It reads the latest dialog as the mode setting dialog and prints the static
 * mode and language.
 */
package com.lge.buzzer.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import com.lge.android.rac.buzzer.R;
import com.lge.buzzer.common.ModeSettingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The app's start on its host, Robolectric: the launcher opens IntroActivity, its splash opens
 * BuzzerMain, and what the user then sees is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() {
		IntroActivity intro = Robolectric.setupActivity(IntroActivity.class);
		// Two seconds of virtual time let the work the splash posted run before the started intent
		// is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(intro).getNextStartedActivity();
		BuzzerMain main = Robolectric.buildActivity(BuzzerMain.class, next).setup().get();
		// The cast fails unless the latest dialog is a ModeSettingDialog, so a mode dialog shown
		// at start is a condition of this test.
		ModeSettingDialog dialog = (ModeSettingDialog) ShadowDialog.getLatestDialog();
		boolean pac = ((RadioButton) dialog.findViewById(R.id.dialog_set_radio_pac)).isChecked();
		System.out.println("Splash finished: " + intro.isFinishing() + ", opened " + next.getComponent().getShortClassName());
		System.out.println("Main screen background: " + (BuzzerMain.mainMode == 0 ? "PAC" : "RAC")
				+ " (language " + BuzzerMain.languageCode + ")");
		System.out.println("Mode dialog showing: " + dialog.isShowing() + ", checked: " + (pac ? "PAC" : "RAC"));
	}
}
