/*
 * Runnable that starts the main screen from the intro screen, then finishes the intro so the user
 * does not come back to it.
 */
package com.lge.buzzer.activity;

import android.content.Intent;

import com.lge.buzzer.common.DebugLog;

class IntroLaunchRunnable implements Runnable {
    final IntroActivity activity;
    
    IntroLaunchRunnable(IntroActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        try {
            Intent intent = new Intent(activity, BuzzerMain.class);
            DebugLog.debug("LGAC_LOG", " *** LG AC Smart Diagnosis Start () *** ");
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            DebugLog.debug("LGAC_LOG", "Exception " + e.toString());
        }
    }
}
