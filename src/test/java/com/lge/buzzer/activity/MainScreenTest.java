/*
 * Checks each main-screen control of BuzzerMain under Robolectric by clicking its view and then
 * looking at the latest dialog, the next started intent, the toasts or the copied file. Dialogs
 * are fetched with ShadowDialog.getLatestDialog, so each lookup has to follow the click that
 * opened that dialog. Where a test clicks the same view twice, it idles the main looper 700 ms in
 * between, the length of the tap block in resetClick.
 */
package com.lge.buzzer.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lge.android.rac.buzzer.R;
import com.lge.buzzer.common.HelpGuideDialog;
import com.lge.buzzer.common.ModeSettingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * What the main screen offers: mode, software version, open-source notice, FAQ, help and exit.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private BuzzerMain main;

	@Before
	public void setUp() {
		main = Robolectric.setupActivity(BuzzerMain.class);
	}

	private static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	private static String title(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString();
	}

	/**
	 * Reads the resource id the main layout's background drawable was loaded from, which shows
	 * which mode's background is in use.
	 */
	private int mainBackground() {
		return shadowOf(main.findViewById(R.id.main_activity).getBackground()).getCreatedFromResId();
	}

	@Test
	public void modeDialogSwitchesTheBackground() {
		// The mode dialog is already open after setup, so no click is needed to reach it.
		ModeSettingDialog dialog = (ModeSettingDialog) latestDialog();
		dialog.findViewById(R.id.dialog_set_radio_pac).performClick();
		dialog.findViewById(R.id.dialog_set_btn_right_ok).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(0, BuzzerMain.mainMode);
		assertEquals(R.drawable.main_bg_pac, mainBackground());

		// The settings row opens the dialog again. Picking RAC and then Cancel must leave mode 0
		// and the PAC background.
		main.findViewById(R.id.main_setting_layout).performClick();
		dialog = (ModeSettingDialog) latestDialog();
		dialog.findViewById(R.id.dialog_set_radio_rac).performClick();
		dialog.findViewById(R.id.dialog_set_btn_left_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(0, BuzzerMain.mainMode);
		assertEquals(R.drawable.main_bg_pac, mainBackground());
	}

	@Test
	public void versionPopupOpensAndCloses() {
		main.findViewById(R.id.main_swversion_layout).performClick();
		Dialog dialog = latestDialog();
		assertEquals("Software version", title(dialog));
		dialog.findViewById(R.id.bt_single).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void openSourceNoticeIsCopiedAndViewed() throws Exception {
		main.findViewById(R.id.main_opensource_layout).performClick();
		// The notice is expected in the public Downloads folder, byte for byte equal to the
		// bundled asset.
		File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Pdfs/OSSNotice.pdf");
		assertArrayEquals(Files.readAllBytes(new File("src/main/assets/OSSNotice.pdf").toPath()), Files.readAllBytes(pdf.toPath()));
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		assertEquals("file://" + pdf.getPath(), view.getData().toString());

		// Without a PDF viewer the toast says so.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		// With checkActivities on, startActivity fails for an intent that no activity resolves,
		// which sends the click down the no-viewer path.
		shadowOf(main.getApplication()).checkActivities(true);
		main.findViewById(R.id.main_opensource_layout).performClick();
		assertEquals("No Application Available to view PDF file type", ShadowToast.getTextOfLatestToast());
	}

	private static MotionEvent touch(int action, float x, long time) {
		// Every event is at y 100; only x and the time change, which makes a horizontal swipe.
		return MotionEvent.obtain(0, time, action, x, 100, 0);
	}

	@Test
	public void faqOpensEachPageAndTheHelpLink() {
		main.findViewById(R.id.main_manage_guide_layout).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		FullPopupCommon list = Robolectric.buildActivity(FullPopupCommon.class, intent).setup().get();
		assertEquals("FAQ", ((TextView) list.findViewById(R.id.submain_title)).getText().toString());

		int[] boxes = { R.id.rlayout_faqbox1, R.id.rlayout_faqbox2, R.id.rlayout_faqbox3, R.id.rlayout_faqbox4,
				R.id.rlayout_faqbox5, R.id.rlayout_faqbox6, R.id.rlayout_faqbox7, R.id.rlayout_faqbox8 };
		// Each of the eight boxes sets faqPage to its number, counted from 1, before it opens
		// FullPopupFaq.
		for (int i = 0; i < 8; i++) {
			list.findViewById(boxes[i]).performClick();
			assertEquals(i + 1, FullPopupCommon.faqPage);
			assertEquals(FullPopupFaq.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		}

		// FullPopupFaq reads the static faqPage, so setting it to 5 selects the fifth page's
		// flipper.
		FullPopupCommon.faqPage = 5;
		FullPopupFaq faq = Robolectric.setupActivity(FullPopupFaq.class);
		ViewFlipper flipper = (ViewFlipper) faq.findViewById(R.id.viewflipper_faq5);
		assertEquals(0, flipper.getDisplayedChild());
		long now = SystemClock.uptimeMillis();
		// A right-to-left swipe of 200 px over 20 ms moves the flipper from child 0 to child 1.
		faq.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 300, now));
		faq.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 200, now + 10));
		faq.onTouchEvent(touch(MotionEvent.ACTION_UP, 100, now + 20));
		assertEquals(1, flipper.getDisplayedChild());
		faq.findViewById(R.id.btn_fullpopup_ok).performClick();
		assertTrue(faq.isFinishing());

		list.findViewById(R.id.fullpopup_faq_link).performClick();
		Intent link = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://www.vendor-help.example/us/support/product-help", link.getDataString());
		// Mode 0 switches the help link to one that carries a category code. The 700 ms idle lets
		// the link take a second click.
		BuzzerMain.mainMode = 0;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		list.findViewById(R.id.fullpopup_faq_link).performClick();
		assertTrue(shadowOf(list).getNextStartedActivity().getDataString().contains("categoryCode=1078"));

		list.findViewById(R.id.btn_fullpopup_ok).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void helpGuideOpensAndCloses() {
		main.findViewById(R.id.btn_main_nfc_help).performClick();
		HelpGuideDialog guide = (HelpGuideDialog) latestDialog();
		assertEquals("How to use", title(guide));
		guide.findViewById(R.id.bt_single).performClick();
		assertFalse(guide.isShowing());
	}

	private boolean pressBack() {
		// Sends only the key-up event, straight to onKeyUp.
		return main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void secondBackWithinTwoSecondsExits() {
		// The first back press is consumed and only shows the warning.
		assertTrue(pressBack());
		assertEquals("Press back again to exit.", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());

		// Exactly 2000 ms later the earlier press no longer counts, so this press warns again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		ShadowToast.reset();
		pressBack();
		assertEquals("Press back again to exit.", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());

		// 1900 ms after the last warning is inside the window, so this press finishes the
		// activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		pressBack();
		assertTrue(main.isFinishing());
	}
}
