/*
 * Close button of the report screen: runs the report's click reset on the view, then finishes the
 * report activity.
 */
package com.lge.buzzer.activity;

import android.view.View;

/**
 * 리포트 화면 종료 버튼 clicked listener<br>
 */
class ReportCloseListener implements android.view.View.OnClickListener {
    
    final FullPopupReport report;
    
    ReportCloseListener(FullPopupReport report) {
        this.report = report;
    }
    
    @Override
    public void onClick(View view) {
        
        report.resetClick(view);
        
        report.finish();
    }
}
