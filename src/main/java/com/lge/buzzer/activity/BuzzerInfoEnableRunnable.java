/*
 * Re-enables the stored view when run, so it can be posted to a handler to turn a control back on
 * later.
 */
package com.lge.buzzer.activity;

import android.view.View;

class BuzzerInfoEnableRunnable implements Runnable {
    private final View view;
    final BuzzerInfo info;
    
    BuzzerInfoEnableRunnable(BuzzerInfo info, View view) {
        this.info = info;
        this.view = view;
    }
    
    @Override
    public void run() {
        view.setEnabled(true);
    }
}
