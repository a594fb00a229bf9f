// Stand-in for the Alipay SDK's H5 pay result (the code calls it "a"); billing is not rebuilt here.
package com.alipay.sdk.util;

public class a {

	/** The return URL to load after an H5 payment; the stand-in has none. */
	public String a() {
		return "";
	}
}
