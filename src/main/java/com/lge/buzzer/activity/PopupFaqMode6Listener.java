package com.lge.buzzer.activity;

import android.content.Intent;
import android.view.View;

/**
 * 도움이 필요한 증상 선택 화면 증상 6 clicked listener<br>
 */
class PopupFaqMode6Listener implements android.view.View.OnClickListener {
    
    final FullPopupCommon common;
    
    PopupFaqMode6Listener(FullPopupCommon common) {
        this.common = common;
    }
    
    /**
     * 도움이 필요한 증상 선택 화면 증상 6 클릭 (Click)<br>
     */
    @Override
    public void onClick(View view) {
        
        common.resetClick(view);
        
        // Symptom 6 is handed over in the shared static faqPage, which must be written before
        // the FAQ screen is brought forward.
        FullPopupCommon.faqPage = 6;
        Intent intent = new Intent(common.getApplicationContext(), FullPopupFaq.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        common.startActivity(intent);
        
    }
}
