// Stand-in for xUtils 2's HttpException; the library is not served by any registry.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	public HttpException(String message, Throwable cause) {
		super(message, cause);
	}
}
