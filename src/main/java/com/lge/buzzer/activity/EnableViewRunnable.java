/*
 * Runnable that sets the view given at construction back to enabled when it runs; the popup
 * reference is stored next to it.
 */
package com.lge.buzzer.activity;

import android.view.View;

class EnableViewRunnable implements Runnable{
        
        final FullPopupCommon popup;

        private final View view;

        EnableViewRunnable(FullPopupCommon popup, View view){
            this.popup = popup;
            this.view = view;
        }
        public void run(){
            view.setEnabled(true);
        }
    }
