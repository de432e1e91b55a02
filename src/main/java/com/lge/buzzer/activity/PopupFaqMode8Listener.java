package com.lge.buzzer.activity;

import android.content.Intent;
import android.view.View;

/**
 * 도움이 필요한 증상 선택 화면 증상 8 clicked listener<br>
 */
class PopupFaqMode8Listener implements android.view.View.OnClickListener {
    
    final FullPopupCommon common;
    
    PopupFaqMode8Listener(FullPopupCommon common) {
        this.common = common;
    }
    
    /**
     * 증상 선택 화면 증상 8 클릭 (Click)<br>
     */
    @Override
    public void onClick(View view) {
        
        common.resetClick(view);
        
        // Symptom 8 is stored in the static faqPage before launch, because the intent itself
        // carries no symptom number.
        FullPopupCommon.faqPage = 8;
        Intent intent = new Intent(common.getApplicationContext(), FullPopupFaq.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        common.startActivity(intent);
       
    }
}
