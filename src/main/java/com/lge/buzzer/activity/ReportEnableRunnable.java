/*
 * Re-enables the stored view when run; the report reference is kept with it, but run only touches
 * the view.
 */
package com.lge.buzzer.activity;

import android.view.View;

class ReportEnableRunnable implements Runnable {
    private final View view;
    final FullPopupReport report;
    
    ReportEnableRunnable(FullPopupReport report, View view) {
        this.report = report;
        this.view = view;
    }
    
    @Override
    public void run() {
        view.setEnabled(true);
    }
}
