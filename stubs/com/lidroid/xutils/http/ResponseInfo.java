// Stand-in for xUtils 2's ResponseInfo (a finished request's body); the library is not served by any registry.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
	public T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
