/*
 * Handles the dialog's cancel and OK buttons. Cancel clears both selection flags. OK writes the
 * mode of whichever flag is set and swaps the main layout background. Either button then dismisses
 * the dialog.
 */
package com.lge.buzzer.common;

import android.view.View;

import com.lge.android.rac.buzzer.R;
import com.lge.buzzer.activity.BuzzerMain;

/*
 * Menu dialog click handler.
 */
class DialogClickListener implements View.OnClickListener
{
	final ModeSettingDialog dialog;

	DialogClickListener(ModeSettingDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId()) 
		{
		case R.id.dialog_set_btn_left_cancel:
			this.dialog.racChecked = false;
			this.dialog.pacChecked = false;
			break;

		case R.id.dialog_set_btn_right_ok:

			// RAC takes priority if both flags are set. With neither set, OK changes nothing
			// before dismissing.
			if(this.dialog.racChecked)
			{
				// Change UI layout mode to RAC mode.
				ModeSettingDialog.setMainMode(1);
				BuzzerMain.mainLayout.setBackgroundResource(R.drawable.main_bg_rac);
			}
			else if(this.dialog.pacChecked)
			{
				// Change UI layout mode to PAC mode.
				ModeSettingDialog.setMainMode(0);
				BuzzerMain.mainLayout.setBackgroundResource(R.drawable.main_bg_pac);
			}

			break;
		}
	

		this.dialog.dismiss();
	}
}
