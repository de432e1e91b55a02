/*
 * When the close button is clicked, resets the shared BuzzerMain state to 0 and finishes the popup
 * activity.
 */
package com.lge.buzzer.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener{
    
    final FullPopupCommon popup;

    CloseClickListener(FullPopupCommon popup){
        this.popup = popup;
    }

    public void onClick(View v) {
        BuzzerMain.setState(0);
        
        //To close the popup 
        popup.finish();
    }
}
