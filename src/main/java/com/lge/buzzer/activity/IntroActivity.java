/*
 * Displays a splash screen with a language-dependent background and a frame animation, then
 * schedules IntroLaunchRunnable after two seconds. The back key is consumed in the meantime.
 */
package com.lge.buzzer.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lge.android.rac.buzzer.R;
import com.lge.buzzer.common.TypefaceActivity;

public class IntroActivity extends TypefaceActivity {
	/**
	 * Public and static so other code can read it; it stays null until onCreate sets it from the
	 * locale.
	 */
	public static String language;
	private ImageView loadingView;
	private AnimationDrawable loadingAnimation;
	
	private void openMainAfterDelay() {
		Handler handler = new Handler();
		// The delay starts once onCreate has finished setting up the views.
		handler.postDelayed(new IntroLaunchRunnable(this), 2000L);
	}
	
	// 인트로 액티비티 생성
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 레이아웃 xml 인 intro activity 호출
		setContentView(R.layout.intro_activity);
		
		language = getResources().getConfiguration().locale.getLanguage();
		
        RelativeLayout introLayout = (RelativeLayout)findViewById(R.id.intro_layout);
        // Only exactly "ko" gets the Korean background; every other language gets bg_introe.
        if (language.equals("ko"))
        	introLayout.setBackgroundResource(R.drawable.bg_introk);
        else
        	introLayout.setBackgroundResource(R.drawable.bg_introe);

		loadingView = (ImageView) findViewById(R.id.intro_loading);
		loadingView.setBackgroundResource(R.anim.intro_animation);
		loadingAnimation = (AnimationDrawable) loadingView.getBackground();
		
	    loadingAnimation.start();

		applyTypeface(introLayout);
		
		// 인트로 Runnable
		openMainAfterDelay();
	}

	// back 버튼 막기
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		{
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Returning true consumes Back, so the splash cannot be left early.
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}
}
