/*
 * Handles the cancel button on the main buzzer screen. It briefly disables the pressed view, marks
 * the screen as paused, closes the guide dialog and the progress popup, and clears the decoder's
 * running flag so that its capture loops end.
 */
package com.lge.buzzer.activity;

import android.view.View;

import com.lge.buzzer.common.DebugLog;

class CancelClickListener implements View.OnClickListener{
    
    final BuzzerMain buzzerMain;

    CancelClickListener(BuzzerMain buzzerMain){
        this.buzzerMain = buzzerMain;
    }

    public void onClick(View v) {
        DebugLog.debug("BUZZER_LOG", "*** ClickListener ***  Receive Cancel Button Selected...***");
        
        buzzerMain.disableTemporarily(v);
        buzzerMain.paused = true;

        DebugLog.error("BUZZER_LOG","취소버튼 눌림"+buzzerMain.paused);
        buzzerMain.guideDialog.cancel();
        buzzerMain.progressPopup.cancel();
        buzzerMain.progressPopup.stopProgress();
        // stop the running decoder loop
        buzzerMain.decoder.running = false;
    }
}
