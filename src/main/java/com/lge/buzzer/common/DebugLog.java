/*
 * Routes the app's log calls to android.util.Log: debug and d both go to Log.d, info to Log.i and
 * error to Log.e.
 */
package com.lge.buzzer.common;

import android.util.Log;

/**
 * The app's logging, over android.util.Log.
 */
public class DebugLog {

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}
}
