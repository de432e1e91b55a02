package com.lge.buzzer.activity;

import android.view.View;

class BuzzerMainSettingListener implements android.view.View.OnClickListener {
    final BuzzerMain main;
    
    BuzzerMainSettingListener(BuzzerMain main) {
        this.main = main;
    }
    
    @Override
    public void onClick(View view) {
        
        // Disables the tapped view for 700 ms, so a quick double tap opens only one mode popup.
        main.resetClick(view);
        
        // Only shows the mode popup; syncing is not restarted here.
        main.showModePopup();
    }
}
