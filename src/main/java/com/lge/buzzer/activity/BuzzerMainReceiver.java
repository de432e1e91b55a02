/*
 * Broadcast receiver that ignores the intent's contents and posts a sync runnable to the main
 * handler, which marks the main screen ready.
 */
package com.lge.buzzer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BuzzerMainReceiver extends BroadcastReceiver {
    
    final BuzzerMain main;
    
    BuzzerMainReceiver(BuzzerMain main) {
        this.main = main;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        
        main.handler.post(new BuzzerMainSyncRunnable(this));
        
    }
}
