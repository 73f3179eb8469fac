// Stand-in for libGDX's Net: HTTP requests; the Android backend stand-in sends them with HttpURLConnection.
package com.badlogic.gdx;

import com.badlogic.gdx.net.HttpStatus;

import java.util.HashMap;
import java.util.Map;

public interface Net {
	interface HttpResponse {
		/** the body, read fully */
		byte[] getResult ();

		/** the body as a UTF-8 string */
		String getResultAsString ();

		HttpStatus getStatus ();
	}

	class HttpRequest {
		private String httpMethod;
		private String url;
		private final Map<String, String> headers = new HashMap<String, String>();
		private int timeOut = 0;
		private String content;

		public HttpRequest () {
		}

		public HttpRequest (String httpMethod) {
			this.httpMethod = httpMethod;
		}

		public void setUrl (String url) {
			this.url = url;
		}

		public void setHeader (String name, String value) {
			headers.put(name, value);
		}

		public void setContent (String content) {
			this.content = content;
		}

		public void setTimeOut (int timeOut) {
			this.timeOut = timeOut;
		}

		public void setMethod (String httpMethod) {
			this.httpMethod = httpMethod;
		}

		public int getTimeOut () {
			return timeOut;
		}

		public String getMethod () {
			return httpMethod;
		}

		public String getUrl () {
			return url;
		}

		public String getContent () {
			return content;
		}

		public Map<String, String> getHeaders () {
			return headers;
		}
	}

	interface HttpResponseListener {
		void handleHttpResponse (HttpResponse httpResponse);

		void failed (Throwable t);

		/** Called when the request was cancelled; nothing to do by default. */
		default void cancelled () {
		}
	}

	void sendHttpRequest (HttpRequest httpRequest, HttpResponseListener httpResponseListener);
}
