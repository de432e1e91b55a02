/*
 * Shows a translucent dialog with PAC and RAC radio buttons, preselecting the one that matches the
 * mode passed in. onCreate dims the window and inflates the layout through the overridden
 * setContentView, which loads the typeface once and applies it to each TextView under the content
 * view. bindViews then wires the radio group to this class and both buttons to one shared
 * DialogClickListener. The racChecked and pacChecked flags are the state shared with that
 * listener.
 */
package com.lge.buzzer.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lge.android.rac.buzzer.R;
import com.lge.buzzer.activity.BuzzerMain;

public class ModeSettingDialog extends Dialog implements RadioGroup.OnCheckedChangeListener{

	/**
	 * Package-private so DialogClickListener can read and clear them; after any radio change at
	 * most one is true.
	 */
	boolean racChecked = false;
	boolean pacChecked = false;

	// Views.
	private RadioButton pacRadio;
	private RadioButton racRadio;
	private Button cancelButton;
	private Button okButton;
	
	private Typeface typeface;
	private int mode;
	
	private View.OnClickListener clickListener= new DialogClickListener(this);

	/**
	 * This writes the mode index into BuzzerMain.mainMode.
	 */
	public static void setMainMode(int newMode)
	{
		BuzzerMain.mainMode = newMode;
	}	

	public ModeSettingDialog(Context context, int pMode)
	{	
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		mode = pMode;
	}

	private void bindViews()
	{

		// Radio buttons
		pacRadio = (RadioButton)findViewById(R.id.dialog_set_radio_pac);
		racRadio = (RadioButton)findViewById(R.id.dialog_set_radio_rac);

		// The group listener is attached only after this, so the flags are set by hand here. A
		// mode other than 0 or 1 leaves both unchecked, and OK then changes nothing.
		if (this.mode == 0x00)
		{
			pacRadio.setChecked(true);
			pacChecked = true;
		} 
		else if (this.mode == 0x01)
		{
			racRadio.setChecked(true);
			racChecked = true;
		}

		RadioGroup radioGroup = (RadioGroup)findViewById(R.id.dialog_set_radio_group);
		// add check change listener to radio button. 
		radioGroup.setOnCheckedChangeListener(this);

		// Buttons
		cancelButton = (Button)findViewById(R.id.dialog_set_btn_left_cancel);
		cancelButton.setOnClickListener(clickListener);

		okButton = (Button)findViewById(R.id.dialog_set_btn_right_ok);
		okButton.setOnClickListener(clickListener);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		switch(checkedId)
		{
		case R.id.dialog_set_radio_pac:
			racChecked = false;
			pacChecked = true;
			break;
		case R.id.dialog_set_radio_rac:
			racChecked = true;
			pacChecked = false;
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		// dimAmount takes effect only because FLAG_DIM_BEHIND is set.
		lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND ;
		lp.dimAmount = 0.4f;

		getWindow().setAttributes(lp);

		setContentView(R.layout.dialog_setting);
		this.bindViews();
	}

	protected void applyTypeface(ViewGroup group)
	{
		// Recurses into nested groups; Button and RadioButton are TextView subclasses, so they get
		// the font directly.
		for(int i = 0; i < group.getChildCount(); i++)
		{
			View child = group.getChildAt(i);
			
			if(child instanceof TextView)
			{
				((TextView)child).setTypeface(typeface);
			}
			else if (child instanceof ViewGroup)
			{
				this.applyTypeface((ViewGroup)child);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void setContentView(int layoutResId)
	{
		super.setContentView(layoutResId);

		// The font is read from assets only on the first call; later calls reuse it.
		if (this.typeface == null)
		{
			this.typeface = Typeface.createFromAsset(getContext().getAssets(), "LGDisplay_20130625.ttf");
		}

		this.applyTypeface((ViewGroup)this.findViewById(android.R.id.content));
	}
}
