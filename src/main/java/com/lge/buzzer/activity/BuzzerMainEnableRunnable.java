/*
 * Re-enables the stored view when run; the main reference is kept with it, but run only touches
 * the view.
 */
package com.lge.buzzer.activity;

import android.view.View;

class BuzzerMainEnableRunnable implements Runnable {
    final BuzzerMain main;
    private final View view;
    
    BuzzerMainEnableRunnable(BuzzerMain main, View view) {
        this.main = main;
        this.view = view;
    }
    
    @Override
    public void run() {
        view.setEnabled(true);
    }
}
