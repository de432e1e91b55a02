/*
 * Handler that, for any message whatever its content, calls clearBackPressed on the main screen
 * unless that activity is finishing.
 */
package com.lge.buzzer.activity;

import android.os.Handler;
import android.os.Message;

class BuzzerMainHandler extends Handler {
    final BuzzerMain main;
    
    BuzzerMainHandler(BuzzerMain main) {
        this.main = main;
    }
    
    @Override
    public void handleMessage(Message msg) {
        
        if (!main.isFinishing()) {
            main.clearBackPressed();
        }
    }
    
}
