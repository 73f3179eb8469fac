// Stand-in for libGDX's AndroidNet: sends HTTP requests with HttpURLConnection on background threads; the listener is called there, off the main thread.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class AndroidNet implements Net {
	private final ExecutorService executorService = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread (Runnable r) {
			Thread thread = new Thread(r, "NetThread");
			thread.setDaemon(true);
			return thread;
		}
	});

	@Override
	public void sendHttpRequest (final HttpRequest httpRequest, final HttpResponseListener httpResponseListener) {
		if (httpRequest.getUrl() == null) {
			httpResponseListener.failed(new GdxRuntimeException("can't process a HTTP request without URL set"));
			return;
		}
		try {
			final String method = httpRequest.getMethod();
			// Redirects are left at the connection's default, unlike libGDX, which sets them from
			// the request's follow-redirects flag.
			final HttpURLConnection connection = (HttpURLConnection)new URL(httpRequest.getUrl()).openConnection();
			// The game sends content with POST only (its GETs carry none).
			final boolean doingOutPut = method.equalsIgnoreCase("POST");
			connection.setDoOutput(doingOutPut);
			connection.setDoInput(true);
			connection.setRequestMethod(method);
			for (Map.Entry<String, String> header : httpRequest.getHeaders().entrySet())
				connection.addRequestProperty(header.getKey(), header.getValue());
			connection.setConnectTimeout(httpRequest.getTimeOut());
			connection.setReadTimeout(httpRequest.getTimeOut());

			executorService.submit(new Runnable() {
				@Override
				public void run () {
					try {
						if (doingOutPut) {
							// Only string content is sent here; libGDX also writes the request's
							// content stream when no string is set.
							String contentAsString = httpRequest.getContent();
							if (contentAsString != null) {
								OutputStream output = connection.getOutputStream();
								try {
									output.write(contentAsString.getBytes(StandardCharsets.UTF_8));
								} finally {
									output.close();
								}
							}
						}
						connection.connect();
						HttpClientResponse clientResponse = new HttpClientResponse(connection);
						try {
							httpResponseListener.handleHttpResponse(clientResponse);
						} finally {
							connection.disconnect();
						}
					} catch (final Exception e) {
						connection.disconnect();
						httpResponseListener.failed(e);
					}
				}
			});
		} catch (Exception e) {
			httpResponseListener.failed(e);
		}
	}

	static class HttpClientResponse implements HttpResponse {
		private final HttpURLConnection connection;
		private HttpStatus status;

		HttpClientResponse (HttpURLConnection connection) {
			this.connection = connection;
			try {
				this.status = new HttpStatus(connection.getResponseCode());
			} catch (IOException e) {
				this.status = new HttpStatus(-1);
			}
		}

		@Override
		public byte[] getResult () {
			InputStream input = getInputStream();
			if (input == null) return new byte[0];
			try (input) {
				return input.readAllBytes();
			} catch (IOException e) {
				return new byte[0];
			}
		}

		@Override
		public String getResultAsString () {
			return new String(getResult(), StandardCharsets.UTF_8);
		}

		@Override
		public HttpStatus getStatus () {
			return status;
		}

		/** The body, or the error body for an error status. */
		private InputStream getInputStream () {
			try {
				return connection.getInputStream();
			} catch (IOException e) {
				return connection.getErrorStream();
			}
		}
	}
}
