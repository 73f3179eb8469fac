// Stand-in for libGDX's HttpStatus: the status code of an HTTP response.
package com.badlogic.gdx.net;

public class HttpStatus {
	int statusCode;

	public HttpStatus (int statusCode) {
		this.statusCode = statusCode;
	}

	public int getStatusCode () {
		return statusCode;
	}
}
