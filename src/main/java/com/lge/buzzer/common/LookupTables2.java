package com.lge.buzzer.common;

import com.lge.android.rac.buzzer.R;

/**
 * Tables indexed by the error channel byte: the explanation string of each code, and whether the
 * error guide has pages for it (moreInfoFlags, and koreanMoreInfoFlags for Korean).
 */
public class LookupTables2 {

	public static final int[] explainIds = new int[256];
	public static final int[] moreInfoFlags = new int[256];
	public static final int[] koreanMoreInfoFlags = new int[256];

	static {
		// Code 0 is normal operation; every other code is an error with a guide.
		explainIds[0] = R.string.error_explain_normal;
		// Index 0 keeps flag 0, so normal operation offers no guide. Codes 1 to 255 share one
		// explanation string.
		for (int i = 1; i < 256; i++) {
			explainIds[i] = R.string.error_explain_code;
			moreInfoFlags[i] = 1;
			koreanMoreInfoFlags[i] = 1;
		}
	}
}
