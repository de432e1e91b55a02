/*
 * Builds user sessions (SecondaryFrame) and service results (StatusFrame) from raw byte arrays and
 * puts them in BuzzerMain's static lists. It then opens BuzzerInfo and reads texts and
 * visibilities from it. A sessionIndex of 0 shows the user list and 1 the service list. setUp
 * resets both lists and the language, so no test sees another's entries. Further tests follow the
 * result screen into FullPopupError, whose image source depends on language and network state, and
 * into the report dialog and FullPopupReport, which saves a JPEG.
 */
package com.lge.buzzer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lge.android.rac.buzzer.R;
import com.lge.buzzer.common.ReportDialog;
import com.lge.buzzer.common.SecondaryFrame;
import com.lge.buzzer.common.StatusFrame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The result screens as BuzzerMainResultRunnable opens them: user and service pages, paging, the
 * error guide and the service report.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {

	// Channel 5, indoor 25.2 °C, outdoor 37.2 °C, PAC in hours, purification at low fan, 10 hours.
	static final int[] USER = { 0x05, 0x80, 0xA0, 0x24, 0x16, 0x03, 0x12, 0x34, 0x00, 0x0A };
	// Channel 3 on a PAC unit of the older layout.
	static final int[] SERVICE = { 0x03, 0x80, 0x80, 0x80, 0x20, 0x80, 0x05, 0x10, 0x20, 0x07, 0x12, 0x14, 0xC8, 0x85 };
	// Normal operation of a NEW unit in °F: cool at low fan, no indoor, compressor or outlet value.
	static final int[] SERVICE_NEW = { 0x00, 0x80, 0x80, 0x80, 0x01, 0x80, 0xFF, 0xFF, 0x13, 0xE0, 0x0C, 0x14, 0xC8, 0x20 };

	@Before
	public void setUp() {
		// The asserts expect English texts and units, and the static lists would otherwise keep
		// entries from earlier tests.
		BuzzerMain.languageCode = "en";
		BuzzerMain.sessions = new ArrayList<>();
		BuzzerMain.scanResults = new ArrayList<>();
	}

	/**
	 * The label is stored as the frame's extra text, the field ImportTest checks for Updated.
	 */
	static SecondaryFrame user(int[] bytes) {
		return new SecondaryFrame(RuntimeEnvironment.getApplication(), bytes, "Updated: now");
	}

	/**
	 * Here the label is stored as the frame's tag.
	 */
	static StatusFrame service(int[] bytes) {
		return new StatusFrame(RuntimeEnvironment.getApplication(), bytes, "Updated: now");
	}

	/**
	 * Returns a changed copy so the shared constant arrays stay intact. Nested calls change
	 * several bytes.
	 */
	static int[] with(int[] bytes, int index, int value) {
		int[] copy = bytes.clone();
		copy[index] = value;
		return copy;
	}

	/**
	 * The static index is set before BuzzerInfo is created, and the tests rely on the screen
	 * choosing its list from that index.
	 */
	static BuzzerInfo open(int sessionIndex) {
		BuzzerMain.sessionIndex = sessionIndex;
		return Robolectric.setupActivity(BuzzerInfo.class);
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int visibility(android.app.Activity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}

	@Test
	public void userPageShowsTheSession() {
		BuzzerMain.sessions.add(user(USER));
		BuzzerInfo info = open(0);

		assertEquals("Purification", text(info, R.id.user_result_opmode_txt));
		assertEquals("Low", text(info, R.id.user_result_fanspeed_txt));
		assertEquals("18.0", text(info, R.id.user_result_desiredtemp_txt));
		// Compared with the text the frame itself computed, not with a literal.
		assertEquals(BuzzerMain.sessions.get(0).tempInText, text(info, R.id.user_result_intemp_txt));
		assertEquals("°C", text(info, R.id.disp_degree1));
		assertEquals("291.4", text(info, R.id.user_result_accumpower_txt));
		assertEquals("10", text(info, R.id.user_result_optime_txt));
		assertEquals("hrs", text(info, R.id.user_result_optime_unit));
		assertEquals("CH05", text(info, R.id.user_result_error_code_txt));
		assertEquals(info.getString(R.string.error_explain_code), text(info, R.id.user_result_error_explain_txt));
		// With a single entry, both paging buttons are hidden.
		assertEquals(View.INVISIBLE, visibility(info, R.id.btn_data_prev));
		assertEquals(View.INVISIBLE, visibility(info, R.id.btn_data_nxt));

		info.findViewById(R.id.result_btn_fullpopup_ok).performClick();
		assertTrue(info.isFinishing());
	}

	@Test
	public void userPageWordsAndUnits() {
		// Three sessions: an indoor byte of 0x20 reads Low; 0xF0 with byte 8 at 1 reads High and
		// shows °F; the third changes bytes 3 and 4.
		BuzzerMain.sessions.add(user(with(USER, 1, 0x20)));
		BuzzerMain.sessions.add(user(with(with(USER, 1, 0xF0), 8, 0x01)));
		BuzzerMain.sessions.add(user(with(with(USER, 4, 0x10), 3, 0x21)));
		BuzzerInfo info = open(0);
		assertEquals("Low", text(info, R.id.user_result_intemp_txt));

		info.findViewById(R.id.btn_data_nxt).performClick();
		assertEquals("High", text(info, R.id.user_result_intemp_txt));
		assertEquals("°F", text(info, R.id.disp_degree3));

		// A RAC unit that is off: the setpoint and fan read OFF, and 25.2 °C is not low for it.
		info.findViewById(R.id.btn_data_nxt).performClick();
		assertEquals("OFF", text(info, R.id.user_result_desiredtemp_txt));
		assertEquals("OFF", text(info, R.id.user_result_fanspeed_txt));
		assertEquals(BuzzerMain.sessions.get(2).tempInText, text(info, R.id.user_result_intemp_txt));
	}

	/** The recommendation runs from May to September; the tests expect what today's month shows. */
	static boolean inSeason() {
		// Calendar months start at 0, so 1 is added. May to September is 5 to 9, both included.
		int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
		return month >= 5 && month <= 9;
	}

	@Test
	public void recommendationOnlyForWarmPacInSeason() {
		// The expected state comes from today's date, so outside the season only the hidden state
		// is checked.
		boolean season = inSeason();
		BuzzerMain.sessions.add(user(USER));
		// Byte 3 at 0x25, or an outdoor byte equal to the indoor 0x80, hides the recommendation in
		// every month.
		BuzzerMain.sessions.add(user(with(USER, 3, 0x25)));
		BuzzerMain.sessions.add(user(with(USER, 2, 0x80)));
		BuzzerInfo info = open(0);
		assertEquals(season ? View.VISIBLE : View.GONE, visibility(info, R.id.result_user_recommand_layout1));
		if (season) {
			// 25.2 °C inside and 12 degrees warmer outside, after hours of use.
			assertEquals("Cool", text(info, R.id.user_recommand_opmode_txt));
			assertEquals("26.0", text(info, R.id.user_recommand_desiredtemp_txt));
			assertEquals("Mid", text(info, R.id.user_recommand_fanspeed_txt));
		}

		info.findViewById(R.id.btn_data_nxt).performClick();
		assertEquals(View.GONE, visibility(info, R.id.result_user_recommand_layout1));
		info.findViewById(R.id.btn_data_nxt).performClick();
		assertEquals(View.GONE, visibility(info, R.id.result_user_recommand_layout2));
	}

	@Test
	public void recommendationBands() {
		boolean season = inSeason();
		// indoor byte, outdoor byte, byte 3 (0x24 hours, 0x20 minutes), operating time; the
		// setpoint and fan. Indoor 0x90 31.0, 0x87 27.7, 0x80 25.2, 0x7C 23.8, 0x76 21.7 °C;
		// outdoor 0xA0 37.2 °C, or one degree or less above the indoor reading.
		Object[][] rows = {
				{ 0x90, 0xA0, 0x24, 0, "27.0", "Power" }, { 0x90, 0x93, 0x24, 0, "27.0", "High" },
				{ 0x87, 0xA0, 0x24, 0, "26.0", "High" }, { 0x80, 0xA0, 0x24, 0, "25.0", "Mid" },
				{ 0x7C, 0xA0, 0x24, 0, "23.0", "Mid" }, { 0x7C, 0x7E, 0x24, 0, "23.0", "Low" },
				{ 0x76, 0xA0, 0x24, 0, "21.7", "Low" },
				{ 0x80, 0xA0, 0x20, 10, "26.0", "Mid" }, { 0x80, 0x82, 0x20, 10, "25.0", "Mid" },
				{ 0x76, 0xA0, 0x20, 10, "24.0", "Low" },
				{ 0x90, 0xA0, 0x24, 10, "27.0", "High" }, { 0x87, 0xA0, 0x24, 10, "27.0", "High" },
				{ 0x87, 0x88, 0x24, 10, "26.0", "Mid" }, { 0x80, 0x82, 0x24, 10, "25.0", "Low" },
				{ 0x7C, 0xA0, 0x24, 10, "25.0", "Mid" }, { 0x76, 0x77, 0x24, 10, "24.0", "Low" } };
		// Each row changes bytes 1, 2, 3 and 9 of USER and becomes one session, in row order, so
		// page i shows row i.
		for (Object[] row : rows)
			BuzzerMain.sessions.add(user(with(with(with(with(USER, 1, (Integer) row[0]), 2, (Integer) row[1]),
					3, (Integer) row[2]), 9, (Integer) row[3])));
		BuzzerInfo info = open(0);
		// Pages forward one session per row. For example, the fourth row (indoor 25.2 °C, outdoor
		// 37.2 °C, byte 3 at 0x24, time 0) expects 25.0 and Mid.
		for (int i = 0; i < rows.length; i++) {
			if (i > 0)
				info.findViewById(R.id.btn_data_nxt).performClick();
			assertEquals(season ? View.VISIBLE : View.GONE, visibility(info, R.id.result_user_recommand_layout2));
			if (season) {
				assertEquals(rows[i][4], text(info, R.id.user_recommand_desiredtemp_txt));
				assertEquals(rows[i][5], text(info, R.id.user_recommand_fanspeed_txt));
			}
		}
	}

	@Test
	public void servicePageShowsEachLayout() {
		// The new-layout result is put first, at index 0, so it is the page shown on opening; the
		// next button then shows SERVICE.
		BuzzerMain.scanResults.add(service(SERVICE_NEW));
		BuzzerMain.scanResults.add(service(SERVICE));
		BuzzerInfo info = open(1);

		assertEquals(View.VISIBLE, visibility(info, R.id.result_service_inunit_layout_new));
		assertEquals(View.VISIBLE, visibility(info, R.id.result_service_eev_txt));
		assertEquals(View.INVISIBLE, visibility(info, R.id.result_service_inunit_layout2));
		assertEquals(View.GONE, visibility(info, R.id.result_service_outunit_layout4));
		assertEquals("Cool", text(info, R.id.result_service_mode_txt));
		assertEquals("Low", text(info, R.id.result_service_fanspeed_txt));
		assertEquals("64", text(info, R.id.result_service_eev_txt));
		assertEquals("60", text(info, R.id.result_service_dclinkvol_txt));
		assertEquals("N/A", text(info, R.id.result_service_comptemp_txt));
		assertEquals("°F", text(info, R.id.result_service_intemp_unit));
		assertEquals("Normal", text(info, R.id.result_service_error_txt));
		assertEquals(info.getString(R.string.error_explain_normal), text(info, R.id.result_service_error_explain_txt));
		// The more info button stays hidden for code 0. LookupTables2 flags every other code as
		// having a guide.
		assertEquals(View.INVISIBLE, visibility(info, R.id.btn_moreInfo));

		info.findViewById(R.id.btn_data_nxt).performClick();
		assertEquals(View.VISIBLE, visibility(info, R.id.result_service_inunit_layout2));
		assertEquals(View.VISIBLE, visibility(info, R.id.result_service_outunit_layout4));
		// The older layout hides the EEV text and the outdoor row used only by the new layout.
		assertEquals(View.INVISIBLE, visibility(info, R.id.result_service_eev_txt));
		assertEquals(View.GONE, visibility(info, R.id.result_service_outunit_layout6_new));
		assertEquals("5.0", text(info, R.id.result_service_power_txt));
		assertEquals("OFF", text(info, R.id.result_service_defrost_txt));
		assertEquals("32", text(info, R.id.result_service_comptime_txt));
		assertEquals("°C", text(info, R.id.result_service_intemp_unit));
		assertEquals("CH03", text(info, R.id.result_service_error_txt));
		assertEquals(View.VISIBLE, visibility(info, R.id.btn_moreInfo));
	}

	@Test
	public void pagingHidesPrevOnFirstAndNextOnLast() {
		// Channels 1 to 3 make each page identifiable by its code.
		for (int code = 1; code <= 3; code++)
			BuzzerMain.sessions.add(user(with(USER, 0, code)));
		BuzzerInfo info = open(0);
		// The page counter starts at 1.
		assertEquals("1", text(info, R.id.current_data));
		assertEquals("3", text(info, R.id.total_data_num));
		assertEquals(View.INVISIBLE, visibility(info, R.id.btn_data_prev));

		info.findViewById(R.id.btn_data_nxt).performClick();
		assertEquals("CH02", text(info, R.id.user_result_error_code_txt));
		assertEquals(View.VISIBLE, visibility(info, R.id.btn_data_prev));
		assertEquals(View.VISIBLE, visibility(info, R.id.btn_data_nxt));

		info.findViewById(R.id.btn_data_nxt).performClick();
		assertEquals("3", text(info, R.id.current_data));
		assertEquals(View.INVISIBLE, visibility(info, R.id.btn_data_nxt));

		info.findViewById(R.id.btn_data_prev).performClick();
		assertEquals("CH02", text(info, R.id.user_result_error_code_txt));
	}

	private static void setNetwork(FullPopupError error, boolean connected) {
		// Sets mobile and Wi-Fi to the same state, so the guide sees that state whichever type it
		// checks.
		ConnectivityManager cm = (ConnectivityManager) error.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI })
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(connected
					? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected));
	}

	private static String image(FullPopupError error) {
		// Returns the data of the last loadData call on the guide's WebView, which holds the image
		// reference.
		return shadowOf((android.webkit.WebView) error.findViewById(R.id.FullPopup_error_info_pdf)).getLastLoadData().data;
	}

	@Test
	public void errorGuidePagesThroughSevenImages() {
		BuzzerMain.scanResults.add(service(SERVICE));
		BuzzerInfo info = open(1);
		// More info starts FullPopupError with the result's channel code, 3 for SERVICE.
		info.findViewById(R.id.btn_moreInfo).performClick();
		Intent intent = shadowOf(info).getNextStartedActivity();
		assertEquals(FullPopupError.class.getName(), intent.getComponent().getClassName());
		assertEquals(3, intent.getIntExtra("Error", 0));

		FullPopupError error = Robolectric.buildActivity(FullPopupError.class, intent).setup().get();
		// The pages wrap around: prev from 1/7 goes to 7/7, and next from 7/7 goes back to 1/7.
		assertEquals("1/7", text(error, R.id.err_txt_navi));
		// The network is switched on before paging, so the next pages load from the server.
		setNetwork(error, true);
		error.findViewById(R.id.err_btn_prev).performClick();
		assertEquals("7/7", text(error, R.id.err_txt_navi));
		assertTrue(image(error).contains("https://aic.appliance-support.example:46030/"));
		assertTrue(image(error).contains("image=EN/appendix_c3.png"));
		error.findViewById(R.id.err_btn_next).performClick();
		assertEquals("1/7", text(error, R.id.err_txt_navi));
		assertTrue(image(error).contains("EN/ch_03.png"));

		// Offline, the page is built from bundled drawables, with a local base URL and a network
		// error icon.
		setNetwork(error, false);
		error.findViewById(R.id.err_btn_next).performClick();
		assertEquals("2/7", text(error, R.id.err_txt_navi));
		android.webkit.WebView web = (android.webkit.WebView) error.findViewById(R.id.FullPopup_error_info_pdf);
		assertEquals("file:///android_res/drawable/", shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("network_error_icon.png"));

		error.findViewById(R.id.btn_fullpopup_ok).performClick();
		assertTrue(error.isFinishing());
	}

	@Test
	public void errorGuideServerFollowsLanguage() {
		// Each case gives a language, the expected host prefix and the image folder. ko and fr get
		// their own folders, while de and ja use EN/.
		String[][] cases = { { "ko", "kic", "KO/" }, { "fr", "eic", "FR/" }, { "de", "eic", "EN/" }, { "ja", "aic", "EN/" } };
		for (String[] c : cases) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullPopupError.class)
					.putExtra("Error", 5).putExtra("language", c[0]);
			// create() alone is enough, since the image is loaded during onCreate.
			FullPopupError error = Robolectric.buildActivity(FullPopupError.class, intent).create().get();
			assertTrue(c[0], image(error).contains("https://" + c[1] + ".appliance-support.example"));
			assertTrue(c[0], image(error).contains(c[2] + "ch_05.png"));
		}
	}

	@Test
	public void reportIsFilledAndSaved() throws InterruptedException {
		// Marks external storage as mounted before the report writes its JPEG there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		BuzzerMain.scanResults.add(service(SERVICE));
		BuzzerInfo info = open(1);
		info.findViewById(R.id.result_btn_fullpopup_report_left).performClick();
		ReportDialog dialog = (ReportDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.report_model)).setText("AS-W123");
		((EditText) dialog.findViewById(R.id.report_location)).setText("Office 2");
		((EditText) dialog.findViewById(R.id.report_name)).setText("Kim");
		((EditText) dialog.findViewById(R.id.report_remark)).setText("Filter cleaned");
		// ReportDialog starts the report through its own context, BuzzerInfo, so the intent is
		// read from info's shadow.
		dialog.findViewById(R.id.bt_right).performClick();
		assertTrue(!dialog.isShowing());
		Intent intent = shadowOf(info).getNextStartedActivity();
		assertEquals(FullPopupReport.class.getName(), intent.getComponent().getClassName());

		// The report screen is built from the intent extras and the stored result, and it saves
		// and shows its toast during setup.
		FullPopupReport report = Robolectric.buildActivity(FullPopupReport.class, intent).setup().get();
		assertEquals("Model: AS-W123", text(report, R.id.sub_report_subtitle_modelname));
		assertEquals("Place: Office 2", text(report, R.id.sub_report_subtitle_location));
		assertEquals("Engineer: Kim", text(report, R.id.sub_report_subtitle_engineername));
		assertEquals("Remark: Filter cleaned", text(report, R.id.sub_report_subtitle_remark));
		assertEquals("CH03", text(report, R.id.result_service_error_txt));
		assertEquals("The report was saved.", ShadowToast.getTextOfLatestToast());
		// Exactly one non-empty JPEG must be written to the DCIM folder.
		File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/LGSmartDiagnosis").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);

		// The media scanner answers on its own thread.
		Throwable[] failure = new Throwable[1];
		// onScanCompleted is called on a separate thread, as it would be from the media scanner. A
		// throw there would not fail the test, so it is caught and asserted afterwards.
		Thread scanner = new Thread(() -> {
			try {
				new ReportScanListener(report).onScanCompleted(saved[0].getPath(), Uri.EMPTY);
			} catch (Throwable t) {
				failure[0] = t;
			}
		});
		scanner.start();
		scanner.join();
		assertNull(failure[0]);
		// The listener's toast reaches the main looper only as posted work, so the looper has to
		// be idled before it shows.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("file " + saved[0].getPath()));

		// A tapped title becomes focusable, here on the report screen as on BuzzerInfo.
		report.findViewById(R.id.result_service_mode_title).performClick();
		assertTrue(report.findViewById(R.id.result_service_mode_title).isFocusable());
		report.findViewById(R.id.btn_fullreport_ok).performClick();
		assertTrue(report.isFinishing());
	}

	@Test
	public void tappedTitlesBecomeFocusable() {
		BuzzerMain.sessions.add(user(USER));
		BuzzerInfo info = open(0);
		info.findViewById(R.id.user_result_opmode_txt).performClick();
		assertTrue(info.findViewById(R.id.user_result_opmode_txt).isFocusable());

		BuzzerMain.scanResults.add(service(SERVICE));
		// Opening again with index 1 shows the service page.
		info = open(1);
		info.findViewById(R.id.result_service_comptime_title).performClick();
		assertTrue(info.findViewById(R.id.result_service_comptime_title).isFocusable());
	}
}
