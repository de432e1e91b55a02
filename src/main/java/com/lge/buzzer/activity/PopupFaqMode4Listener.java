package com.lge.buzzer.activity;

import android.content.Intent;
import android.view.View;

/**
 * 도움이 필요한 증상 선택 화면 증상 4 버튼 clicked listener<br>
 */
class PopupFaqMode4Listener implements android.view.View.OnClickListener {
    
    final FullPopupCommon common;
    
    PopupFaqMode4Listener(FullPopupCommon common) {
        this.common = common;
    }
    
    /**
     * 도움이 필요한 증상 선택 화면 증상 4 버튼 클릭 (Click)<br>
     */
    @Override
    public void onClick(View view) {
        
        common.resetClick(view);
        
        // The symptom number is passed through a static field, not an intent extra, so it must be
        // set before the FAQ screen is started or reordered to front.
        FullPopupCommon.faqPage = 4;
        Intent intent = new Intent(common.getApplicationContext(), FullPopupFaq.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        common.startActivity(intent);
        
    }
}
