package com.lge.buzzer.activity;

import android.view.View;
import android.widget.TextView;

import com.lge.buzzer.common.DebugLog;

/**
 * Makes the clicked text view focusable, using the id of the view clicked.
 */
class BuzzerInfoClickListener implements View.OnClickListener {

	final BuzzerInfo buzzerInfo;

	BuzzerInfoClickListener(BuzzerInfo theBuzzerInfo) {
		buzzerInfo = theBuzzerInfo;
	}

	// 클릭리스너 override
	@Override
	public void onClick(View view) {
		DebugLog.error("BuzzerInfo", "마퀴눌림!");
		switch (view.getId())
		{
			default:
				// Looks the view up again by its id in BuzzerInfo and stores it in marqueeText
				// before making it focusable.
				buzzerInfo.marqueeText = (TextView) buzzerInfo.findViewById(view
						.getId());

				buzzerInfo.makeFocusable(buzzerInfo.marqueeText);

				break;
		}

	}
}
