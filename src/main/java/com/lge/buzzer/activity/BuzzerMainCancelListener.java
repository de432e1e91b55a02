/*
 * Cancel button of the sync retry popup: marks the main screen paused, closes the info dialog and
 * the progress popup, and clears the decoder's running flag.
 */
package com.lge.buzzer.activity;

import android.view.View;

import com.lge.buzzer.common.DebugLog;

class BuzzerMainCancelListener implements android.view.View.OnClickListener {
    
    final BuzzerMain main;
    
    BuzzerMainCancelListener(BuzzerMain main) {
        this.main = main;
    }
    
    @Override
    public void onClick(View view) {
        DebugLog.debug("LGAC_LOG", "*** ClickListener ***  Receive Cancel Button Selected...***");
        
        main.resetClick(view);
        
        // The result step checks paused after the timeout, so a run that finishes later counts as
        // cancelled and not as a sync failure.
        main.paused = true;
        DebugLog.error("LGAC_LOG", "리트라이 팝업 취소버튼 눌림" + main.paused);
        main.infoDialog.cancel();
        main.progressPopup.cancel();
        main.progressPopup.hideProgress();
        // Clearing running lets a later sync start.
        main.decoder.running = false;
    }
}
