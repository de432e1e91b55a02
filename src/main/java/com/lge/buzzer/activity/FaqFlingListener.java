/*
 * Turns horizontal flings into page flips on the FAQ screen's view flipper.
 */
package com.lge.buzzer.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FaqFlingListener extends GestureDetector.SimpleOnGestureListener {
    final FullPopupFaq faq;
    
    FaqFlingListener(FullPopupFaq faq) {
        this.faq = faq;
    }
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float sensitvity = 50;
        // A fling counts only above 100 px/s horizontally and with more than 50 px of travel: x
        // from 300 to 200 shows the next page, and left to right shows the previous one.
        if ((faq.viewFlipper != null) && (Math.abs(velocityX) > 100)) {
            if ((e1.getX() - e2.getX()) > sensitvity) {
                faq.viewFlipper.showNext();
            }
            if ((e2.getX() - e1.getX()) > sensitvity) {
                faq.viewFlipper.showPrevious();
            }
        }
        
        // false is returned, so the fling is not reported as consumed.
        return false;
    }
}
