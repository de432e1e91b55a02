/*
 * FAQ button: opens the common full-screen popup with "FAQ" as a one-element string array, then
 * records the main screen state as 5.
 */
package com.lge.buzzer.activity;

import android.content.Intent;
import android.view.View;

import com.lge.buzzer.common.DebugLog;

/**
 * FAQ 버튼 clicked listener<br>
 * 
 * 
 */
class BuzzerMainFaqListener implements android.view.View.OnClickListener {
    
    final BuzzerMain main;
    
    BuzzerMainFaqListener(BuzzerMain main) {
        this.main = main;
    }
    
    @Override
    public void onClick(View view) {
        DebugLog.debug("LGAC_LOG", "*** ClickListener *** FAQ Selected...***");
        main.resetClick(view);
        
        Intent intent = new Intent(main.getApplicationContext(), FullPopupCommon.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("StringArray", new String[] {
            "FAQ"
        });
        main.startActivity(intent);
        
        // state is static on BuzzerMain, so any code that reads BuzzerMain.state sees 5 once the
        // popup has been launched.
        BuzzerMain.state = 5;
        
    }
}
