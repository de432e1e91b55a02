/*
 * Open-source button: logs the click, runs the click reset on the view and asks the main screen to
 * open the open-source notice PDF.
 */
package com.lge.buzzer.activity;

import android.view.View;

import com.lge.buzzer.common.DebugLog;

class BuzzerMainOpenSourceListener implements android.view.View.OnClickListener {
    
    final BuzzerMain main;
    
    BuzzerMainOpenSourceListener(BuzzerMain main) {
        this.main = main;
    }
    
    @Override
    public void onClick(View view) {
        DebugLog.debug("LGAC_LOG", "*** ClickListener *** OpenSource Selected...***");
        main.resetClick(view);
        main.openOssNoticePdf();
        
    }
}
