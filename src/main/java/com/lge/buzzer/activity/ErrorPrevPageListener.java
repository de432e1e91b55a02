package com.lge.buzzer.activity;

import android.view.View;

/**
 * 에러 화면 이전 버튼 clicked listener<br>
 * 첫 페이지(0)에서는 마지막 페이지(6)로 돌아감<br>
 */
class ErrorPrevPageListener implements View.OnClickListener {
    
    final FullPopupError error;
    
    ErrorPrevPageListener(FullPopupError error) {
        this.error = error;
    }
    
    /**
     * full popup Error 메시지 화면 이전 버튼
     * 클릭 (Click)<br>
     */
    @Override
    public void onClick(View v) {
        // Previous wraps from page 0 to page 6, keeping the index within 0 to 6.
        if (error.pageIndex == 0) {
            error.pageIndex = 6;
        }
        else {
            error.pageIndex -= 1;
        }
        
        error.loadPage(error.pageIndex);
        
    }
}
