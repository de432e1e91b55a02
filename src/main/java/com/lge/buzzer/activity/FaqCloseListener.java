/*
 * Click handler that closes the FAQ screen by finishing its activity, whichever view was clicked.
 */
package com.lge.buzzer.activity;

import android.view.View;

/**
 * Activity 종료
 */
class FaqCloseListener implements View.OnClickListener {
    
    final FullPopupFaq faq;
    
    FaqCloseListener(FullPopupFaq faq) {
        this.faq = faq;
    }
    
    @Override
    public void onClick(View v) {
        
        faq.finish();
    }
}
