package com.lge.buzzer.activity;

import android.view.View;
import android.widget.TextView;

import com.lge.buzzer.common.DebugLog;

class ReportButtonListener implements android.view.View.OnClickListener {
    
    final FullPopupReport report;
    
    ReportButtonListener(FullPopupReport report) {
        this.report = report;
    }
    
    @Override
    public void onClick(View view) {
        DebugLog.error("LGAC_LOG", "마퀴눌림!");
        
        // The clicked view is looked up again by its id and stored as marqueeText before it is made
        // focusable.
        report.marqueeText = (TextView) report.findViewById(view.getId());
        
        report.makeFocusable(report.marqueeText);
        
    }
}
