/*
 * Retry button of the info dialog: cancels and dismisses the dialog, then starts a new sync on the
 * main screen.
 */
package com.lge.buzzer.activity;

import android.view.View;

import com.lge.buzzer.common.DebugLog;

class BuzzerMainDialogDismissListener implements android.view.View.OnClickListener {
    
    final BuzzerMain main;
    
    BuzzerMainDialogDismissListener(BuzzerMain main) {
        this.main = main;
    }
    
    @Override
    public void onClick(View view) {
        DebugLog.debug("LGAC_LOG", "*** ClickListener ***  Receive Cancel Button Selected...***");
        
        main.resetClick(view);
        main.infoDialog.cancel();
        main.infoDialog.dismiss();
        // The sync starts only after the dialog is gone, and the log then shows decoder.running as
        // it is after this call.
        main.startSyncing();
        DebugLog.debug("LGAC_LOG", "리트라이버튼 누름" + main.decoder.running);
    }
}
