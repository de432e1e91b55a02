package com.lge.buzzer.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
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
		// A translucent, title-less window, so the dim set by setDialogContent shows around the
		// layout.
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TypefaceActivity.setDialogContent(this, R.layout.dialog_help);

		progressView = (ImageView) findViewById(R.id.help_progress);
		// The background of help_progress in dialog_help must be an AnimationDrawable, or this
		// cast throws.
		progressAnimation = (AnimationDrawable) progressView.getBackground();
		progressAnimation.start();
	}

	/**
	 * pause, resume, stopProgress and hideProgress use views set in onCreate, so they work only
	 * after the dialog has been created.
	 */
	public void pause() {
		progressAnimation.stop();
	}

	public void resume() {
		progressAnimation.start();
	}

	/**
	 * Stops the animation on its first frame.
	 */
	public void stopProgress() {
		pause();
		progressAnimation.selectDrawable(0);
	}

	public void hideProgress() {
		progressView.setVisibility(View.INVISIBLE);
	}
}
