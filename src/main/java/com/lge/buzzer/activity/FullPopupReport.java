/*
 * Shows one diagnosis entry from the shared BuzzerMain.scanResults list as a full-screen report,
 * then saves a JPEG snapshot of that report to external storage. onCreate sets the layout and
 * calls initViews. initViews inflates the service sub-layout into the report container, looks up
 * the views, reads the entry index and header strings from the launching Intent, fills the views
 * through populateEntry, and only then calls captureAndSave. saveBitmap names the file with
 * createTimestamp, writes it and hands the path to the media scanner. The field titles share one
 * ReportButtonListener, the more-info button gets a ReportErrorListener built with the error
 * index, and the OK button gets a ReportCloseListener.
 */
package com.lge.buzzer.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lge.android.rac.buzzer.R;
import com.lge.buzzer.common.DebugLog;
import com.lge.buzzer.common.LookupTables2;
import com.lge.buzzer.common.TypefaceActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class FullPopupReport extends TypefaceActivity {
	/**
	 * Copied from BuzzerMain.languageCode in populateEntry; exactly "ko" selects the Korean
	 * more-info flag table.
	 */
	String languageCode;
	private String modelName;
	private String location;
	private String engineerName;
	private String remark;
	/**
	 * Root of the inflated service sub-layout. It is added to reportLayout so that the activity's
	 * own findViewById calls can reach its children.
	 */
	private View infoServiceView;
	private TextView diagnosisTimeText;
	private TextView modelNameText;
	private TextView locationText;
	private TextView engineerText;
	private TextView remarkText;
	private TextView errorText;
	private TextView inTempText;
	private TextView midPipeTempText;
	private TextView powerText;
	private TextView defrostText;
	private TextView outTempText;
	private TextView outMidPipeTempText;
	private TextView compFreqText;
	private TextView compTempText;

	private TextView compTimeText;
	private TextView fan1Text;
	private TextView dcLinkPeakText;
	private TextView heatSinkPeakText;
	private TextView inputVolText;
	private TextView inputCurText;
	private TextView inTempUnit;
	private TextView midPipeTempUnit;
	private TextView outTempUnit;
	private TextView outMidPipeTempUnit;
	private TextView compTempUnit;
	private TextView modeText;
	private TextView fanSpeedText;
	private TextView eevText;
	private TextView dcLinkVolText;
	private TextView inTempTitle;
	private TextView midPipeTempTitle;
	private TextView powerTitle;
	private TextView defrostTitle;
	private TextView outTempTitle;
	private TextView heatSinkPeakTitle;
	private TextView outMidPipeTempTitle;
	private TextView fan1Title;
	private TextView compFreqTitle;
	private TextView compTempTitle;
	private TextView compTimeTitle;
	private TextView inputVolTitle;
	private TextView inputCurTitle;
	private TextView dcLinkPeakTitle;
	private TextView modeTitle;
	private TextView fanSpeedTitle;
	private TextView eevTitle;
	private TextView dcLinkVolTitle;
	private TextView compTimeUnit;
	private Button okButton;
	/**
	 * These rows and divider lines belong to only one of the two product-type layouts;
	 * populateEntry switches them depending on whether the entry is "NEW".
	 */
	private RelativeLayout inUnitLayout2;
	private RelativeLayout inUnitLayoutNew;
	private RelativeLayout outUnitLayout4;
	private RelativeLayout outUnitLayout6New;
	private View line4, line44, line6New, line66New;
	private RelativeLayout moreInfoButton;
	private ImageView moreInfoArrow;
	private TextView errorExplainText;
	/**
	 * File name stem produced by createTimestamp during the last saveBitmap call.
	 */
	private String timestamp;
	/**
	 * One listener instance, built with this activity, shared by all the field title views.
	 */
	private View.OnClickListener titleClickListener = new ReportButtonListener(this);
	private RelativeLayout reportLayout;
	/**
	 * Position in BuzzerMain.scanResults of the entry shown; it is 0 when the Intent has no
	 * "index" extra.
	 */
	private int selectedIndex;
	
	TextView marqueeText;
	
	/**
	 * Builds the screen in a fixed order. The sub-layout must be attached before the lookups below
	 * can find its views. captureAndSave must run after populateEntry so that the saved image
	 * holds the filled values rather than empty fields.
	 */
	private void initViews() {
		reportLayout = (RelativeLayout) findViewById(R.id.FullPopup_report_sub_activity);
		LayoutInflater linf = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the root layout attributes in that XML are not applied
		// until addView attaches it with default params.
		infoServiceView = linf.inflate(R.layout.sub_buzzer_full_popup_info_service, null);
		reportLayout.addView(infoServiceView);
		RelativeLayout result_service_sublayout_basic = (RelativeLayout) infoServiceView.findViewById(R.id.result_service_sublayout_basic);
		// Forced visible here, whatever the XML default for this section is.
		result_service_sublayout_basic.setVisibility(View.VISIBLE);

		// Each lookup searches the whole window, including the sub-layout added above; an id that
		// is not found yields null and fails at its first use.
		diagnosisTimeText = (TextView) findViewById(R.id.sub_report_subtitle_diagnosis_time);
		modelNameText = (TextView) findViewById(R.id.sub_report_subtitle_modelname);
		locationText = (TextView) findViewById(R.id.sub_report_subtitle_location);
		engineerText = (TextView) findViewById(R.id.sub_report_subtitle_engineername);
		remarkText = (TextView) findViewById(R.id.sub_report_subtitle_remark);
		
		errorText = (TextView) findViewById(R.id.result_service_error_txt);

		inTempText  = (TextView) findViewById(R.id.result_service_intemp_txt); 
		midPipeTempText = (TextView) findViewById(R.id.result_service_midpipetemp_txt);
		powerText = (TextView) findViewById(R.id.result_service_power_txt);
		defrostText = (TextView) findViewById(R.id.result_service_defrost_txt);
		outTempText = (TextView) findViewById(R.id.result_service_outtemp_txt);;
		outMidPipeTempText = (TextView) findViewById(R.id.result_service_outmidpipetemp_txt);
		
		compFreqText = (TextView) findViewById(R.id.result_service_compfreq_txt);
		compTempText = (TextView) findViewById(R.id.result_service_comptemp_txt);
		compTimeText = (TextView) findViewById(R.id.result_service_comptime_txt);
		fan1Text = (TextView) findViewById(R.id.result_service_fan1_txt);
		dcLinkPeakText = (TextView) findViewById(R.id.result_service_dclinkpeak_txt);
		heatSinkPeakText = (TextView) findViewById(R.id.result_service_heatsinkpeak_txt);
		inputVolText = (TextView) findViewById(R.id.result_service_inputvol_txt);
		inputCurText = (TextView) findViewById(R.id.result_service_inputcur_txt);
		
		inTempUnit = (TextView) findViewById(R.id.result_service_intemp_unit); 
		midPipeTempUnit = (TextView) findViewById(R.id.result_service_midpipetemp_unit);
		outTempUnit = (TextView) findViewById(R.id.result_service_outtemp_unit);;
		outMidPipeTempUnit = (TextView) findViewById(R.id.result_service_outmidpipetemp_unit);
		compTempUnit = (TextView) findViewById(R.id.result_service_comptemp_unit);

		modeText = (TextView) findViewById(R.id.result_service_mode_txt);
		fanSpeedText = (TextView) findViewById(R.id.result_service_fanspeed_txt);
		eevText = (TextView) findViewById(R.id.result_service_eev_txt);
		dcLinkVolText = (TextView) findViewById(R.id.result_service_dclinkvol_txt);
		
		inTempTitle  = (TextView) findViewById(R.id.result_service_intemp_title); 
		midPipeTempTitle = (TextView) findViewById(R.id.result_service_midpipetemp_title);
		powerTitle = (TextView) findViewById(R.id.result_service_power_title);
		defrostTitle = (TextView) findViewById(R.id.result_service_defrost_title);
		outTempTitle = (TextView) findViewById(R.id.result_service_outtemp_title);;
		heatSinkPeakTitle = (TextView) findViewById(R.id.result_service_heatsinkpeak_title);
		outMidPipeTempTitle = (TextView) findViewById(R.id.result_service_outmidpipetemp_title);
		
		fan1Title = (TextView) findViewById(R.id.result_service_fan1_title);
		compFreqTitle = (TextView) findViewById(R.id.result_service_compfreq_title);
		compTempTitle = (TextView) findViewById(R.id.result_service_comptemp_title);
		compTimeTitle = (TextView) findViewById(R.id.result_service_comptime_title);
		inputVolTitle = (TextView) findViewById(R.id.result_service_inputvol_title);
		inputCurTitle = (TextView) findViewById(R.id.result_service_inputcur_title);
		dcLinkPeakTitle = (TextView) findViewById(R.id.result_service_dclinkpeak_title);
		
		modeTitle = (TextView) findViewById(R.id.result_service_mode_title);
		fanSpeedTitle = (TextView) findViewById(R.id.result_service_fanspeed_title);
		eevTitle = (TextView) findViewById(R.id.result_service_eev_title);
		dcLinkVolTitle = (TextView) findViewById(R.id.result_service_dclinkvol_title);

		// All eighteen titles share titleClickListener. A new title row needs its own
		// setOnClickListener line here to respond to taps.
		inTempTitle.setOnClickListener(titleClickListener);
		midPipeTempTitle.setOnClickListener(titleClickListener);
		powerTitle.setOnClickListener(titleClickListener);
		defrostTitle.setOnClickListener(titleClickListener);
		outTempTitle.setOnClickListener(titleClickListener);
		heatSinkPeakTitle.setOnClickListener(titleClickListener);
		outMidPipeTempTitle.setOnClickListener(titleClickListener);
		fan1Title.setOnClickListener(titleClickListener);
		compFreqTitle.setOnClickListener(titleClickListener);
		compTempTitle.setOnClickListener(titleClickListener);
		compTimeTitle.setOnClickListener(titleClickListener);
		inputVolTitle.setOnClickListener(titleClickListener);
		inputCurTitle.setOnClickListener(titleClickListener);
		dcLinkPeakTitle.setOnClickListener(titleClickListener);
		modeTitle.setOnClickListener(titleClickListener);
		fanSpeedTitle.setOnClickListener(titleClickListener);
		eevTitle.setOnClickListener(titleClickListener);
		dcLinkVolTitle.setOnClickListener(titleClickListener);
		
		 // 넘어온 아이템의 인덱스 받아옴.
	    selectedIndex = getIntent().getIntExtra("index", 0);

		// 모델명 저장
		modelName = getIntent().getStringExtra("model");
		
		// 설치장소 저장
		location = getIntent().getStringExtra("location");
		
		// 담당자 이름 저장
		engineerName = getIntent().getStringExtra("name");
		
		// 비고 저장
		remark = getIntent().getStringExtra("remark");
		
		// The index and header strings come from the launching Intent just above. A missing
		// "index" defaults to 0. A missing string extra is null, and populateEntry's concatenation
		// then appends the text "null".
		populateEntry(selectedIndex);
		
		// 리포트 저장
		captureAndSave();
		
		// 확인 버튼
		okButton = (Button) findViewById(R.id.btn_fullreport_ok);
		// The OK button is wired last, after the report image has already been saved.
		okButton.setOnClickListener(new ReportCloseListener(this));
	}
	
	/**
	 * Copies one scan result into the views, reading BuzzerMain.scanResults at selectedIndex for
	 * every field, so the index must be in range or get throws. Header values are appended to the
	 * label text already in the layout; a second call would repeat them. Which entry field lands
	 * in which view is fixed here rather than by the view names: for example, fan1Text shows
	 * indoorTemp, inputVolText shows humidity and inputCurText shows outdoorTemp.
	 */
	private void populateEntry(int selectedIndex) {
		
		// 점검일시 표시
		diagnosisTimeText.append(" " + BuzzerMain.scanResults.get(selectedIndex).tag);
		DebugLog.error("LGAC_LOG", BuzzerMain.scanResults.get(selectedIndex).tag);
		DebugLog.error("LGAC_LOG", diagnosisTimeText.getText().toString());
		
		// 모델명 표시
		modelNameText.append(" " + modelName);
		
		// 설치장소 표시
		locationText.append(" " + location);
		
		// 담당자 이름 표시
		engineerText.append(" " + engineerName);
		
		// 비고 표시
		remarkText.append(" " + remark);
		
		// errorText shows the entry's channel string, while the numeric channelIndex drives the
		// explanation further down.
		errorText.setText(BuzzerMain.scanResults.get(selectedIndex).channel);
		compFreqText.setText(BuzzerMain.scanResults.get(selectedIndex).compFrequency);
		fan1Text.setText(BuzzerMain.scanResults.get(selectedIndex).indoorTemp);
		inputVolText.setText(BuzzerMain.scanResults.get(selectedIndex).humidity);
		inputCurText.setText(BuzzerMain.scanResults.get(selectedIndex).outdoorTemp);
		
		inUnitLayout2 = (RelativeLayout) findViewById(R.id.result_service_inunit_layout2);
		inUnitLayoutNew = (RelativeLayout) findViewById(R.id.result_service_inunit_layout_new);
		compTimeUnit = (TextView) findViewById(R.id.result_service_comptime_unit);
		line4 = findViewById(R.id.line4);
		line44 = findViewById(R.id.line44);
		outUnitLayout4 = (RelativeLayout) findViewById(R.id.result_service_outunit_layout4);
		line6New = findViewById(R.id.line6_new);
		line66New = findViewById(R.id.line66_new);
		outUnitLayout6New = (RelativeLayout) findViewById(R.id.result_service_outunit_layout6_new);
		
		// Only the exact value "NEW" takes the first branch: it hides inUnitLayout2, the compTime
		// title, text and unit, and outUnitLayout4, shows the EEV and layout6_new rows, and fills
		// mode, fan speed, EEV and DC-link voltage. Any other value does the reverse and fills
		// power, defrost, compTime and the two peak fields. A null productType throws here.
		// INVISIBLE keeps a view's space while GONE removes it, so this choice changes the page
		// height and therefore the size of the captured bitmap.
		if (BuzzerMain.scanResults.get(selectedIndex).productType.equals("NEW")) {
			inUnitLayout2.setVisibility(View.INVISIBLE);
			compTimeTitle.setVisibility(View.INVISIBLE);
			compTimeText.setVisibility(View.INVISIBLE);
			compTimeUnit.setVisibility(View.INVISIBLE);
			line4.setVisibility(View.GONE);
			line44.setVisibility(View.GONE);
			outUnitLayout4.setVisibility(View.GONE);
			
			inUnitLayoutNew.setVisibility(View.VISIBLE);
			eevTitle.setVisibility(View.VISIBLE);
			eevText.setVisibility(View.VISIBLE);
			line6New.setVisibility(View.VISIBLE);
			line66New.setVisibility(View.VISIBLE);
			outUnitLayout6New.setVisibility(View.VISIBLE);
			
			modeText.setText(BuzzerMain.scanResults.get(selectedIndex).operation);
			fanSpeedText.setText(BuzzerMain.scanResults.get(selectedIndex).fanMode);
			eevText.setText(BuzzerMain.scanResults.get(selectedIndex).airflow);
			dcLinkVolText.setText(BuzzerMain.scanResults.get(selectedIndex).timerHours);
		} else {
			inUnitLayoutNew.setVisibility(View.INVISIBLE);
			eevTitle.setVisibility(View.INVISIBLE);
			eevText.setVisibility(View.INVISIBLE);
			line6New.setVisibility(View.GONE);
			line66New.setVisibility(View.GONE);
			outUnitLayout6New.setVisibility(View.GONE);
			
			inUnitLayout2.setVisibility(View.VISIBLE);
			compTimeTitle.setVisibility(View.VISIBLE);
			compTimeText.setVisibility(View.VISIBLE);
			compTimeUnit.setVisibility(View.VISIBLE);
			line4.setVisibility(View.VISIBLE);
			line44.setVisibility(View.VISIBLE);
			outUnitLayout4.setVisibility(View.VISIBLE);
			
			powerText.setText(BuzzerMain.scanResults.get(selectedIndex).interval);
			defrostText.setText(BuzzerMain.scanResults.get(selectedIndex).defrost);
			compTimeText.setText(BuzzerMain.scanResults.get(selectedIndex).compOnTime);
			dcLinkPeakText.setText(BuzzerMain.scanResults.get(selectedIndex).timerText);
			heatSinkPeakText.setText(BuzzerMain.scanResults.get(selectedIndex).timerValue);
		}
		
		// These five temperature values are filled for both product types.
		inTempText.setText(BuzzerMain.scanResults.get(selectedIndex).compOutText);
		midPipeTempText.setText(BuzzerMain.scanResults.get(selectedIndex).coilText);
		outTempText.setText(BuzzerMain.scanResults.get(selectedIndex).compInText);
		outMidPipeTempText.setText(BuzzerMain.scanResults.get(selectedIndex).roomText);
		compTempText.setText(BuzzerMain.scanResults.get(selectedIndex).outletText);
		
		// Only the exact string "Fah" selects temp_fah for all five unit labels; any other unit
		// string gets temp_sign, and a null unit throws.
		if(BuzzerMain.scanResults.get(selectedIndex).unit.equals("Fah")) {
			inTempUnit.setText(R.string.temp_fah);
			midPipeTempUnit.setText(R.string.temp_fah);
			outTempUnit.setText(R.string.temp_fah);
			outMidPipeTempUnit.setText(R.string.temp_fah);
			compTempUnit.setText(R.string.temp_fah);
		}
		else {
			inTempUnit.setText(R.string.temp_sign);
			midPipeTempUnit.setText(R.string.temp_sign);
			outTempUnit.setText(R.string.temp_sign);
			outMidPipeTempUnit.setText(R.string.temp_sign);
			compTempUnit.setText(R.string.temp_sign);
		}
		
		moreInfoButton = (RelativeLayout) findViewById(R.id.btn_moreInfo);
		moreInfoArrow = (ImageView) findViewById(R.id.btn_moreInfo_arrow);
		
		errorExplainText = (TextView) findViewById(R.id.result_service_error_explain_txt);
		// Read from BuzzerMain on each populateEntry call, so a later change there is only seen on
		// the next call.
		languageCode = BuzzerMain.languageCode;
		// channelIndex is used directly as an index into explainIds and both flag tables, so it
		// must lie within all three. Index 0 still shows explainIds[0] but never gets a more-info
		// button.
		int errorIndex = BuzzerMain.scanResults.get(selectedIndex).channelIndex;
		errorExplainText.setVisibility(View.VISIBLE);
		errorExplainText.setText(LookupTables2.explainIds[errorIndex]);
		// The button starts hidden and becomes visible only when the index is non-zero and its
		// flag is non-zero.
		moreInfoButton.setVisibility(View.INVISIBLE);
		
		// 오류 번호가 있을 때만 more info 버튼 보이기
		if(errorIndex == 0) 
			moreInfoButton.setVisibility(View.INVISIBLE);
		else {
			int moreInfoFlag;
			
			// For example, errorIndex 5 with "ko" reads koreanMoreInfoFlags[5], and with any other
			// language code it reads moreInfoFlags[5]; a flag of 0 keeps the button hidden.
			if (languageCode.equals("ko"))
				moreInfoFlag = LookupTables2.koreanMoreInfoFlags[errorIndex];
			else
				moreInfoFlag = LookupTables2.moreInfoFlags[errorIndex];

			// moreInfo가 등록되어 있지 않은 오류번호 걸러내기
			if (moreInfoFlag == 0)
				moreInfoButton.setVisibility(View.INVISIBLE);
			else {
				// The arrow is only set visible here; in the hidden cases it keeps whatever
				// visibility the layout gave it.
				moreInfoButton.setVisibility(View.VISIBLE);
				moreInfoArrow.setVisibility(View.VISIBLE);
				// The listener is created with this report's errorIndex, so the button is tied to
				// the error of the entry shown.
				moreInfoButton.setOnClickListener(new ReportErrorListener(this, errorIndex));
			}
		}
		// Runs as the last step of populateEntry, so the 700 ms delay starts after all views are
		// filled.
		disableForDelay(reportLayout);
	}

	/**
	 * setEnabled(false) on a ViewGroup changes only that view's own enabled flag, not its
	 * children's. The no-argument Handler binds to the calling thread's Looper, so when this is
	 * called from onCreate, ReportEnableRunnable runs on the UI thread after 700 ms.
	 */
	private void disableForDelay(View view) {
		view.setEnabled(false);
		Handler handler = new Handler();
		handler.postDelayed(new ReportEnableRunnable(this, view), 700L);
	}
	
	/**
	 * setFocusable alone does not let a view take focus in touch mode; the second call is also
	 * needed for that.
	 */
	void makeFocusable(TextView text) {
		text.setFocusable(true);
		text.setFocusableInTouchMode(true);
	}
	
	/**
	 * Passing a null MIME type lets the scanner infer the type from the .jpg extension;
	 * ReportScanListener receives the scan-completed callback.
	 */
	private void scanMediaFile(String savePath) {
		MediaScannerConnection.scanFile(this, new String[]{savePath}, null, new ReportScanListener(this));
	}
	
	/**
	 * Writes the bitmap as a JPEG at quality 100 and returns true on success, or false when an
	 * IOException occurs. The name is the 14-digit createTimestamp stamp plus ".jpg", so two saves
	 * within the same second produce the same path, and the second overwrites the first.
	 */
	private boolean saveBitmap(Bitmap bt) {
		DebugLog.info("reportResult", "saveBitmap 함수 들어옴***********");

		FileOutputStream fos;

		boolean saveResult = false;
		timestamp = createTimestamp();

		String cameraFolder = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM;
		String ext = Environment.getExternalStorageState();
		DebugLog.error("reportResult", "############## cameraFolder: " + cameraFolder);
		DebugLog.error("reportResult", "############## ext: " + ext);

		// Only the exact state string "mounted" (Environment.MEDIA_MOUNTED) writes under
		// DCIM/LGSmartDiagnosis; any other storage state selects a relative folder name instead.
		String imageSaveFolder = (ext.equals("mounted")) ? cameraFolder + "/LGSmartDiagnosis/" : "unmounted/LGSmartDiagnosis/";
		DebugLog.error("reportResult", "############## imageSaveFolder: " + imageSaveFolder);

		String imageSavePath = imageSaveFolder + timestamp + ".jpg";

		File dir = new File(imageSaveFolder);
		// If folder not exist, create folder.
		if (!dir.exists()) {
			// The result of mkdirs is not checked; if it fails, the write below throws and the
			// method returns false. The scan broadcast for the camera folder is sent only when the
			// folder has just been created.
			dir.mkdirs();
			sendBroadcast( new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + cameraFolder)));
		} else {
			DebugLog.debug("reportResult", "##### Exist Folder= " + imageSaveFolder);
		}

		File file = new File(imageSavePath);
		try {
			// createNewFile returns false for an existing file rather than failing, and the stream
			// opened next truncates that file.
			file.createNewFile();
			fos = new FileOutputStream(file);
			bt.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
			// The scan is requested only after the stream has been flushed and closed, so the
			// scanner sees the complete file.
			scanMediaFile(imageSavePath);
			
			saveResult = true;

		} catch (IOException e) {
			// A partially written file is deleted before the method returns false.
			if (file.exists()) {
				DebugLog.error("reportResult", " file.exists  delete!!!! ");
				file.delete();
			}

			saveResult = false;
			e.printStackTrace();
		}

		return saveResult;
	}
	
	/**
	 * Renders the report container off-screen into a bitmap, saves it, and shows a success or
	 * failure toast. It runs from onCreate, before the view has been laid out on screen, so it
	 * measures and lays out the container itself.
	 */
	private void captureAndSave() {
		RelativeLayout mReportLayout = (RelativeLayout)findViewById(R.id.FullPopup_report_sub_activity);
		// The drawing cache is turned on, but the bitmap below is filled by drawing into a Canvas,
		// not read from that cache.
		mReportLayout.setDrawingCacheEnabled(true);
		mReportLayout.buildDrawingCache(true);
		
      // measure(0, 0) passes UNSPECIFIED specs (the value 0 encodes UNSPECIFIED mode with size 0),
      // so the container reports its natural size with no screen limit, and the bitmap takes that
      // size. If either measured dimension is 0, createBitmap throws before the try below is
      // reached.
      mReportLayout.measure(0,0);
      DebugLog.info("reportResult", "capView.getMeasuredHeight()값은::::::"+mReportLayout.getMeasuredHeight());
      DebugLog.info("reportResult", "capView.getMeasuredWidth()값은::::::"+mReportLayout.getMeasuredWidth());

      Bitmap capView;
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
      	capView = Bitmap.createBitmap(mReportLayout.getMeasuredWidth(), mReportLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
      else
    	  capView = Bitmap.createBitmap(mReportLayout.getMeasuredWidth(), mReportLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

      Canvas canvas = new Canvas(capView);
      // layout must come after measure and before draw; without it the container would draw with
      // the zero bounds it has before the first on-screen layout.
      mReportLayout.layout(0, 0, mReportLayout.getMeasuredWidth(), mReportLayout.getMeasuredHeight());
      mReportLayout.draw(canvas);
      
		// Both catch blocks only print the stack trace, and the report screen stays open in every
		// case.
		try {
			if (saveBitmap(capView))
				Toast.makeText(this, R.string.toast_generate_report, Toast.LENGTH_LONG).show();
			else
				Toast.makeText(this, R.string.toast_generate_fail_report, Toast.LENGTH_LONG).show();
		} catch (android.content.res.Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	/**
	 * Builds a 14-character stamp: the four-digit year followed by month, day, hour (0-23), minute
	 * and second, each padded to two digits. Calendar.MONTH is zero-based, hence the +1, so MONTH
	 * 2 becomes "03"; HOUR_OF_DAY 7 becomes "07".
	 */
	private String createTimestamp() {
		Calendar calendar = Calendar.getInstance();
		String currentDate = Integer.toString(calendar.get(Calendar.YEAR));
		currentDate += String.format("%02d", calendar.get(Calendar.MONTH) + 1);
		currentDate += String.format("%02d", calendar.get(Calendar.DATE));
		currentDate += String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY));
		currentDate += String.format("%02d", calendar.get(Calendar.MINUTE));
		currentDate += String.format("%02d", calendar.get(Calendar.SECOND));
		DebugLog.debug("reportResult", "##### view_myhomeview > getCurrentDateNonFormat() > currentDate= " + currentDate);
		
		return currentDate;
	}
	
	/**
	 * setContentView must come before initViews, or every lookup there would return null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_buzzer_full_report_popup);
		
		initViews();
	}
	
	/**
	 * Back sets BuzzerMain's state to 0 and then still falls through to the default key handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back 키를 누를 경우
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			BuzzerMain.setState(0);
		}
					
		return super.onKeyDown(keyCode, event);
	}
	
    /**
     * These lifecycle overrides only call their super methods.
     */
    @Override
    protected void onPause() {
            super.onPause();
    }

    @Override
    protected void onResume() {
            super.onResume();
    }

    @Override
    protected void onStop() {
            super.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
    }
}
