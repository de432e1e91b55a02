/*
 * Opens the FAQ screen at category 2: it calls disableTemporarily on the tapped view, then sets
 * the shared static FullPopupCommon.faqPage before FullPopupFaq is started.
 */
package com.lge.buzzer.activity;

import android.content.Intent;
import android.view.View;

class FaqCategoryTwoListener implements View.OnClickListener {

	final FullPopupCommon fullPopupCommon;

	FaqCategoryTwoListener(FullPopupCommon theFullPopupCommon) {
		fullPopupCommon = theFullPopupCommon;
	}
	
	@Override
	public void onClick(View view) {
        fullPopupCommon.disableTemporarily(view);
        
        FullPopupCommon.faqPage = 2;
        
        Intent intent = new Intent(fullPopupCommon.getApplicationContext(),
                		com.lge.buzzer.activity.FullPopupFaq.class);
				// REORDER_TO_FRONT brings a running FullPopupFaq forward instead of stacking a
				// second one.
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                fullPopupCommon.startActivity(intent);

	}
	
}
