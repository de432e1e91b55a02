/*
 * Collects four report fields in a dimmed, translucent dialog and hands them, together with the
 * result index, to FullPopupReport as string extras. onCreate has to run before onClick, because
 * it looks up the four edit fields and sets this dialog as the click listener of both buttons.
 */
package com.lge.buzzer.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lge.android.rac.buzzer.R;
import com.lge.buzzer.activity.FullPopupReport;

/**
 * Service report form: model name, installation place, engineer's name and remark. OK opens the
 * report of the scan result at index; Cancel only closes the form.
 */
public class ReportDialog extends Dialog implements View.OnClickListener {

	/**
	 * Not read by the dialog itself; it is passed on unchanged as the index extra.
	 */
	private int index;
	private EditText modelEdit, locationEdit, nameEdit, remarkEdit;

	public ReportDialog(Context context, int index) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.index = index;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TypefaceActivity.setDialogContent(this, R.layout.dialog_report);

		modelEdit = (EditText) findViewById(R.id.report_model);
		locationEdit = (EditText) findViewById(R.id.report_location);
		nameEdit = (EditText) findViewById(R.id.report_name);
		remarkEdit = (EditText) findViewById(R.id.report_remark);
		findViewById(R.id.bt_left).setOnClickListener(this);
		findViewById(R.id.bt_right).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		DebugLog.debug("LGAC_LOG", "*** ClickListener *** Report "
				+ (v.getId() == R.id.bt_right ? "OK" : "Cancel") + " Selected...***");
		// Only bt_right starts the report. Any other click, bt_left included, goes straight to
		// dismiss, and the typed fields are dropped.
		if (v.getId() == R.id.bt_right) {
			Intent intent = new Intent(getContext(), FullPopupReport.class);
			intent.putExtra("index", index);
			intent.putExtra("model", modelEdit.getText().toString());
			intent.putExtra("location", locationEdit.getText().toString());
			intent.putExtra("name", nameEdit.getText().toString());
			intent.putExtra("remark", remarkEdit.getText().toString());
			getContext().startActivity(intent);
		}
		// Reached on both paths, so the form always closes. The field texts were already copied
		// into the intent as strings.
		dismiss();
	}
}
