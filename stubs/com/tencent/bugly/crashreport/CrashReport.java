// Stand-in for Tencent Bugly's CrashReport (a remote crash-report service, not rebuilt here). Nothing is sent anywhere.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
	private static String appId;

	/** Only remembers the app id it was started with; no crash is recorded or sent. */
	public static void initCrashReport(Context context, String appId, boolean isDebug) {
		CrashReport.appId = appId;
	}

	/** The app id given to initCrashReport, or null before it ran. */
	public static String getAppId() {
		return appId;
	}
}
