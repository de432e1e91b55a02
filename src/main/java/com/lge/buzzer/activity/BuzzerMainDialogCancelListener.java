/*
 * Dialog cancel button: runs the main screen's click reset on the view and cancels the info
 * dialog, without starting a sync or changing paused.
 */
package com.lge.buzzer.activity;

import android.view.View;

import com.lge.buzzer.common.DebugLog;

/**
 * 다이얼로그 화면 취소 버튼 clicked listener<br>
 */
class BuzzerMainDialogCancelListener implements android.view.View.OnClickListener {
    
    final BuzzerMain main;
    
    BuzzerMainDialogCancelListener(BuzzerMain main) {
        this.main = main;
    }
    
    @Override
    public void onClick(View view) {
        DebugLog.debug("LGAC_LOG", "*** ClickListener ***  Dialog Cancel Button Selected...***");
        
        main.resetClick(view);
        main.infoDialog.cancel();
        
    }
}
