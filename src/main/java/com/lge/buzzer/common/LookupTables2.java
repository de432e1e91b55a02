package com.lge.buzzer.common;

import com.lge.android.rac.buzzer.R;

/**
 * Tables indexed by the error channel byte: the explanation string of each code, and whether the
 * error guide has pages for it (firstFlags, and secondFlags for Korean).
 */
public class LookupTables2 {

	public static final int[] layoutIds = new int[256];
	public static final int[] firstFlags = new int[256];
	public static final int[] secondFlags = new int[256];

	static {
		// Code 0 is normal operation; every other code is an error with a guide.
		layoutIds[0] = R.string.error_explain_normal;
		for (int i = 1; i < 256; i++) {
			layoutIds[i] = R.string.error_explain_code;
			firstFlags[i] = 1;
			secondFlags[i] = 1;
		}
	}
}
