// Stand-in for Tencent Bugly's CrashReport (a remote crash-report service, not rebuilt here). Nothing is sent anywhere.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

	/** Records nothing: no crash is recorded or sent. */
	public static void initCrashReport(Context context, String appId, boolean isDebug) {
	}
}
