/*
 * Help guide button: runs the click reset on the view and cancels the confirm popup, touching no
 * other screen or state.
 */
package com.lge.buzzer.activity;

import android.view.View;

import com.lge.buzzer.common.DebugLog;

/**
 * 시작화면 버튼 동작.<br>
 * 
 * 
 */
class BuzzerMainHelpListener implements android.view.View.OnClickListener {
    
    final BuzzerMain main;
    
    BuzzerMainHelpListener(BuzzerMain main) {
        this.main = main;
    }
    
    @Override
    public void onClick(View view) {
        DebugLog.debug("LGAC_LOG", "*** ClickListener ***  Help Guide Selected...***");
        
        main.resetClick(view);
        
        main.confirmPopup.cancel();
    }
}
