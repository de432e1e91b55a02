package com.lge.buzzer.activity;

import android.content.Intent;
import android.view.View;

/**
 * 도움이 필요한 증상 선택 화면 증상 7 clicked listener<br>
 */
class PopupFaqMode7Listener implements android.view.View.OnClickListener {
    
    final FullPopupCommon common;
    
    PopupFaqMode7Listener(FullPopupCommon common) {
        this.common = common;
    }
    
    /**
     * 도움이 필요한 증상 선택 화면 증상 7 클릭 (Click)<br>
     */
    @Override
    public void onClick(View view) {
        
        common.resetClick(view);
        
        // Symptom 7 travels in the static faqPage; the FAQ screen reads whatever value was last
        // written here.
        FullPopupCommon.faqPage = 7;
        Intent intent = new Intent(common.getApplicationContext(), FullPopupFaq.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        common.startActivity(intent);
        
    }
}
