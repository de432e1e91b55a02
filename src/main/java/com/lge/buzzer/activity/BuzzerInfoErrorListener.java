/*
 * Click handler that opens the full-screen error popup for one fixed error code and passes along
 * the info screen's current language.
 */
package com.lge.buzzer.activity;

import android.content.Intent;
import android.view.View;

class BuzzerInfoErrorListener implements android.view.View.OnClickListener {
    
    final BuzzerInfo info;
    
    private final int errorCode;
    
    BuzzerInfoErrorListener(BuzzerInfo info, int errorCode) {
        this.info = info;
        this.errorCode = errorCode;
    }
    
    @Override
    public void onClick(View view) {
        info.resetClick(view);
        
        Intent intent = new Intent(info.getApplicationContext(), FullPopupError.class);
        // REORDER_TO_FRONT brings an already open error popup forward instead of stacking another
        // one, and this intent carries the code and language.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("Error", errorCode);
        intent.putExtra("language", info.language);
        info.startActivity(intent);
    }
}
