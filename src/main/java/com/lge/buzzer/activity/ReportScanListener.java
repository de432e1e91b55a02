package com.lge.buzzer.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.Toast;

import com.lge.buzzer.common.DebugLog;

class ReportScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final FullPopupReport report;
    
    ReportScanListener(FullPopupReport report) {
        this.report = report;
    }
    
    @Override
    public void onScanCompleted(String path, Uri uri) {
        // After the media scan completes, the scanned path and its content URI are both shown to
        // the user and logged. The scanner calls back on its own thread, so the toast is shown on
        // the UI thread.
        report.runOnUiThread(() -> Toast.makeText(report,
                "file " + path + " was scanned seccessfully: " + uri, Toast.LENGTH_SHORT).show());
        DebugLog.info("reportResult", "file " + path + " was scanned seccessfully: " + uri);
    }
}
