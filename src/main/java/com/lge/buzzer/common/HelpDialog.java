package com.lge.buzzer.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lge.android.rac.buzzer.R;

/**
 * Progress popup shown while the phone listens: a title, a message and a running progress
 * animation.
 */
public class HelpDialog extends Dialog {

	private ImageView progressView;
	private AnimationDrawable progressAnimation;

	public HelpDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lp.dimAmount = 0.4f;
		getWindow().setAttributes(lp);

		setContentView(R.layout.dialog_help);
		TypefaceActivity.applyTypeface((ViewGroup) findViewById(android.R.id.content),
				Typeface.createFromAsset(getContext().getAssets(), TypefaceActivity.FONT));

		progressView = (ImageView) findViewById(R.id.help_progress);
		progressAnimation = (AnimationDrawable) progressView.getBackground();
		progressAnimation.start();
	}

	public void pause() {
		if (progressAnimation != null)
			progressAnimation.stop();
	}

	public void resume() {
		if (progressAnimation != null)
			progressAnimation.start();
	}

	/**
	 * Stops the animation on its first frame.
	 */
	public void stopProgress() {
		pause();
		if (progressAnimation != null)
			progressAnimation.selectDrawable(0);
	}

	public void hideProgress() {
		if (progressView != null)
			progressView.setVisibility(View.INVISIBLE);
	}
}
