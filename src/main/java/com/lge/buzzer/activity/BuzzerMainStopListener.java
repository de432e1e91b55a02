package com.lge.buzzer.activity;

import android.view.View;

class BuzzerMainStopListener implements android.view.View.OnClickListener {
    final BuzzerMain main;

    BuzzerMainStopListener(BuzzerMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View view) {

        main.resetClick(view);
        // Shows the notice popup.
        main.showNoticePopup();

    }
}
