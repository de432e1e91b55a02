/*
 * Moves the service-data page index one step for the next or previous button, then redraws the
 * service data at that index.
 */
package com.lge.buzzer.activity;

import android.view.View;

import com.lge.android.rac.buzzer.R;
import com.lge.buzzer.common.DebugLog;

/**
 * 이전/다음 버튼으로 서비스 데이터 페이지 이동.<br>
 *
 */
class BuzzerInfoPagerNextPrevListener implements android.view.View.OnClickListener {

    final BuzzerInfo info;

    BuzzerInfoPagerNextPrevListener(BuzzerInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View view) {

        // Other view ids leave currentIndex as it is, and the unchanged page is redrawn.
        switch (view.getId()) {
            case R.id.btn_data_nxt:
                info.currentIndex = info.currentIndex + 1;
                DebugLog.error("BuzzerInfo", "next 버튼 누름, 리스트 사이즈와 현재인덱스는?     "
                        + info.totalCount + info.currentIndex);
                break;
            case R.id.btn_data_prev:
                info.currentIndex = info.currentIndex - 1;
                DebugLog.error("BuzzerInfo", "prev 버튼 누름, 리스트 사이즈와 현재인덱스는?     "
                        + info.totalCount + info.currentIndex);
                break;
        }

        // The new index is not clamped here, so an index of 0 after prev becomes -1 and is passed
        // on as it is.
        info.showServiceData(info.currentIndex);


    }
}
