/*
 * Shows one diagnosis record at a time in a full-screen popup, using either a user layout or a
 * service layout chosen by BuzzerMain.sessionIndex. onCreate sets the content view and calls
 * setupViews. setupViews binds the shared bottom bar and arrows, then calls initUserLayout or
 * initServiceLayout. Each of those inflates its layout into popupLayout, binds its own fields,
 * configures buttons and arrows, and renders record 0. showUserData reads BuzzerMain.sessions and
 * showServiceData reads BuzzerMain.scanResults by position, and both derive the page counter and
 * arrow visibility from currentIndex and totalCount. The click listeners are separate classes
 * built with this activity, so they can reach the package-visible fields and show methods.
 */
package com.lge.buzzer.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lge.android.rac.buzzer.R;
import com.lge.buzzer.common.DebugLog;
import com.lge.buzzer.common.LookupTables2;
import com.lge.buzzer.common.ReportDialog;
import com.lge.buzzer.common.TypefaceActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BuzzerInfo extends TypefaceActivity {

	private TextView subMainTitle;
	private LayoutInflater layoutInflater;
	private RelativeLayout popupLayout;
	ReportDialog reportDialog;
	TextView marqueeText;

	/********* midle buttons ***********/
	private Button okButton;
	private Button okRightButton;
	private Button reportButton;
	private View middleButtonView;

	/********* 다음/전 화살표 ***********/
	private TextView totalDataText;
	private TextView currentDataText;
	private TextView dataSeparatorText;
	private TextView nextButton;
	private TextView prevButton;
	/**
	 * Index of the page on screen. Both show methods read it to choose which arrows to show, but
	 * take their data from the position argument, so callers pass currentIndex as position. Both
	 * init methods reset it to 0.
	 */
	int currentIndex;
	/**
	 * Recomputed on every show call from the size of sessions in user mode or scanResults in
	 * service mode, so the counter follows the list if it changes between pages.
	 */
	int totalCount; // 리스트 사이즈

	/* user layouts */
	private TextView userUpdateTime; // popup header
	private TextView userOpModeText;
	private TextView userDesiredTempText;
	private TextView userInTempText;
	private TextView userOutTempText;
	private TextView userFanSpeedText;
	private TextView userInstantPowerText;
	private TextView userAccumPowerText;
	private TextView userOpTimeText;
	private TextView userOpTimeUnit;
	private TextView userErrorCodeText;
	private TextView userErrorExplainText;
	private TextView userDegreeUnit1;
	private TextView userDegreeUnit2;
	private TextView userDegreeUnit3;

	private TextView userRecommandSubtitle;
	private RelativeLayout userRecommandLayout1;
	private RelativeLayout userRecommandLayout2;
	private TextView recommandDesiredTempText;
	private TextView recommandFanSpeedText;
	private TextView recommandOpModeText;

	/**
	 * Product family of the user-mode page on screen, set from the session's product on each
	 * showUserData call. The exact value "PAC" selects the lower temperature limits and is the
	 * only family that can get a recommendation.
	 */
	public String productLine;
	private View userRecommandLine1;
	private View userRecommandLine2;

	/* servce layouts */
	private TextView serviceUpdateTime; // popup header
	private TextView serviceErrorText;
	private TextView serviceInTemp;
	private TextView serviceMidPipeTemp;
	private TextView servicePower;
	private TextView serviceDefrost;
	private TextView serviceOutTemp;
	private TextView serviceHeatsinkPeak;
	private TextView serviceOutMidPipeTemp;
	private TextView serviceFan1Text;
	private TextView serviceCompFreq;
	private TextView serviceCompTemp;
	private TextView serviceCompTime;
	private TextView serviceInputVolt;
	private TextView serviceInputCurrent;
	private TextView serviceDcLinkPeak;
	private TextView serviceInTempUnit;
	private TextView serviceMidPipeTempUnit;
	private TextView serviceOutTempUnit;
	private TextView serviceOutMidPipeTempUnit;
	private TextView serviceCompTempUnit;
	private TextView serviceCompTimeUnit;
	private TextView serviceModeText;
	private TextView serviceFanSpeedText;
	private TextView serviceEevText;
	private TextView serviceDcLinkVolText;

	private RelativeLayout serviceBasicLayout;

	private RelativeLayout moreInfoButton; // 더보기버튼
	private ImageView moreInfoArrow; // 더보기 화살표
	/**
	 * Set from BuzzerMain.languageCode in showServiceData; only the exact code "ko" selects the
	 * Korean more-info flag table.
	 */
	String language;
	private TextView serviceErrorExplain;
	private RelativeLayout serviceInUnitLayout;
	private RelativeLayout serviceInUnitNewLayout;
	private RelativeLayout serviceOutUnitLayout4;
	private RelativeLayout serviceOutUnitLayout6New;

	private View serviceLine6New;
	private View serviceLine66New;
	private View serviceLine4;
	private View serviceLine44;

	/**
	 * Set by showUserData from the session's rawChannel. showServiceData declares a local of the
	 * same name, so service mode leaves this field unchanged.
	 */
	private int errorIndex;
	Context context = this;
	/**
	 * Set by showUserData for each page: 0 with no op time, 1 under 30 minutes, 2 for 30 minutes
	 * or more.
	 */
	private int recommendLevel = 2;
	/**
	 * Recomputed per user page: true when outdoor minus indoor temperature is at least 5. It picks
	 * a stronger fan or a higher set point in several recommendation bands.
	 */
	private boolean isTempGapLarge;

	/**
	 * The listeners are created during field initialization, before onCreate runs, and each holds
	 * a reference to this activity. infoClickListener is shared by the op-mode text, the
	 * recommended op-mode text and every service-mode title.
	 */
	private View.OnClickListener infoClickListener = new BuzzerInfoClickListener(
			BuzzerInfo.this);

	/* 팝업 버튼 클릭 리스너 */
	private View.OnClickListener popupButtonListener = new BuzzerInfoReportListener(
			BuzzerInfo.this);

	/**
	 * Each mode has its own paging listener. showServiceData attaches serviceNavListener and
	 * showUserData attaches userNavListener, both to the same next and previous arrows.
	 */
	private View.OnClickListener serviceNavListener = new BuzzerInfoPagerNextPrevListener(
			BuzzerInfo.this);
	private View.OnClickListener userNavListener = new BuzzerInfoPagerListener(
			BuzzerInfo.this);

	/*********************** service 모드 타이틀 **********************/
	private TextView serviceInTempTitle;
	private TextView serviceMidPipeTempTitle;
	private TextView servicePowerTitle;
	private TextView serviceDefrostTitle;
	private TextView serviceOutTempTitle;
	private TextView serviceHeatsinkPeakTitle;
	private TextView serviceOutMidPipeTempTitle;
	private TextView serviceFan1Title;
	private TextView serviceCompFreqTitle;
	private TextView serviceCompTempTitle;
	private TextView serviceCompTimeTitle;

	private TextView serviceInputVoltTitle;
	private TextView serviceInputCurrentTitle;
	private TextView serviceDcLinkPeakTitle;

	private TextView serviceModeTitle;
	private TextView serviceFanSpeedTitle;
	private TextView serviceEevTitle;
	private TextView serviceDcLinkVoltTitle;

	/**
	 * Must run after setContentView, because it looks up the popup frame, bottom buttons and
	 * arrows in the content view. A sessionIndex other than 0 or 1 falls to the default branch:
	 * nothing is inflated, the mode fields stay null and no record is shown.
	 */
	private void setupViews() {

		subMainTitle = (TextView) findViewById(R.id.result_submain_title);
		subMainTitle.setText(R.string.diagnosis_title);

		// 가운데 세개 버튼
		middleButtonView = findViewById(R.id.result_btn_middle1);
		reportButton = (Button) findViewById(R.id.result_btn_fullpopup_report_left);
		okRightButton = (Button) findViewById(R.id.result_btn_fullpopup_ok_right);
		okButton = (Button) findViewById(R.id.result_btn_fullpopup_ok);

		/*** 다음/전 화살표 ****/
		totalDataText = (TextView) findViewById(R.id.total_data_num);
		currentDataText = (TextView) findViewById(R.id.current_data);
		dataSeparatorText = (TextView) findViewById(R.id.total_data_num_dividied);
		nextButton = (TextView) findViewById(R.id.btn_data_nxt);
		prevButton = (TextView) findViewById(R.id.btn_data_prev);

		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupLayout = (RelativeLayout) findViewById(R.id.FullPopup_reult_sub_activity);

		/**** 세션 인덱스에 따른 뷰 셋업 ****/
		switch (BuzzerMain.sessionIndex) {
		case 0:
			/* 유저 모드 */
			initUserLayout();
			break;
		case 1:
			/* 서비스 모드 */
			initServiceLayout();
			break;

		default:
			break;
		}

		// Only the popup layout itself is disabled for 700 ms; its buttons still take taps.
		disableBriefly(popupLayout);

	}

	/**
	 * 클릭 중복 이벤트를 막기 위해.
	 * 
	 * @param view
	 */
	private void disableBriefly(final View view) {
		// The Handler is created on the calling thread, which is the main thread when reached from
		// onCreate, so the posted runnable runs on that looper after 700 ms. The runnable receives
		// the same view.
		view.setEnabled(false);

		new Handler().postDelayed(
				new BuzzerInfoEnableRunnable(BuzzerInfo.this, view), 700);
	}

	/**
	 * Makes the text view focusable in touch mode as well; in that mode the first tap gives the
	 * view focus instead of being delivered as a click.
	 */
	void makeFocusable(TextView text) {
		text.setFocusable(true);
		text.setFocusableInTouchMode(true);
	}

	/**
	 * Compares the raw integer indoor reading, not the display text, against a product-specific
	 * floor: 90 for "PAC" and 100 for any other product, both inclusive. For example, a reading of
	 * 95 is not low on PAC but is low on another product. A null product throws
	 * NullPointerException from equals.
	 */
	private boolean isTempLow(String product, int temp) {
		if (product.equals("PAC"))
			return temp <= 90;
		else
			return temp <= 100;
	}

	private void initUserLayout() {

		// The user layout is inflated with no parent and appended to popupLayout. The lookups
		// below find its views through the activity only because it is attached first.
		popupLayout.addView(layoutInflater.inflate(
				R.layout.sub_buzzer_full_popup_info_user, null));

		userUpdateTime = (TextView) findViewById(R.id.result_update_time);
		userOpModeText = (TextView) findViewById(R.id.user_result_opmode_txt);
		userDesiredTempText = (TextView) findViewById(R.id.user_result_desiredtemp_txt);
		userInTempText = (TextView) findViewById(R.id.user_result_intemp_txt);
		userOutTempText = (TextView) findViewById(R.id.user_result_outtemp_txt);
		userFanSpeedText = (TextView) findViewById(R.id.user_result_fanspeed_txt);
		userInstantPowerText = (TextView) findViewById(R.id.user_result_instantpower_txt);
		userAccumPowerText = (TextView) findViewById(R.id.user_result_accumpower_txt);
		userOpTimeText = (TextView) findViewById(R.id.user_result_optime_txt);
		userOpTimeUnit = (TextView) findViewById(R.id.user_result_optime_unit);
		userErrorCodeText = (TextView) findViewById(R.id.user_result_error_code_txt);
		userErrorExplainText = (TextView) findViewById(R.id.user_result_error_explain_txt);

		userRecommandSubtitle = (TextView) findViewById(R.id.result_user_subtitle_recommand);
		userRecommandLayout1 = (RelativeLayout) findViewById(R.id.result_user_recommand_layout1);
		userRecommandLayout2 = (RelativeLayout) findViewById(R.id.result_user_recommand_layout2);
		userRecommandLine1 = findViewById(R.id.result_user_recommand_line1);
		userRecommandLine2 = findViewById(R.id.result_user_recommand_line2);

		userDegreeUnit2 = (TextView) findViewById(R.id.disp_degree2);
		userDegreeUnit3 = (TextView) findViewById(R.id.disp_degree3);
		userDegreeUnit1 = (TextView) findViewById(R.id.disp_degree1);

		// Only the op-mode text gets the help listener here. The recommended op-mode text gets it
		// inside showUserData, and only when a recommendation is shown.
		userOpModeText.setOnClickListener(infoClickListener); // opmode 도움말

		/***** 미들버튼설정 *****/
		okButton.setVisibility(View.VISIBLE);
		// User mode uses only the single OK button. The report button, the right-hand OK button
		// and the middle divider are made INVISIBLE, so they keep their space.
		okRightButton.setVisibility(View.INVISIBLE);
		reportButton.setVisibility(View.INVISIBLE);
		middleButtonView.setVisibility(View.INVISIBLE);

		/***** 다음/전 화살표 설정 *****/
		totalDataText.setVisibility(View.VISIBLE);
		// All arrows start visible; showUserData then hides whichever ones do not apply to the
		// current page.
		currentDataText.setVisibility(View.VISIBLE);
		dataSeparatorText.setVisibility(View.VISIBLE);
		nextButton.setVisibility(View.VISIBLE);
		prevButton.setVisibility(View.VISIBLE);
		// The OK button shares popupButtonListener with the service-mode report and right-hand OK
		// buttons.
		okButton.setOnClickListener(popupButtonListener);

		// currentIndex must equal the position passed below, because showUserData uses it for
		// arrow visibility.
		currentIndex = 0;
		showUserData(currentIndex);
	}

	/**
	 * Renders the session at position into the user layout and recomputes productLine,
	 * recommendLevel, errorIndex and isTempGapLarge along the way. Precondition: initUserLayout
	 * has bound the views and BuzzerMain.sessions has an entry at position, otherwise get throws
	 * IndexOutOfBoundsException. Session text is written first and may then be overwritten: the
	 * indoor value by a low or high word, and the set point and fan speed by the off text.
	 */
	final void showUserData(int position) {

		int temperature;
		String temp_unit_ac;

		totalCount = BuzzerMain.sessions.size();
		totalDataText.setText(String.valueOf(totalCount));
		currentDataText.setText(String.valueOf(position + 1));
		// With one record both arrows are hidden. Otherwise the first page hides the previous
		// arrow, the last page hides the next arrow, and middle pages show both; for example, with
		// 3 records and currentIndex 1 both arrows are shown.
		if (totalCount == 1) {
			DebugLog.error("BuzzerInfo", "전체 데이터 1개");
			prevButton.setVisibility(View.INVISIBLE);
			nextButton.setVisibility(View.INVISIBLE);
		} else { // 2개 이상
			DebugLog.error("BuzzerInfo", "전체 데이터 2개 이상");
			if (currentIndex == 0) {
				prevButton.setVisibility(View.INVISIBLE);
				nextButton.setVisibility(View.VISIBLE);
			} else if (currentIndex == totalCount - 1) {
				prevButton.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.INVISIBLE);
			} else { // 중간
				prevButton.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.VISIBLE);
			}
		}

		// The listeners are reattached on every page. setOnClickListener replaces the earlier
		// listener, so repeated calls do not stack.
		nextButton.setOnClickListener(userNavListener);
		prevButton.setOnClickListener(userNavListener);

		// popup header
		productLine = BuzzerMain.sessions.get(position).product; // push 구분자
																	// 가져옴.
		userUpdateTime.setText(BuzzerMain.sessions.get(position).extra);
		userInstantPowerText.setText(BuzzerMain.sessions.get(position).temp);
		userOpModeText.setText(BuzzerMain.sessions.get(position).mode);
		userFanSpeedText.setText(BuzzerMain.sessions.get(position).fan);

		/**** 단위 체크해서 바꾸는 로직 ****/
		temp_unit_ac = BuzzerMain.sessions.get(position).unit;
		temperature = BuzzerMain.sessions.get(position).tempIn; // 실내 온도 읽어옴
		userInTempText.setText(BuzzerMain.sessions.get(position).tempInText);
		userOutTempText.setText(BuzzerMain.sessions.get(position).tempOutText);
		userDesiredTempText
				.setText(BuzzerMain.sessions.get(position).desiredTempText);
		// These word checks run after the numeric indoor text is set and replace it. For example,
		// on PAC a reading of 80 shows the low word, 360 shows the high word, and 200 keeps the
		// session's number text.
		if (isTempLow(productLine, temperature)) {
			userInTempText.setText(getString(R.string.temp_low));
		}else if (isTempHigh(productLine, temperature)) {
			userInTempText.setText(getString(R.string.temp_high));
		}

		if (temp_unit_ac.equals("Fah")) {
			userDegreeUnit2.setText(R.string.temp_fah);
			userDegreeUnit3.setText(R.string.temp_fah);
			userDegreeUnit1.setText(R.string.temp_fah);
		} else { // Cel인경우 deg표시
			userDegreeUnit2.setText(R.string.temp_sign);
			userDegreeUnit3.setText(R.string.temp_sign);
			userDegreeUnit1.setText(R.string.temp_sign);
		}


		// off인 경우
		if (BuzzerMain.sessions.get(position).mode
				.equals(getString(R.string.mode_off))) {
			// The mode text is compared with the localized mode_off string, so this only matches
			// when the session holds that same localized word. In that case the set point and fan
			// speed show the off text instead of their values.
			userDesiredTempText.setText(getResources().getString(
					R.string.off_disp));
			userFanSpeedText.setText(getResources()
					.getString(R.string.off_disp));
		}

		userAccumPowerText.setText(BuzzerMain.sessions.get(position).runningPower);
		// stepValue and timeUnit are read back from these views to derive recommendLevel. The
		// literal "255↑" gives 2 before any parsing, 0 gives 0, a minutes unit below 30 gives 1,
		// and anything else gives 2. For example, "12" with unit_min gives 1, while "12" in
		// another unit gives 2. Text that is neither "255↑" nor an integer makes Integer.parseInt
		// throw NumberFormatException.
		userOpTimeText.setText(BuzzerMain.sessions.get(position).stepValue);
		userOpTimeUnit.setText(BuzzerMain.sessions.get(position).timeUnit);

		// 가동기간 계산
		if (userOpTimeText.getText().toString().equals("255↑")) {
			recommendLevel = 2;
		}else if(Integer.parseInt(userOpTimeText.getText().toString()) == 0 ){
			recommendLevel = 0;
		} else if (userOpTimeUnit.getText().toString().equals(
				getResources().getString(R.string.unit_min))) {
			if (Integer.parseInt(userOpTimeText.getText().toString()) < 30)
				recommendLevel = 1;
			else
				recommendLevel = 2;
		} else {
			recommendLevel = 2;
		}

		// rawChannel is used directly as an index into LookupTables2.explainIds, so it must be
		// within that array's bounds.
		errorIndex = BuzzerMain.sessions.get(position).rawChannel;
		// The code text shown comes from channel, while the explanation comes from the rawChannel
		// index; the two fields are read independently of each other.
		userErrorCodeText.setText(BuzzerMain.sessions.get(position).channel);
		userErrorExplainText
				.setText(getString(LookupTables2.explainIds[errorIndex]));

		// 추천 설정
		// 추천 문구 표시할지 말지 여부, yyyyMMdd 형식으로 가져옴

		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		// Only the month is used: characters 4 and 5 of the yyyyMMdd text parsed as an integer, so
		// July gives 7. The date comes from the device clock in the default time zone.
		String getTime = formatter.format(Calendar.getInstance().getTime());

		int month = Integer.parseInt(getTime.substring(4, 6));
		DebugLog.error("BuzzerInfo", "지금은 몇월달입니까?  " + month);

		// indoor_temp is parsed from tempInText and outdoor_temp from tempOutText. Both must be
		// plain numbers, because Float.parseFloat throws on empty or non-numeric text. That
		// includes a value the sender already replaced with a word. The temp_gap below is
		// outdoor_temp minus indoor_temp. For example, 31 − 25 = 6, which counts as a large gap.
		float indoor_temp = Float
				.parseFloat(BuzzerMain.sessions.get(position).tempInText);
		float outdoor_temp = Float
				.parseFloat(BuzzerMain.sessions.get(position).tempOutText);
		float temp_gap = outdoor_temp - indoor_temp;
		// A gap of exactly 5 already counts as large. A negative gap, where indoor is warmer, is
		// never large.
		if (temp_gap >= 5)
			isTempGapLarge = true;
		else
			isTempGapLarge = false;

		DebugLog.error("BuzzerInfo", "현재 실외 온도는 몇도 입니까?  " + outdoor_temp);
		DebugLog.error("BuzzerInfo", "현재 실내 온도는 몇도 입니까?  " + indoor_temp);
		DebugLog.error("BuzzerInfo", "제품군은?  " + productLine);

		// PAC 제품군만 추천 표시
		if (productLine.equals("PAC")) {
			// A recommendation appears only when all four tests pass: product "PAC", month 5 to 9
			// inclusive, outdoor strictly warmer than indoor, and outdoor at least 21. Every
			// failing branch calls hideRecommandLayouts, so a page that does not qualify also
			// removes a box left over from an earlier page.
			if (month >= 5 && month <= 9) {// 5~9월에만 가동
				if (outdoor_temp > indoor_temp) { // 실외 > 실내
					if (outdoor_temp >= 21) { // 실외가 21도 이상인 경우
						// The recommendation views are looked up only on this path, so their
						// fields stay null until some page first qualifies.
						showRecommandLayouts();

						// 화면에 나오는 값
						recommandDesiredTempText = (TextView) findViewById(R.id.user_recommand_desiredtemp_txt);
						recommandFanSpeedText = (TextView) findViewById(R.id.user_recommand_fanspeed_txt);
						recommandOpModeText = (TextView) findViewById(R.id.user_recommand_opmode_txt);

						// Cooling is the recommended mode in every case; only the set point and
						// fan speed vary, with recommendLevel, the indoor band and isTempGapLarge.
						recommandOpModeText.setText(R.string.mode_cool);
						recommandOpModeText.setOnClickListener(infoClickListener);

						// The bands are on indoor_temp: ≥30, 27–30, 25–27, 23–25, <23. The lower
						// bound of each band is inclusive. For example, with level 0 and
						// indoor_temp 26.5 the result is 25.0 at medium fan. With level 0 below
						// 23, the setpoint echoes indoor_temp itself, formatted by float
						// concatenation (22.5 shows "22.5").
						if (recommendLevel == 0) {
							// At 30 and above, a large gap picks the power fan instead of high;
							// the set point is 27.0 either way.
							if (indoor_temp >= 30) {
								if (isTempGapLarge)
									recommandFanSpeedText.setText(getResources().getString(R.string.fan_power));
								else
									recommandFanSpeedText.setText(getResources().getString(R.string.fan_high));
								recommandDesiredTempText.setText("27.0");
							}

							else if (indoor_temp < 30 && indoor_temp >= 27) {
								recommandDesiredTempText.setText("26.0");
								recommandFanSpeedText.setText(getResources().getString(R.string.fan_high));
							} else if (indoor_temp < 27 && indoor_temp >= 25) {
								recommandDesiredTempText.setText("25.0");
								recommandFanSpeedText.setText(getResources().getString(R.string.fan_med));
							} else if (indoor_temp < 25 && indoor_temp >= 23) {
								if (isTempGapLarge) 
									recommandFanSpeedText.setText(getResources().getString(R.string.fan_med));
								else
									recommandFanSpeedText.setText(getResources().getString(R.string.fan_low));
								recommandDesiredTempText.setText("23.0");
							} else if (indoor_temp < 23) {
								recommandDesiredTempText.setText("" + indoor_temp);
								recommandFanSpeedText.setText(getResources().getString(R.string.fan_low));
							}
						} else if (recommendLevel == 1) {
							// Level 1 matches level 0 except in two places. From 25 to 27, a large
							// gap raises the set point to 26.0. Below 25, the set point is fixed
							// at 24.0 instead of following the band or the reading.
							if (indoor_temp >= 30) {
								if(isTempGapLarge)
									recommandFanSpeedText.setText(getResources().getString(R.string.fan_power));
								else
									recommandFanSpeedText.setText(getResources().getString(R.string.fan_high));
								recommandDesiredTempText.setText("27.0");
							} else if (indoor_temp < 30 && indoor_temp >= 27) {
								recommandDesiredTempText.setText("26.0");
								recommandFanSpeedText.setText(getResources().getString(R.string.fan_high));
							} else if (indoor_temp < 27 && indoor_temp >= 25) {
								if(isTempGapLarge)
									recommandDesiredTempText.setText("26.0");
								else
									recommandDesiredTempText.setText("25.0");
								recommandFanSpeedText.setText(getResources().getString(R.string.fan_med));
							} else if (indoor_temp < 25 && indoor_temp >= 23) {
								if (isTempGapLarge)
									recommandFanSpeedText.setText(getResources().getString(R.string.fan_med));
								else
									recommandFanSpeedText.setText(getResources().getString(R.string.fan_low));
								recommandDesiredTempText.setText("24.0");
							} else if (indoor_temp < 23) {
								recommandDesiredTempText.setText("24.0");
								recommandFanSpeedText.setText(getResources().getString(R.string.fan_low));
							}
						} else {
							// Level 2 is reached for 30 minutes or more. At 30 and above the fan
							// stays high whatever the gap. In each lower band a large gap raises
							// the set point by one degree, and above 23 it also raises the fan by
							// one step. For example, indoor 28 gives 27.0 at high fan with a large
							// gap and 26.0 at medium without.
							if (indoor_temp >= 30) {
								recommandDesiredTempText.setText("27.0");
								recommandFanSpeedText.setText(getResources().getString(R.string.fan_high));
							}

							else if (indoor_temp < 30 && indoor_temp >= 27) {
								if (isTempGapLarge) {
									recommandDesiredTempText.setText("27.0");
									recommandFanSpeedText.setText(getResources().getString(R.string.fan_high));
								} else {
									recommandDesiredTempText.setText("26.0");
									recommandFanSpeedText.setText(getResources().getString(R.string.fan_med));
								}
							} else if (indoor_temp < 27 && indoor_temp >= 25) {
								if (isTempGapLarge) {
									recommandDesiredTempText.setText("26.0");
									recommandFanSpeedText.setText(getResources().getString(R.string.fan_med));
								} else {
									recommandDesiredTempText.setText("25.0");
									recommandFanSpeedText.setText(getResources().getString(R.string.fan_low));
								}
							} else if (indoor_temp < 25 && indoor_temp >= 23) {
								if (isTempGapLarge) {
									recommandFanSpeedText.setText(getResources().getString(R.string.fan_med));
									recommandDesiredTempText.setText("25.0");
								} else {
									recommandFanSpeedText.setText(getResources().getString(R.string.fan_low));
									recommandDesiredTempText.setText("24.0");
								}
							} else if (indoor_temp < 23) {
								if (isTempGapLarge)
									recommandDesiredTempText.setText("25.0");
								else
									recommandDesiredTempText.setText("24.0");
								recommandFanSpeedText.setText(getResources().getString(R.string.fan_low));
							}

						}
					}

					else { // 실외 기온이 21도 미만인 경우
						hideRecommandLayouts();
					}

				}

				else { // 실내 >= 실외
					hideRecommandLayouts();
				}

			}

			else {
				hideRecommandLayouts();
			}

		} else {
			hideRecommandLayouts();
		}
	}

	/**
	 * Ceiling on the same raw indoor reading: 360 for "PAC" and 400 otherwise, both inclusive. It
	 * is only consulted when isTempLow returned false.
	 */
	private boolean isTempHigh(String product, int temp) {
		if (product.equals("PAC"))
			return temp >= 360;
		else
			return temp >= 400;
	}

	/**
	 * Shows the same five views that hideRecommandLayouts removes, so the two can be called in
	 * either order for each page.
	 */
	private void showRecommandLayouts() {
		userRecommandSubtitle.setVisibility(View.VISIBLE);
		userRecommandLayout1.setVisibility(View.VISIBLE);
		userRecommandLayout2.setVisibility(View.VISIBLE);
		userRecommandLine1.setVisibility(View.VISIBLE);
		userRecommandLine2.setVisibility(View.VISIBLE);

	}

	/**
	 * Renders the scan result at position into the service layout. initServiceLayout must already
	 * have bound the title and value fields used here, and BuzzerMain.scanResults needs an entry
	 * at position. Some sub-layouts, divider lines and the more-info views are looked up again on
	 * every call rather than once at init.
	 */
	final void showServiceData(int position) {

		totalCount = BuzzerMain.scanResults.size();
		totalDataText.setText(String.valueOf(totalCount));
		currentDataText.setText(String.valueOf(position + 1));
		DebugLog.error(
				"BuzzerInfo",
				"totalDataNum(리스트 사이즈): " + totalCount + ", currentIndex: "
						+ currentIndex);
		// Same arrow rules as in showUserData, counted over scanResults.
		if (totalCount == 1) { // 1개
			DebugLog.error("BuzzerInfo", "전체 데이터 1개");
			prevButton.setVisibility(View.INVISIBLE);
			nextButton.setVisibility(View.INVISIBLE);
		} else { // 2개 이상
			DebugLog.error("BuzzerInfo", "전체 데이터 2개 이상");
			if (currentIndex == 0) { // 1번째
				prevButton.setVisibility(View.INVISIBLE);
				nextButton.setVisibility(View.VISIBLE);
			} else if (currentIndex == totalCount - 1) { // 마지막
				prevButton.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.INVISIBLE);
			} else { // 중간
				prevButton.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.VISIBLE);
			}
		}

		nextButton.setOnClickListener(serviceNavListener);
		prevButton.setOnClickListener(serviceNavListener);

		// commom
		serviceUpdateTime.setText(BuzzerMain.scanResults.get(position).tag);
		serviceErrorText.setText(BuzzerMain.scanResults.get(position).channel);

		serviceCompFreq
				.setText(BuzzerMain.scanResults.get(position).compFrequency);
		// These rows are filled from scan fields whose names differ from the views: the fan-1 row
		// shows indoorTemp, the input-voltage row shows humidity and the input-current row shows
		// outdoorTemp.
		serviceFan1Text
				.setText(BuzzerMain.scanResults.get(position).indoorTemp);

		serviceInputVolt
				.setText(BuzzerMain.scanResults.get(position).humidity);
		serviceInputCurrent
				.setText(BuzzerMain.scanResults.get(position).outdoorTemp);

		// These lookups succeed only because the inflated service layout is already attached to
		// popupLayout.
		serviceInUnitLayout = (RelativeLayout) findViewById(R.id.result_service_inunit_layout2);
		serviceInUnitNewLayout = (RelativeLayout) findViewById(R.id.result_service_inunit_layout_new);

		serviceCompTimeUnit = (TextView) findViewById(R.id.result_service_comptime_unit);
		serviceLine4 = findViewById(R.id.line4);
		serviceLine44 = findViewById(R.id.line44);
		serviceOutUnitLayout4 = (RelativeLayout) findViewById(R.id.result_service_outunit_layout4);

		serviceLine6New = findViewById(R.id.line6_new);
		serviceLine66New = findViewById(R.id.line66_new);
		serviceOutUnitLayout6New = (RelativeLayout) findViewById(R.id.result_service_outunit_layout6_new);

		/**** 새거 구분 ****/

		if (BuzzerMain.scanResults.get(position).productType.equals("NEW")) { // 새거 전용 레이아웃
			// Only the exact productType "NEW" takes this branch. Each branch sets both groups of
			// views, so moving between NEW and other records restores the right set. INVISIBLE
			// keeps a view's space, while GONE collapses it.
			serviceInUnitLayout.setVisibility(View.INVISIBLE);
			serviceCompTimeTitle.setVisibility(View.INVISIBLE);
			serviceCompTime.setVisibility(View.INVISIBLE);
			serviceCompTimeUnit.setVisibility(View.INVISIBLE);

			serviceLine4.setVisibility(View.GONE);
			serviceLine44.setVisibility(View.GONE);
			serviceOutUnitLayout4.setVisibility(View.GONE);

			serviceInUnitNewLayout.setVisibility(View.VISIBLE);
			serviceEevTitle.setVisibility(View.VISIBLE);
			serviceEevText.setVisibility(View.VISIBLE);

			serviceLine6New.setVisibility(View.VISIBLE);
			serviceLine66New.setVisibility(View.VISIBLE);
			serviceOutUnitLayout6New.setVisibility(View.VISIBLE);
			// 작동모드
			serviceModeText
					.setText(BuzzerMain.scanResults.get(position).operation);

			// OFF일 경우, 팬 속도도 OFF 표시
			if (BuzzerMain.scanResults.get(position).operation.equals(getString(R.string.mode_off)))
				serviceFanSpeedText.setText(getResources().getString(
						R.string.off_disp));
			else
				serviceFanSpeedText
						.setText(BuzzerMain.scanResults.get(position).fanMode);

			// For NEW records the EEV row shows the airflow field and the DC-link voltage row
			// shows timerHours.
			serviceEevText
					.setText(BuzzerMain.scanResults.get(position).airflow);

			// 타이머 설정
			serviceDcLinkVolText
					.setText(BuzzerMain.scanResults.get(position).timerHours);

		} else { // 새거 아닐 때
			// Rows filled only in this branch keep the text of the last non-NEW page while they
			// are hidden on NEW pages, and the reverse holds for the NEW-only rows.
			serviceInUnitNewLayout.setVisibility(View.INVISIBLE);
			serviceEevTitle.setVisibility(View.INVISIBLE);
			serviceEevText.setVisibility(View.INVISIBLE);

			serviceLine6New.setVisibility(View.GONE);
			serviceLine66New.setVisibility(View.GONE);
			serviceOutUnitLayout6New.setVisibility(View.GONE);

			serviceInUnitLayout.setVisibility(View.VISIBLE);
			serviceCompTimeTitle.setVisibility(View.VISIBLE);
			serviceCompTime.setVisibility(View.VISIBLE);
			serviceCompTimeUnit.setVisibility(View.VISIBLE);

			serviceLine4.setVisibility(View.VISIBLE);
			serviceLine44.setVisibility(View.VISIBLE);
			serviceOutUnitLayout4.setVisibility(View.VISIBLE);

			// 실외기 항목들
			servicePower.setText(BuzzerMain.scanResults.get(position).interval);
			serviceDefrost
					.setText(BuzzerMain.scanResults.get(position).defrost);
			serviceCompTime
					.setText(BuzzerMain.scanResults.get(position).compOnTime);
			// 실내기 항목들
			serviceDcLinkPeak
					.setText(BuzzerMain.scanResults.get(position).timerText);
			serviceHeatsinkPeak
					.setText(BuzzerMain.scanResults.get(position).timerValue);
		}

		/**** 온도는 모든 라인 다 같음 ****/
		serviceInTemp
				.setText(BuzzerMain.scanResults.get(position).compOutText);
		serviceMidPipeTemp
				.setText(BuzzerMain.scanResults.get(position).coilText);
		serviceOutTemp
				.setText(BuzzerMain.scanResults.get(position).compInText);
		serviceOutMidPipeTemp
				.setText(BuzzerMain.scanResults.get(position).roomText);
		serviceCompTemp
				.setText(BuzzerMain.scanResults.get(position).outletText);

		// 온도 단위 Fah, Cel
		if (BuzzerMain.scanResults.get(position).unit.equals("Fah")) {

			// As in user mode, only the exact "Fah" selects the Fahrenheit label for all five
			// temperature rows.
			serviceInTempUnit.setText(R.string.temp_fah);
			serviceMidPipeTempUnit.setText(R.string.temp_fah);
			serviceOutTempUnit.setText(R.string.temp_fah);
			serviceOutMidPipeTempUnit.setText(R.string.temp_fah);
			serviceCompTempUnit.setText(R.string.temp_fah);
		} else {
			serviceInTempUnit.setText(R.string.temp_sign); // &deg;C
			serviceMidPipeTempUnit.setText(R.string.temp_sign);
			serviceOutTempUnit.setText(R.string.temp_sign);
			serviceOutMidPipeTempUnit.setText(R.string.temp_sign);
			serviceCompTempUnit.setText(R.string.temp_sign);
		}

		/**** 더보기 버튼 셋팅 ****/

		moreInfoButton = (RelativeLayout) findViewById(R.id.btn_moreInfo);
		moreInfoArrow = (ImageView) findViewById(R.id.btn_moreInfo_arrow);

		serviceErrorExplain = (TextView) findViewById(R.id.result_service_error_explain_txt);
		language = BuzzerMain.languageCode;

		// channelIndex indexes explainIds and both flag tables, so it must be within range for all
		// three arrays.
		int errorIndex;
		// This local shadows the errorIndex field, and it is the value captured by the more-info
		// listener below.
		errorIndex = BuzzerMain.scanResults.get(position).channelIndex;
		serviceErrorExplain.setVisibility(View.VISIBLE);
		serviceErrorExplain.setText(LookupTables2.explainIds[errorIndex]);

		// 언어에 따라 더보기 표시 여부 결정
		int flag = language.equals("ko") ? LookupTables2.koreanMoreInfoFlags[errorIndex]
				: LookupTables2.moreInfoFlags[errorIndex];
		// A flag of 0 hides the more-info button. Any other value shows the button and its arrow
		// and attaches a new BuzzerInfoErrorListener carrying this page's index, replacing the
		// previous page's listener. A null language makes equals throw.
		if (flag == 0) {
			moreInfoButton.setVisibility(View.INVISIBLE);
		} else {
			moreInfoButton.setVisibility(View.VISIBLE);
			moreInfoArrow.setVisibility(View.VISIBLE);
			moreInfoButton.setOnClickListener(new BuzzerInfoErrorListener(
					BuzzerInfo.this, errorIndex));
		}
	}

	/**
	 * Uses GONE so the recommendation block collapses and the views below it move up.
	 */
	private void hideRecommandLayouts() {
		userRecommandSubtitle.setVisibility(View.GONE);
		userRecommandLayout1.setVisibility(View.GONE);
		userRecommandLayout2.setVisibility(View.GONE);
		userRecommandLine1.setVisibility(View.GONE);
		userRecommandLine2.setVisibility(View.GONE);
	}

	/**
	 * Inflates the service layout into popupLayout and binds every value, unit and title view. It
	 * then hides the basic sub-layout, switches the bottom bar to the report and right-hand OK
	 * pair, routes every title to infoClickListener, and shows scan result 0. showServiceData
	 * toggles title fields bound here, so this method must run first.
	 */
	private void initServiceLayout() {

		popupLayout.addView(layoutInflater.inflate(
				R.layout.sub_buzzer_full_popup_info_service, null));
		// all info
		serviceUpdateTime = (TextView) findViewById(R.id.result_update_time);
		serviceErrorText = (TextView) findViewById(R.id.result_service_error_txt);
		serviceInTemp = (TextView) findViewById(R.id.result_service_intemp_txt);
		serviceMidPipeTemp = (TextView) findViewById(R.id.result_service_midpipetemp_txt);
		servicePower = (TextView) findViewById(R.id.result_service_power_txt);
		serviceDefrost = (TextView) findViewById(R.id.result_service_defrost_txt);
		serviceOutTemp = (TextView) findViewById(R.id.result_service_outtemp_txt);
		serviceOutMidPipeTemp = (TextView) findViewById(R.id.result_service_outmidpipetemp_txt);
		serviceCompFreq = (TextView) findViewById(R.id.result_service_compfreq_txt);
		serviceCompTemp = (TextView) findViewById(R.id.result_service_comptemp_txt);
		serviceCompTime = (TextView) findViewById(R.id.result_service_comptime_txt);

		serviceFan1Text = (TextView) findViewById(R.id.result_service_fan1_txt);
		serviceDcLinkPeak = (TextView) findViewById(R.id.result_service_dclinkpeak_txt);
		serviceHeatsinkPeak = (TextView) findViewById(R.id.result_service_heatsinkpeak_txt);
		serviceInputVolt = (TextView) findViewById(R.id.result_service_inputvol_txt);
		serviceInputCurrent = (TextView) findViewById(R.id.result_service_inputcur_txt);

		// 온도 단위
		serviceInTempUnit = (TextView) findViewById(R.id.result_service_intemp_unit);
		serviceMidPipeTempUnit = (TextView) findViewById(R.id.result_service_midpipetemp_unit);
		serviceOutTempUnit = (TextView) findViewById(R.id.result_service_outtemp_unit);
		serviceOutMidPipeTempUnit = (TextView) findViewById(R.id.result_service_outmidpipetemp_unit);
		serviceCompTempUnit = (TextView) findViewById(R.id.result_service_comptemp_unit);

		// 밑에 실내기 동작 레이아웃
		serviceBasicLayout = (RelativeLayout) findViewById(R.id.result_service_sublayout_basic);
		serviceModeText = (TextView) findViewById(R.id.result_service_mode_txt);
		serviceFanSpeedText = (TextView) findViewById(R.id.result_service_fanspeed_txt);
		serviceEevText = (TextView) findViewById(R.id.result_service_eev_txt);
		serviceDcLinkVolText = (TextView) findViewById(R.id.result_service_dclinkvol_txt);

		// The basic sub-layout is hidden once here; showServiceData never changes its visibility.
		serviceBasicLayout.setVisibility(View.GONE);

		/** 팝업 하단부 설정 **/
		/***** 미들버튼설정 *****/
		okButton.setVisibility(View.INVISIBLE);
		// Service mode hides the single OK button and shows the report button, the right-hand OK
		// button and the middle divider, the reverse of user mode.
		okRightButton.setVisibility(View.VISIBLE);
		reportButton.setVisibility(View.VISIBLE);
		middleButtonView.setVisibility(View.VISIBLE);
		/***** 다음/전 화살표 설정 *****/
		totalDataText.setVisibility(View.VISIBLE);
		currentDataText.setVisibility(View.VISIBLE);
		dataSeparatorText.setVisibility(View.VISIBLE);
		nextButton.setVisibility(View.VISIBLE);
		prevButton.setVisibility(View.VISIBLE);

		serviceInTempTitle = (TextView) findViewById(R.id.result_service_intemp_title);
		serviceMidPipeTempTitle = (TextView) findViewById(R.id.result_service_midpipetemp_title);
		servicePowerTitle = (TextView) findViewById(R.id.result_service_power_title);
		serviceDefrostTitle = (TextView) findViewById(R.id.result_service_defrost_title);
		serviceOutTempTitle = (TextView) findViewById(R.id.result_service_outtemp_title);
		serviceHeatsinkPeakTitle = (TextView) findViewById(R.id.result_service_heatsinkpeak_title);
		serviceOutMidPipeTempTitle = (TextView) findViewById(R.id.result_service_outmidpipetemp_title);
		serviceFan1Title = (TextView) findViewById(R.id.result_service_fan1_title);
		serviceCompFreqTitle = (TextView) findViewById(R.id.result_service_compfreq_title);
		serviceCompTempTitle = (TextView) findViewById(R.id.result_service_comptemp_title);
		serviceCompTimeTitle = (TextView) findViewById(R.id.result_service_comptime_title);

		serviceInputVoltTitle = (TextView) findViewById(R.id.result_service_inputvol_title);
		serviceInputCurrentTitle = (TextView) findViewById(R.id.result_service_inputcur_title);
		serviceDcLinkPeakTitle = (TextView) findViewById(R.id.result_service_dclinkpeak_title);

		serviceModeTitle = (TextView) findViewById(R.id.result_service_mode_title);
		serviceFanSpeedTitle = (TextView) findViewById(R.id.result_service_fanspeed_title);
		serviceEevTitle = (TextView) findViewById(R.id.result_service_eev_title);
		serviceDcLinkVoltTitle = (TextView) findViewById(R.id.result_service_dclinkvol_title);

		// One shared listener serves every title below, including the EEV and DC-link voltage
		// titles that showServiceData may hide.
		serviceInTempTitle.setOnClickListener(infoClickListener);
		serviceMidPipeTempTitle.setOnClickListener(infoClickListener);
		servicePowerTitle.setOnClickListener(infoClickListener);
		serviceDefrostTitle.setOnClickListener(infoClickListener);
		serviceOutTempTitle.setOnClickListener(infoClickListener);
		serviceHeatsinkPeakTitle.setOnClickListener(infoClickListener);
		serviceOutMidPipeTempTitle.setOnClickListener(infoClickListener);
		serviceFan1Title.setOnClickListener(infoClickListener);
		serviceCompFreqTitle.setOnClickListener(infoClickListener);
		serviceCompTempTitle.setOnClickListener(infoClickListener);
		serviceCompTimeTitle.setOnClickListener(infoClickListener);

		serviceInputVoltTitle.setOnClickListener(infoClickListener);
		serviceInputCurrentTitle.setOnClickListener(infoClickListener);
		serviceDcLinkPeakTitle.setOnClickListener(infoClickListener);

		serviceModeTitle.setOnClickListener(infoClickListener);
		serviceFanSpeedTitle.setOnClickListener(infoClickListener);
		serviceEevTitle.setOnClickListener(infoClickListener);
		serviceDcLinkVoltTitle.setOnClickListener(infoClickListener);

		reportButton.setOnClickListener(popupButtonListener);
		okRightButton.setOnClickListener(popupButtonListener);

		// currentIndex must match the position passed below, as in initUserLayout.
		currentIndex = 0;
		showServiceData(currentIndex);
	}

	/**
	 * Maps a raw value to tenths of a display unit. Outside 100..400 it computes value*1.8 + 320
	 * and truncates to a multiple of 10. For example, 55 → 99 + 320 = 419 → 410. Inside 100..400,
	 * a value that is not a multiple of 5 first drops its last digit. For example, 203 → 200 →
	 * 680, and 156 → 150 → 590.
	 */
	public int mapDisplayValue(int value) {
		int mappedValue = 0;
		// 32 * 10 is evaluated first, so the constant added is 320 and the product is in tenths.
		// The cast truncates toward zero before the last digit is removed. For negative input the
		// remainder is negative, so the subtraction moves the result toward zero: -201 gives
		// -361.8 + 320 = -41.8, then -41, then -40.
		if (value < 100 || value > 400) { // Cel
			mappedValue = (int) (value * 1.8 + 32 * 10);
			if ((mappedValue % 10) != 0)
				mappedValue -= (mappedValue % 10);
		} else { // EEPROM value
			// After this step every input from 100 to 400 is a multiple of 5, and each such value
			// has its own case below.
			if (value % 5 != 0)
				value -= (value % 10);

			// Most steps of 5 add 10, but some neighbours share a result: 140 and 145 give 580,
			// 150 and 155 give 590, 240 and 245 give 760, 250 and 255 give 770, 340 and 345 give
			// 940, and 350 and 355 give 950. At the upper end the table meets the formula: 400
			// gives 1040, and so does 401 by the formula.
			switch (value) {
			case 100:
				mappedValue = 500;
				break; // 50.0
			case 105:
				mappedValue = 510;
				break; //51.0
			case 110:
				mappedValue = 520;
				break; //52.0
			case 115:
				mappedValue = 530;
				break; //53.0
			case 120:
				mappedValue = 540;
				break; //54.0
			case 125:
				mappedValue = 550;
				break; //55.0
			case 130:
				mappedValue = 560;
				break; //56.0
			case 135:
				mappedValue = 570;
				break; //57.0
			case 140:
			case 145:
				mappedValue = 580;
				break; //58.0
			case 150:
				mappedValue = 590;
				break; //59.0
			case 155:
				mappedValue = 590;
				break; //59.0
			case 165:
				mappedValue = 610;
				break; //61.0
			case 160:
				mappedValue = 600;
				break; //60.0
			case 170:
				mappedValue = 620;
				break; //62.0
			case 175:
				mappedValue = 630;
				break; //63.0
			case 180:
				mappedValue = 640;
				break; //64.0
			case 185:
				mappedValue = 650;
				break; //65.0
			case 190:
				mappedValue = 660;
				break; //66.0
			case 195:
				mappedValue = 670;
				break; //67.0
			case 200:
				mappedValue = 680;
				break; //68.0
			case 205:
				mappedValue = 690;
				break; //69.0
			case 210:
				mappedValue = 700;
				break;
			case 215:
				mappedValue = 710;
				break;
			case 220:
				mappedValue = 720;
				break;
			case 225:
				mappedValue = 730;
				break;
			case 230:
				mappedValue = 740;
				break;
			case 235:
				mappedValue = 750;
				break;
			case 240:
				mappedValue = 760;
				break;
			case 245:
				mappedValue = 760;
				break;
			case 250:
				mappedValue = 770;
				break;
			case 255:
				mappedValue = 770;
				break;
			case 260:
				mappedValue = 780;
				break;
			case 265:
				mappedValue = 790;
				break;
			case 270:
				mappedValue = 800;
				break;
			case 275:
				mappedValue = 810;
				break;
			case 280:
				mappedValue = 820;
				break;
			case 285:
				mappedValue = 830;
				break;
			case 290:
				mappedValue = 840;
				break;
			case 295:
				mappedValue = 850;
				break;
			case 300:
				mappedValue = 860;
				break; //86.0
			case 305:
				mappedValue = 870;
				break; //87.0
			case 310:
				mappedValue = 880;
				break; //88.0
			case 315:
				mappedValue = 890;
				break; //89.0
			case 320:
				mappedValue = 900;
				break; //90.0
			case 325:
				mappedValue = 910;
				break; //91.0
			case 330:
				mappedValue = 920;
				break; //92.0
			case 335:
				mappedValue = 930;
				break; //93.0
			case 340:
				mappedValue = 940;
				break; //94.0
			case 345:
				mappedValue = 940;
				break; //94.0
			case 350:
				mappedValue = 950;
				break; //95.0
			case 355:
				mappedValue = 950;
				break; //95.0
			case 360:
				mappedValue = 960;
				break; //96.0
			case 365:
				mappedValue = 970;
				break; //97.0
			case 370:
				mappedValue = 980;
				break; //98.0
			case 375:
				mappedValue = 990;
				break; //99.0
			case 380:
				mappedValue = 1000;
				break; //100.0
			case 385:
				mappedValue = 1010;
				break; //101.0
			case 390:
				mappedValue = 1020;
				break; //102.0
			case 395:
				mappedValue = 1030;
				break; //103.0
			case 400:
				mappedValue = 1040;
				break; //104.0
			default:
				mappedValue = 640;
				break; //64.0
			}
		}
		return mappedValue;
	}

	/**
	 * The content view must be set before setupViews, because every lookup there searches it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buzzer_full_popup_result);
		setupViews();
	}

	/**
	 * Back is consumed by returning true, so it never reaches the default handling that would
	 * finish the activity; other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
