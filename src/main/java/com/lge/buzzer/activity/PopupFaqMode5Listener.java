package com.lge.buzzer.activity;

import android.content.Intent;
import android.view.View;

/**
 * 도움이 필요한 증상 선택 화면 증상 5 버튼 clicked listener<br>
 */
class PopupFaqMode5Listener implements android.view.View.OnClickListener {
    
    final FullPopupCommon common;
    
    PopupFaqMode5Listener(FullPopupCommon common) {
        this.common = common;
    }
    
    /**
     * 도움이 필요한 증상 선택 화면 증상 5 버튼 클릭 (Click)<br>
     */
    @Override
    public void onClick(View view) {
        
        common.resetClick(view);
        
        // Symptom 5 goes through the static faqPage; setting it after startActivity would let a
        // reordered FAQ screen read the previous symptom.
        FullPopupCommon.faqPage = 5;
        Intent intent = new Intent(common.getApplicationContext(), FullPopupFaq.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        common.startActivity(intent);
        
    }
}
