// Stand-in for xUtils 2's HttpUtils (asynchronous HTTP requests); the library is not served by any registry.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Runs each request on its own background thread with HttpURLConnection and reports the outcome on
 * the main thread: onSuccess with the UTF-8 body for a 2xx status, onFailure otherwise.
 */
public class HttpUtils {

	public <T> void send(HttpMethod method, String url, RequestCallBack<T> callBack) {
		send(method, url, null, callBack);
	}

	/**
	 * Unlike xUtils 2, where send returns an HttpHandler that can cancel the request and runs it
	 * on a shared thread pool, this stub returns nothing, cannot cancel and starts a new thread
	 * for each request.
	 */
	public <T> void send(final HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				request(method, url, params, callBack);
			}
		}).start();
	}

	@SuppressWarnings("unchecked")
	private static <T> void request(HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {
		Handler mainHandler = new Handler(Looper.getMainLooper());
		try {
			String form = params == null ? "" : params.encode();
			if (method == HttpMethod.GET && form.length() > 0) {
				url = url + (url.indexOf('?') < 0 ? "?" : "&") + form;
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod(method.name());
			if (method == HttpMethod.POST) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(form.getBytes(StandardCharsets.UTF_8));
				out.close();
			}
			final int status = conn.getResponseCode();
			if (status < 200 || status >= 300) {
				final String message = status + " " + conn.getResponseMessage();
				conn.disconnect();
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callBack.onFailure(new HttpException(message, null), message);
					}
				});
				return;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				body.write(buffer, 0, n);
			}
			in.close();
			conn.disconnect();
			final ResponseInfo<T> responseInfo = new ResponseInfo<T>((T) body.toString("UTF-8"));
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					callBack.onSuccess(responseInfo);
				}
			});
		} catch (final IOException e) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					callBack.onFailure(new HttpException(e.getMessage(), e), e.getMessage());
				}
			});
		}
	}
}
