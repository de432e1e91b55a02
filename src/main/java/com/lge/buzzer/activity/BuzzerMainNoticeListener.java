/*
 * Notice button: runs the main screen's click reset on the view, then shows the notice popup.
 */
package com.lge.buzzer.activity;

import android.view.View;

class BuzzerMainNoticeListener implements android.view.View.OnClickListener {
    final BuzzerMain main;

    BuzzerMainNoticeListener(BuzzerMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View view) {

        main.resetClick(view);
        main.showNoticePopup();

    }
}
