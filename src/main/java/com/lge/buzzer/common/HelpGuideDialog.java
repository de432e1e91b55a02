package com.lge.buzzer.common;

import android.content.Context;
import android.view.View;

import com.lge.android.rac.buzzer.R;

/**
 * Usage guide of the main screen's help button: a title, the guide text and one close button
 * that calls the given listener.
 */
public class HelpGuideDialog extends PopupDialog {

	public HelpGuideDialog(Context context, View.OnClickListener closeListener) {
		// Title, message and button label are read from resources here, in the context's language
		// at this moment.
		super(context, context.getString(R.string.help_guide_title),
				context.getString(R.string.help_guide_message), closeListener,
				context.getString(R.string.btn_close));
	}
}
