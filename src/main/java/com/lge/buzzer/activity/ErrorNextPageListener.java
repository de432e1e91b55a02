package com.lge.buzzer.activity;

import android.view.View;

/**
 * 에러 화면 다음 버튼 clicked listener<br>
 * 마지막 페이지(6)에서는 첫 페이지(0)로 돌아감<br>
 */
class ErrorNextPageListener implements View.OnClickListener {
    
    final FullPopupError error;
    
    ErrorNextPageListener(FullPopupError error) {
        this.error = error;
    }
    
    /**
     * full popup Error 메시지 화면 다음 버튼 클릭 (Click)<br>
     */
    @Override
    public void onClick(View v) {
        // Pages run 0 to 6; Next wraps from 6 back to 0, so the index never leaves that range.
        if (error.pageIndex == 6) {
            error.pageIndex = 0;
        }
        else {
            error.pageIndex += 1;
        }
        
        error.loadPage(error.pageIndex);
        
    }
}
