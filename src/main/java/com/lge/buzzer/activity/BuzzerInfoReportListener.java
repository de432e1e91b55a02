/*
 * Handles the result popup buttons: either OK button closes the info screen, and the left report
 * button opens a report dialog.
 */
package com.lge.buzzer.activity;

import android.view.View;

import com.lge.android.rac.buzzer.R;
import com.lge.buzzer.common.ReportDialog;

class BuzzerInfoReportListener implements android.view.View.OnClickListener {
    
    final BuzzerInfo info;
    
    BuzzerInfoReportListener(BuzzerInfo info) {
        this.info = info;
    }
    
    @Override
    public void onClick(View view) {
        
        switch (view.getId()) {
            case R.id.result_btn_fullpopup_ok_right:
            case R.id.result_btn_fullpopup_ok:
                info.finish();
                break;
            case R.id.result_btn_fullpopup_report_left:
                // The dialog replaces any earlier one in info.reportDialog and is built with
                // currentIndex, so it reports the page shown now.
                info.reportDialog = new ReportDialog(info.context, info.currentIndex);
                info.reportDialog.show();
                
                break;
        }
    }
}
