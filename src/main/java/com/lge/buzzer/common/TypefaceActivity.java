package com.lge.buzzer.common;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Base of the app's screens: every TextView under the content gets the app's font, and
 * resetClick blocks repeated taps.
 */
public class TypefaceActivity extends Activity {

	private static final String FONT = "LGDisplay_20130625.ttf";

	private Typeface typeface;

	/**
	 * The typeface is loaded once and then applied to every TextView under the content root.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Only layouts set through this override get the font; views added later are not walked.
		applyTypeface((ViewGroup) findViewById(android.R.id.content));
	}

	protected void applyTypeface(ViewGroup group) {
		// Created on first use and then kept for the activity's life, so each layout reuses it.
		if (typeface == null)
			typeface = Typeface.createFromAsset(getAssets(), FONT);
		applyTypeface(group, typeface);
	}

	/**
	 * Sets up a dialog as PopupDialog does: a window dimmed behind it, and the layout in the app's
	 * font.
	 */
	public static void setDialogContent(Dialog dialog, int layoutResID) {
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		// dimAmount takes effect only with FLAG_DIM_BEHIND; 0.4 darkens what is behind to 40
		// percent.
		lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lp.dimAmount = 0.4f;
		dialog.getWindow().setAttributes(lp);

		dialog.setContentView(layoutResID);
		// Each dialog creates its own Typeface from the asset rather than sharing an activity's
		// cached one.
		applyTypeface((ViewGroup) dialog.findViewById(android.R.id.content),
				Typeface.createFromAsset(dialog.getContext().getAssets(), FONT));
	}

	/**
	 * Walks the view tree depth-first; TextView subclasses such as Button get the typeface too.
	 */
	private static void applyTypeface(ViewGroup group, Typeface typeface) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof TextView)
				((TextView) child).setTypeface(typeface);
			else if (child instanceof ViewGroup)
				applyTypeface((ViewGroup) child, typeface);
		}
	}

	/**
	 * Disables the view and enables it again 700 ms later, which blocks repeated taps.
	 */
	public void resetClick(final View view) {
		view.setEnabled(false);
		// The Handler binds to the calling thread's looper, so resetClick must run on the main
		// thread. Tests idle 700 ms before tapping the same view again.
		new Handler().postDelayed(() -> view.setEnabled(true), 700);
	}
}
