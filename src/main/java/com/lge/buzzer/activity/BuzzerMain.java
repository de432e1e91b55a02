/*
 * Runs the main screen. It picks a mode and background from the system language, builds a
 * microphone recorder and a decoder, and wires the menu rows to click listeners. When a sync
 * starts, it registers a receiver for the "SyncIsDetected" broadcast, starts recording, shows the
 * progress and guide popups, and decodes on a daemon thread while decoder.running is true. Failure
 * and double-back exit clear that flag. Public static fields hold the language, mode, state, scan
 * results and sessions, so other classes can reach them without an instance. onCreate must run
 * initLocale before anything reads languageCode.
 */
package com.lge.buzzer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lge.android.rac.buzzer.R;
import com.lge.buzzer.common.DebugLog;
import com.lge.buzzer.common.HelpDialog;
import com.lge.buzzer.common.HelpGuideDialog;
import com.lge.buzzer.common.ModeSettingDialog;
import com.lge.buzzer.common.PopupDialog;
import com.lge.buzzer.common.TypefaceActivity;
import com.lge.soundbeamh.Decoder;
import com.lge.soundbeamh.MicRecorder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class BuzzerMain extends TypefaceActivity {

	/**
	 * Set to 0 for Korean and 1 for every other language in applyBackground, then passed to
	 * ModeSettingDialog.
	 */
	public static int mainMode;

	public static Locale locale;
	/**
	 * Language of the configuration locale. applyBackground and buildUpdateDateText compare it
	 * with "ko", so it must be set before either runs.
	 */
	public static String languageCode;

	public static int micLevel;

	private ImageButton nfcHelpButton;
	private RelativeLayout manageGuideLayout;
	private RelativeLayout swVersionLayout;
	private RelativeLayout openSourceLayout;
	private RelativeLayout settingLayout;
	public static RelativeLayout mainLayout;

	Button importButton = null;

	com.lge.soundbeamh.Decoder decoder;
	static com.lge.buzzer.common.StatusFrame scanResult;
	static com.lge.buzzer.common.SecondaryFrame beamSession;
	public static List<com.lge.buzzer.common.StatusFrame> scanResults;
	public static List<com.lge.buzzer.common.SecondaryFrame> sessions;
	public static int sessionIndex;
	List items = new ArrayList();

	Handler handler;
	private BroadcastReceiver syncReceiver;

	/**
	 * Written only through setState; FullPopupCommon resets it to 0 when the back key goes down.
	 */
	public static int state = 0;

	com.lge.soundbeamh.MicRecorder micRecorder;
	private Thread syncThread;

	private boolean backPressed = false;
	boolean autoStart = true;
	public boolean timedOut = false;

	boolean paused = false;
	boolean ready = false;

	static {
		System.loadLibrary("viterbi");
		System.loadLibrary("decoderJNI");
	}

	public static boolean testMode = false;

	public static void setState(int newState) {
		state = newState;
	}

	/**
	 * The Handler is bound to the calling thread's looper, so the runnable, which receives this
	 * activity and the view, runs on that thread after 700 ms.
	 */
	void disableTemporarily(View view) {
		view.setEnabled(false);
		new Handler().postDelayed(new BuzzerMainEnableRunnable(this, view), 700);
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1. Neither stream is closed here; the caller
	 * closes them.
	 */
	private void copyStream(InputStream input, OutputStream output)
			throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	private void initLocale() {
		locale = getResources().getConfiguration().locale;
		languageCode = locale.getLanguage();
		DebugLog.error("LGAC_LOG", "System Language : "
				+ locale.getDisplayLanguage());
		DebugLog.error("LGAC_LOG", "System Locale : " + languageCode);
	}

	private void applyBackground() {
		mainLayout = (RelativeLayout) findViewById(R.id.main_activity);
		// Only "ko" picks mode 0 and the pac background; every other language picks mode 1.
		// languageCode must already be set by initLocale.
		if (languageCode.equals("ko")) {
			mainMode = 0;
			mainLayout.setBackgroundResource(R.drawable.main_bg_pac);
		} else {
			mainMode = 1;
			mainLayout.setBackgroundResource(R.drawable.main_bg_rac);
		}
	}

	/**
	 * The decoder is built over the same recorder that startSyncing starts. Each onCreate replaces
	 * the static result and session lists with new empty ones.
	 */
	private void initDecoder() {
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		handler = new Handler();
		micRecorder = new MicRecorder(this);
		decoder = new com.lge.soundbeamh.Decoder(micRecorder, this);
		scanResults = new ArrayList();
		sessions = new ArrayList();
	}

	private void bindViews() {
		manageGuideLayout = (RelativeLayout) findViewById(R.id.main_manage_guide_layout);
		manageGuideLayout.setOnClickListener(manageGuideClick);
		swVersionLayout = (RelativeLayout) findViewById(R.id.main_swversion_layout);
		swVersionLayout.setOnClickListener(swVersionClick);
		openSourceLayout = (RelativeLayout) findViewById(R.id.main_opensource_layout);
		openSourceLayout.setOnClickListener(openSourceClick);
		settingLayout = (RelativeLayout) findViewById(R.id.main_setting_layout);
		settingLayout.setOnClickListener(settingClick);
		nfcHelpButton = (ImageButton) findViewById(R.id.btn_main_nfc_help);
		nfcHelpButton.setOnClickListener(nfcHelpClick);

		importButton = (Button) findViewById(R.id.btn_import_nfc_data);
		importButton.setOnClickListener(importClick);
	}

	private void showStartMessage() {
		Toast.makeText(this,
				getString(R.string.Toast_start_popup_message),
				Toast.LENGTH_LONG).show();
	}

	private AudioManager audioManager;

	/**
	 * With a null listener, later focus changes are not reported. A refused request is only
	 * logged, and the activity carries on.
	 */
	final void requestAudioFocus() {
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int result = audioManager.requestAudioFocus(null,
				AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
			DebugLog.info("LGAC_LOG", "***음악 꺼짐***");

	}

	final void startSyncing() {
		// A retry replaces the receiver of the previous sync.
		if (syncReceiver != null)
			unregisterReceiver(syncReceiver);
		syncReceiver = new BuzzerMainReceiver(this);
		registerReceiver(syncReceiver, new IntentFilter("SyncIsDetected"));
		importButton.setEnabled(false);
		micRecorder.startRecording();
		showProgressPopup();
		// Test mode resets the session list to one fixed frame built from the constant array and
		// the current date text, sets sessionIndex to 0, and opens BuzzerInfo at once. The decode
		// thread below still starts.
		if (testMode) {
			sessions = new ArrayList();
			sessionIndex = 0;
			int[] mSession1 = { 0x0A, 0x8E, 0x94, 0x24, 0x96, 0x03, 0x00,
					0xF9, 0x0A, 0x03 };
			beamSession = new com.lge.buzzer.common.SecondaryFrame(this,
					mSession1, buildUpdateDateText());
			sessions.add(beamSession);
			Intent intent = new Intent(this, BuzzerInfo.class);
			startActivity(intent);
		}

		// As a daemon, the thread does not keep the process alive. running is set before start, so
		// the runnable sees true as soon as it runs; showSyncFailure and handleBackPress set it
		// back to false.
		syncThread = new Thread(new BuzzerMainDecodeRunnable(this));
		syncThread.setDaemon(true);
		decoder.running = true;
		syncThread.start();

	}

	private OnClickListener fullPopupListener = new BuzzerMainHelpListener(this);

	final void showNoticePopup() {
		confirmPopup = new HelpGuideDialog(BuzzerMain.this,
				fullPopupListener);
		confirmPopup.show();
	}

	final void showVersionInfo() {
		if (infoDialog != null)
			infoDialog.dismiss();
		infoDialog = new PopupDialog(this,
				getString(R.string.text_software_version_info),
				getString(R.string.contents_software_version_info),
				versionDialogClick,
				getString(R.string.btn_ok));
		infoDialog.show();
	}

	/**
	 * Copies the asset into Downloads/Pdfs/OSSNotice.pdf, replacing any earlier copy, then asks
	 * for a viewer through a file Uri.
	 */
	final void openOssNoticePdf() {
		AssetManager assetManager = getAssets();
		InputStream in = null;
		OutputStream out = null;
		File pdfFolder = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
						+ File.separator
						+ "Pdfs");
		pdfFolder.mkdirs();
		File file = new File(pdfFolder, "OSSNotice.pdf");
		// A failed copy or a missing viewer ends in the toast; the streams are closed in finally.
		try {
			in = assetManager.open("OSSNotice.pdf");
			out = new BufferedOutputStream(new FileOutputStream(file));
			copyStream(in, out);
			out.flush();
			Uri targetUri = Uri.fromFile(file);
			Intent openPdfIntent = new Intent(Intent.ACTION_VIEW);
			openPdfIntent.setDataAndType(targetUri, "application/pdf");
			startActivity(openPdfIntent);
		} catch (Exception e) {
			Toast.makeText(BuzzerMain.this,
					"No Application Available to view PDF file type",
					Toast.LENGTH_SHORT).show();
		} finally {
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	final void clearBackPressed() {
		backPressed = false;
	}

	/**
	 * Posts message 0 after 2000 ms. This sets the window in which a second back press exits.
	 */
	private void startBackTimer() {
		timeoutHandler.sendEmptyMessageDelayed(0, 2000);
	}

	private void cancelBackTimer() {
		if (timeoutHandler.hasMessages(0))
			timeoutHandler.removeMessages(0);
	}

	/**
	 * Calendar.HOUR runs 0 to 11, so 0 becomes 12; at 12:07 AM the time reads "12:07". The month
	 * name and AM/PM come from SimpleDateFormat in the default locale. Korean puts the year first;
	 * other languages use day.month.year with the year padded to width 4. Both end in ten spaces.
	 */
	final String buildUpdateDateText() {
		String dateText;
		Calendar cal = Calendar.getInstance();
		int currentYear = cal.get(Calendar.YEAR);
		int currentMonth = cal.get(Calendar.MONTH);
		int currentDate = cal.get(Calendar.DATE); // 오늘 날자
		int currentHour = cal.get(Calendar.HOUR);
		int currentMinute = cal.get(Calendar.MINUTE);
		int currentDay = cal.get(Calendar.AM_PM);
		SimpleDateFormat month_date = new SimpleDateFormat("MMM");
		SimpleDateFormat am_pm = new SimpleDateFormat("a");
		String month_name = month_date.format(cal.getTime());
		String amPm = am_pm.format(cal.getTime());
		if (currentHour == 0)
			currentHour = 12;

		if (languageCode.equals("ko"))
			dateText = String
					.format(getString(R.string.temp_update)
							+ ": %d" + "년" + " " + month_name
							+ " %d일" + " " +amPm
							+ " %02d:%02d          ", currentYear,
							currentDate, currentHour, currentMinute);
		else
			dateText = String
					.format(getString(R.string.temp_update)
							+ ": %d."
							+ month_name + ".%4d. "
							+ "%02d:%02d"
							+ " "
							+ amPm
							+ "          ",
							currentDate, currentYear, currentHour,
							currentMinute);

		return dateText;
	}

	/**
	 * The progress dialog cannot be cancelled, and the guide popup opens on top of it.
	 */
	public void showProgressPopup() {
		progressPopup = new HelpDialog(this);
		progressPopup.show();
		progressPopup.setCancelable(false);
		showGuidePopup();
	}

	PopupDialog infoDialog;
	HelpGuideDialog confirmPopup;
	private ModeSettingDialog modePopup;
	HelpDialog progressPopup;
	PopupDialog guideDialog;

	private OnClickListener guideCancelClick = new CancelClickListener(this);

	private OnClickListener failCancelClick = new BuzzerMainCancelListener(this);

	private OnClickListener failRetryClick = new BuzzerMainDialogDismissListener(this);

	/**
	 * Closes the guide and progress popups, then shows a two-button failure dialog that only its
	 * buttons can close. Clearing running last stops the decode loop.
	 */
	public void showSyncFailure() {
		if (guideDialog != null) {
			guideDialog.dismiss();
			guideDialog.cancel();
		}
		if (progressPopup != null) {
			progressPopup.pause();
			progressPopup.cancel();
		}
		infoDialog = new PopupDialog(this,
				getString(R.string.popup_fail_buzzer_title),
				getString(R.string.popup_fail_buzzer_message),
				failCancelClick, failRetryClick,
				getString(R.string.popup_buzzer_btn_cancel),
				getString(R.string.popup_buzzer_btn_retry));
		infoDialog.setCancelable(false);
		infoDialog.show();
		decoder.running = false;
		DebugLog.error("LGAC_LOG", "실패 팝업!!!!!!!!!!");
	}

	/**
	 * Any open info dialog is dismissed first, so the mode dialog does not stack over it.
	 */
	public void showModePopup() {
		if (infoDialog != null)
			infoDialog.dismiss();
		modePopup = new ModeSettingDialog(BuzzerMain.this,
				mainMode);
		modePopup.show();
	}

	/**
	 * Dismissing the earlier guide dialog keeps repeated calls from stacking copies.
	 */
	public void showGuidePopup() {
		if (guideDialog != null) {
			guideDialog.dismiss();
		}
		guideDialog = new PopupDialog(BuzzerMain.this,
				getString(R.string.popup_guide_buzzer_title),
				getString(R.string.popup_guide_buzzer_message),
				guideCancelClick,
				getString(R.string.popup_buzzer_btn_cancel));
		guideDialog.show();
		guideDialog.setCancelable(false);
	}

	public boolean getReady() {
		return ready;
	}

	public void dismissGuidePopup() {
		if (guideDialog != null) {
			guideDialog.cancel();
			guideDialog.dismiss();
		}
	}

	/**
	 * The first press shows a toast, sets backPressed and starts the 2-second timer. A second
	 * press while the flag is still set cancels the timer, stops decoding and finishes. For
	 * example, presses 1.5 s apart exit, while presses 3 s apart each show the toast only if the
	 * flag has been cleared in between.
	 */
	protected void handleBackPress() {
		if (!backPressed) {
			Toast.makeText(BuzzerMain.this,
					getString(R.string.toast_back_button_message),
					Toast.LENGTH_SHORT).show();
			backPressed = true;
			startBackTimer();
		} else {
			cancelBackTimer();
			decoder.running = false;
			finish();
		}
	}

	private Handler timeoutHandler = new BuzzerMainHandler(this);

	/**
	 * Order matters: the locale is read before the background is chosen, and the decoder exists
	 * before any sync can start. The mode popup opens last, over the finished screen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buzzer_main);
		initLocale();
		applyBackground();
		initDecoder();
		bindViews();
		requestAudioFocus();
		showStartMessage();
		showModePopup();
	}

	/**
	 * The receiver is registered on this activity, so it is released here to avoid leaking it past
	 * destruction.
	 */
	@Override
	protected void onDestroy() {
		if (syncReceiver != null)
			unregisterReceiver(syncReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		// Prevent Back Key Long Press //
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}

		return super.onKeyLongPress(keyCode, event);

	}

	/**
	 * Back acts on key release; every other key goes to the default handling.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = false;

		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			handleBackPress();
			result = true;
			break;

		default:
			result = super.onKeyUp(keyCode, event);
			break;
		}

		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A progress popup that is still showing is resumed on return to the foreground.
		if (progressPopup != null && progressPopup.isShowing())
			progressPopup.resume();
	}

	/**
	 * Field initializers run before onCreate, so these listeners exist by the time bindViews
	 * attaches them. Each one receives this activity.
	 */
	private OnClickListener versionDialogClick = new BuzzerMainDialogCancelListener(this);
	private OnClickListener settingClick = new BuzzerMainSettingListener(this);
	private OnClickListener openSourceClick = new BuzzerMainOpenSourceListener(this);
	private OnClickListener swVersionClick = new BuzzerMainVersionListener(this);
	private OnClickListener manageGuideClick = new BuzzerMainFaqListener(this);
	private OnClickListener nfcHelpClick = new BuzzerMainNoticeListener(this);
	private OnClickListener importClick = new BuzzerMainRestartListener(this);
}
