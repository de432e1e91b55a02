package com.lge.buzzer.activity;

import android.view.View;

/**
 * 에러 화면 닫기 버튼 clicked listener<br>
 */
class FullPopupErrorCloseListener implements View.OnClickListener {
    
    final FullPopupError error;
    
    FullPopupErrorCloseListener(FullPopupError error) {
        this.error = error;
    }
    
    /**
     * full popup Error 메시지 화면 닫기 버튼 클릭 (Click)<br>
     */
    @Override
    public void onClick(View v) {
        
        // Closing only finishes this error screen; the screen beneath it stays on the back stack.
        error.finish();
        
    }
}
