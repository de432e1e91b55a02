/*
 * Restart button: requests audio focus, clears the paused flag and starts a new sync.
 */
package com.lge.buzzer.activity;

import android.view.View;

class BuzzerMainRestartListener implements android.view.View.OnClickListener {
    final BuzzerMain main;

    BuzzerMainRestartListener(BuzzerMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View view) {

        main.resetClick(view);
        main.requestAudioFocus();
        // Cancel 버튼으로 종료되었던 페이즈 해소
        main.paused = false;
        // paused has to be false before syncing, or the result step would treat the new run as
        // cancelled.
        main.startSyncing();
    }
}
