/*
 * Click handler on the report screen that opens the full-screen error popup for one fixed error
 * code and passes the report's language code.
 */
package com.lge.buzzer.activity;

import android.content.Intent;
import android.view.View;

class ReportErrorListener implements android.view.View.OnClickListener {
    
    final FullPopupReport report;
    
    private final int errorCode;
    
    ReportErrorListener(FullPopupReport report, int errorCode) {
        this.report = report;
        this.errorCode = errorCode;
    }
    
    @Override
    public void onClick(View view) {
        
        report.resetClick(view);
        
        Intent intent = new Intent(report.getApplicationContext(), FullPopupError.class);
        // REORDER_TO_FRONT brings an already open error popup forward, and this intent carries the
        // error code and language.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("Error", errorCode);
        intent.putExtra("language", report.languageCode);
        report.startActivity(intent);
    }
}
