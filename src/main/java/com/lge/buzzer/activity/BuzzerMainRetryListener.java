package com.lge.buzzer.activity;

import android.view.View;

class BuzzerMainRetryListener implements android.view.View.OnClickListener {
    final BuzzerMain main;
    
    BuzzerMainRetryListener(BuzzerMain main) {
        this.main = main;
    }
    
    @Override
    public void onClick(View view) {
        
        main.resetClick(view);
        
        // Retry only shows the localized popup; syncing is not restarted here.
        main.showLocalizedPopup();
    }
}
