/*
 * Shows a full-screen page of either the open-source license or the FAQ, chosen by the first
 * element of the "StringArray" intent extra. The chosen layout is inflated into an emptied
 * container and the title is set to match. For the FAQ, eight boxes and a link each get their own
 * listener. The OK button gets a close listener, and the content stays disabled for 700 ms after
 * opening. A back key press resets BuzzerMain's state to 0 before default handling.
 */
package com.lge.buzzer.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lge.android.rac.buzzer.R;
import com.lge.buzzer.common.TypefaceActivity;

public class FullPopupCommon extends TypefaceActivity {

	public static int faqPage;

	Button okButton;
	Uri uri;
	String[] popupArgs;

	RelativeLayout contentLayout;
	TextView titleView; 

	private void initView() {
		// The extra must be a non-null array with at least one element, or the checks below throw.
		// A value other than "OpenSource" or "FAQ" leaves the container empty and the title
		// unchanged.
		popupArgs = (String[]) getIntent()
				.getSerializableExtra("StringArray");

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentLayout = (RelativeLayout) findViewById(R.id.FullPopup_subactivity);
		// The container is emptied before inflating, so exactly one content layout is shown.
		contentLayout.removeAllViewsInLayout();
		

		titleView = (TextView)findViewById(R.id.submain_title);

		if (popupArgs[0].equals("OpenSource")) {

			contentLayout.addView(inflater.inflate(
					R.layout.sub_nfc_full_popup_open_license, null));
			titleView.setText(getString(R.string.text_open_source_license));
		}

		else if (popupArgs[0].equals("FAQ")) {
			contentLayout.addView(inflater.inflate(
					R.layout.sub_nfc_full_popup_faq, null));
			titleView.setText(getString(R.string.text_faq));

			// Runs only after the FAQ layout has been added, so the box views it looks up can be
			// found.
			setupFaqBoxes();

		}

		okButton = (Button) findViewById(R.id.btn_fullpopup_ok);
		okButton.setOnClickListener(new CloseClickListener(this));

		disableTemporarily(contentLayout);
	}

	/**
	 * Posts a runnable that receives this activity and the view, 700 ms later on this thread's
	 * looper.
	 */
	void disableTemporarily(View view) {
		view.setEnabled(false);
		new Handler().postDelayed(new EnableViewRunnable(this, view), 700);
	}

	/**
	 * Each of the eight boxes and the link gets its own listener, each built with this activity.
	 */
	private void setupFaqBoxes() {
		RelativeLayout faqbox1 = (RelativeLayout) findViewById(R.id.rlayout_faqbox1);
		RelativeLayout faqbox2 = (RelativeLayout) findViewById(R.id.rlayout_faqbox2);
		RelativeLayout faqbox3 = (RelativeLayout) findViewById(R.id.rlayout_faqbox3);
		RelativeLayout faqbox4 = (RelativeLayout) findViewById(R.id.rlayout_faqbox4);
		RelativeLayout faqbox5 = (RelativeLayout) findViewById(R.id.rlayout_faqbox5);
		RelativeLayout faqbox6 = (RelativeLayout) findViewById(R.id.rlayout_faqbox6);
		RelativeLayout faqbox7 = (RelativeLayout) findViewById(R.id.rlayout_faqbox7);
		RelativeLayout faqbox8 = (RelativeLayout) findViewById(R.id.rlayout_faqbox8);

		TextView faqLink = (TextView) findViewById(R.id.fullpopup_faq_link);
		faqbox1.setOnClickListener(new FaqCategoryOneListener(this));
		faqbox2.setOnClickListener(new FaqCategoryTwoListener(this));
		faqbox3.setOnClickListener(new FaqCategoryThreeListener(this));
		faqbox4.setOnClickListener(new PopupFaqMode4Listener(this)); 
		faqbox5.setOnClickListener(new PopupFaqMode5Listener(this));
		faqbox6.setOnClickListener(new PopupFaqMode6Listener(this));
		faqbox7.setOnClickListener(new PopupFaqMode7Listener(this));
		faqbox8.setOnClickListener(new PopupFaqMode8Listener(this));

		faqLink.setOnClickListener(new HelpClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_nfc_full_popup);

		initView();
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		switch (keyCode) {
		// BACK KEY 누르는 경우
		case KeyEvent.KEYCODE_BACK:
			BuzzerMain.setState(0);
			break;
		}

		return super.onKeyDown(keyCode, msg);
	}

	@Override
	protected void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);
	}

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
}
