/*
 * Shows a dim-backed dialog with a title, a message and either two buttons or one, chosen by which
 * listeners are non-null. The constructors only store values. onCreate dims the window behind to
 * 0.4, inflates the layout, and applies a font from assets to every TextView, then fills in the
 * texts and wires the listeners. The typeface is loaded once per dialog, in the setContentView
 * override, and applied recursively through the content tree, so buttons get it too.
 */
package com.lge.buzzer.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lge.android.rac.buzzer.R;

public class PopupDialog extends Dialog {

	private TextView titleView, contentView;
	private Button leftButton, rightButton, singleButton;
	
	private View.OnClickListener leftListener,
 rightListener = null;
	private String title, content;
	String singleText = "OK";
	String leftText = "OK";
	String rightText = "Cancel";

	private Typeface typeface;

	/**
	 * Two-button form. Both listeners must be non-null for the two-button layout; a null right
	 * listener falls back to the single button with its default text "OK".
	 */
	public PopupDialog(Context context, String title, String content,
			View.OnClickListener leftListener, View.OnClickListener rightListener,
			String leftText, String rightText) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);

		this.title = title;
		this.content = content;
		this.leftListener = leftListener;
		this.rightListener = rightListener;
		this.leftText = leftText;
		this.rightText = rightText;

	}

	/**
	 * Single-button form. rightListener stays null, so setButtonListeners takes the single-button
	 * branch.
	 */
	public PopupDialog(Context context, String title, String content,
			View.OnClickListener leftListener, String singleText) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);

		this.title = title;
		this.content = content;
		this.leftListener = leftListener;
		this.singleText = singleText;

	}

	private void findViews() {
		titleView = (TextView) findViewById(R.id.tv_title);
		contentView = (TextView) findViewById(R.id.tv_content);
		leftButton = (Button) findViewById(R.id.bt_left);
		rightButton = (Button) findViewById(R.id.bt_right);
		singleButton = (Button) findViewById(R.id.bt_single);
	}

	private void setButtonListeners(final View.OnClickListener leftListener,
			final View.OnClickListener rightListener) {
		// If leftListener is null, neither branch runs, so no button gets a listener and the
		// layout's own visibilities stay.
		if (leftListener != null && rightListener != null) {
			leftButton.setOnClickListener(leftListener);
			rightButton.setOnClickListener(rightListener);
			singleButton.setVisibility(View.INVISIBLE);
		} else if (leftListener != null && rightListener == null) {
			// INVISIBLE hides the middle view and both side buttons but keeps their space, leaving
			// the single button in place.
			View middle = findViewById(R.id.middle);
			middle.setVisibility(View.INVISIBLE);
			leftButton.setVisibility(View.INVISIBLE);
			rightButton.setVisibility(View.INVISIBLE);
			singleButton.setOnClickListener(leftListener);
			singleButton.setVisibility(View.VISIBLE);
		}
	}

	private void showTitle(String message) {
		titleView.setText(message);
		// The OR adds the fake-bold flag and keeps the flags already set.
		titleView.setPaintFlags(titleView.getPaintFlags()
				| Paint.FAKE_BOLD_TEXT_FLAG);
	}

	private void setButtonTexts(String left, String right) {
		leftButton.setText(left);
		rightButton.setText(right);
	}

	private void setContent(String message) {
		contentView.setText(message);
	}

	private void setSingleButtonText(String message) {
		singleButton.setText(message);
	}

	/**
	 * Walks the view tree depth-first. Button is a TextView subclass, so buttons get the typeface;
	 * views of other kinds are skipped.
	 */
	protected void applyTypeface(ViewGroup vg) {
		for (int i = 0; i < vg.getChildCount(); i++) {
			View child = vg.getChildAt(i);
			if (child instanceof TextView) {
				((TextView) child).setTypeface(this.typeface);
			} else if (child instanceof ViewGroup) {
				applyTypeface((ViewGroup) child);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Dims whatever is behind the dialog to 40 percent, set before the content is inflated.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lp.dimAmount = 0.4f;
		getWindow().setAttributes(lp);

		setContentView(R.layout.dialog_variable);
		findViews();
		showTitle(title);
		setContent(content);
		// Texts for all three buttons are set in either mode; hidden buttons just carry text that
		// is never seen.
		setSingleButtonText(singleText);
		setButtonTexts(leftText, rightText);
		setButtonListeners(leftListener, rightListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		return super.onKeyDown(keyCode, msg);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);

		// The font is read from assets only on the first call, and that instance is reused for
		// later layouts.
		if (this.typeface == null) {
			this.typeface = Typeface.createFromAsset(getContext().getAssets(),
					"LGDisplay_20130625.ttf");
		}

		// android.R.id.content is the container holding the inflated layout, so every TextView in
		// it gets the typeface.
		applyTypeface((ViewGroup) findViewById(android.R.id.content));
	}
}
