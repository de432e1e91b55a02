package com.lge.buzzer.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the FAQ with category 1 chosen.
 */
class FaqCategoryOneListener implements View.OnClickListener {

	final FullPopupCommon fullPopupCommon;

	FaqCategoryOneListener(FullPopupCommon theFullPopupCommon) {
		fullPopupCommon = theFullPopupCommon;
	}
	
	@Override
	public void onClick(View view) {
        // Disables the view first so a quick second tap does not open a second FAQ screen.
        fullPopupCommon.disableTemporarily(view);
        
        // faqPage is static shared state, so it must be set before FullPopupFaq starts and
        // reads it.
        FullPopupCommon.faqPage = 1;
        
        Intent intent = new Intent(fullPopupCommon.getApplicationContext(),
                		com.lge.buzzer.activity.FullPopupFaq.class);
				// Reorder-to-front brings an existing FAQ screen forward instead of stacking a new
				// one.
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                fullPopupCommon.startActivity(intent);
	}
	
}
