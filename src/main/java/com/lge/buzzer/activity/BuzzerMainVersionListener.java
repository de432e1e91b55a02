/*
 * Version button: runs the main screen's click reset on the view, then shows the version
 * information.
 */
package com.lge.buzzer.activity;

import android.view.View;

class BuzzerMainVersionListener implements android.view.View.OnClickListener {
    final BuzzerMain main;

    BuzzerMainVersionListener(BuzzerMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View view) {
        main.resetClick(view);
        main.showVersionInfo();
    }
}
