// Stand-in for the Alipay SDK's pay task (the code calls it "b"); billing is not rebuilt here. It answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class b {
	private static volatile boolean answerPaid;

	public b(Activity activity) {
	}

	/** For tests only: makes pay() answer paid (9000) instead of unpaid (6001). */
	public static void answerPaidForTest(boolean paid) {
		answerPaid = paid;
	}

	/** Pays the signed order; the stand-in answers unpaid unless a test asked otherwise. */
	public String pay(String payInfo, boolean showLoading) {
		if (answerPaid) {
			return "resultStatus={9000};result={};memo={}";
		}
		return "resultStatus={6001};result={};memo={未支付}";
	}

	/** Finds the order in an H5 pay URL; a plain page URL holds none, so "" is returned. */
	public String a(String url) {
		return "";
	}

	/** Runs an H5 payment for the URL; the stand-in has no return URL to give. */
	public com.alipay.sdk.util.a a(String url, boolean showLoading) {
		return new com.alipay.sdk.util.a();
	}
}
