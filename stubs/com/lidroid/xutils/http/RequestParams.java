// Stand-in for xUtils 2's RequestParams (form parameters of a request); the library is not served by any registry.
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
	private final List<String[]> params = new ArrayList<String[]>();

	/** Adds a form parameter (the code's name for it is "a"). */
	public void a(String name, String value) {
		params.add(new String[] { name, value });
	}

	/** The parameters as a UTF-8 application/x-www-form-urlencoded string; used by HttpUtils. */
	public String encode() {
		StringBuilder sb = new StringBuilder();
		try {
			for (String[] param : params) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(param[0], "UTF-8")).append('=');
				if (param[1] != null) {
					sb.append(URLEncoder.encode(param[1], "UTF-8"));
				}
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
