/*
 * Fills a full-screen popup with one of eight FAQ layouts inflated into a container, chosen by the
 * static FullPopupCommon.faqPage read once in initViews. A close button and a gesture detector are
 * wired to listener objects that receive this activity. The activity's own touch events are routed
 * to that detector. For pages 5 and 6 it also keeps the ViewFlipper from the inflated layout in a
 * package-visible field.
 */
package com.lge.buzzer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.lge.android.rac.buzzer.R;
import com.lge.buzzer.common.TypefaceActivity;

/**
 * Shows one of eight FAQ pages chosen by FullPopupCommon.faqPage, with swipe paging on the
 * pages that have a ViewFlipper.
 */
public class FullPopupFaq extends TypefaceActivity { 
 
	private RelativeLayout contentLayout;
	private Button okButton;
	
	/**
	 * Set only for pages 5 and 6; on other pages it stays null, so any code using it must handle
	 * that.
	 */
	ViewFlipper viewFlipper; 
    GestureDetector gestureDetector; 
	    
	private void initViews(){
        LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		contentLayout = (RelativeLayout) findViewById(R.id.faq_subactivity);
	    // Clears the container first so exactly one FAQ layout sits inside it.
	    contentLayout.removeAllViewsInLayout();

	    // Any faqPage outside 1 to 8 leaves the content area empty.
	    switch(FullPopupCommon.faqPage){
	    case 1:
	    	contentLayout.addView(vi.inflate(R.layout.faq_content1, null));
	    	break;
	    case 2:
	    	contentLayout.addView(vi.inflate(R.layout.faq_content2, null));
	    	break;
	    case 3:
	    	contentLayout.addView(vi.inflate(R.layout.faq_content3, null));
	    	break;
	    case 4:
	    	contentLayout.addView(vi.inflate(R.layout.faq_content4, null));
	    	break;
	    case 5:
	    	contentLayout.addView(vi.inflate(R.layout.faq_content5, null));
	    	// Looked up only after addView, because the flipper lives in the layout just inflated
	    	// and is not in the hierarchy before that.
	    	viewFlipper = (ViewFlipper)findViewById(R.id.viewflipper_faq5);
	    	break;
	    case 6:
	    	contentLayout.addView(vi.inflate(R.layout.faq_content6, null));
	    	viewFlipper = (ViewFlipper)findViewById(R.id.viewflipper_faq6);
	    	break;
	    case 7:
	    	contentLayout.addView(vi.inflate(R.layout.faq_content7, null));
	    	break;
	    case 8:
	    	contentLayout.addView(vi.inflate(R.layout.faq_content8, null));
	    	break;
	    }
		
		// GestureDetector for the touch events passed in onTouchEvent
		gestureDetector = new GestureDetector(this, new FaqFlingListener(this));
		// QNA Close Button
		okButton = (Button) findViewById(R.id.btn_fullpopup_ok);
        okButton.setOnClickListener(new FaqCloseListener(this));

        resetClick(contentLayout);
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nfc_full_popup_faq);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	  
	@Override
	public boolean onTouchEvent(MotionEvent event) { 
		// The activity reports a touch as handled only when the detector does; the detector is
		// created in initViews, so this relies on onCreate having run.
		return gestureDetector.onTouchEvent(event);
	} 
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}  
}
