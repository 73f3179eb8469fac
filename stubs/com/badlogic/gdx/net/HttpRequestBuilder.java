// Stand-in for libGDX's HttpRequestBuilder: builds Net.HttpRequest objects.
package com.badlogic.gdx.net;

import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.Map;

/**
 * Only these setters are here; libGDX's builder also has timeout, followRedirects,
 * basicAuthentication and jsonContent.
 */
public class HttpRequestBuilder {
	/** the time out of new requests, in milliseconds */
	public static int defaultTimeout = 1000;

	private HttpRequest httpRequest;

	public HttpRequestBuilder newRequest () {
		if (httpRequest != null) throw new IllegalStateException("A new request has already been started. Call HttpRequestBuilder.build() first.");
		httpRequest = new HttpRequest();
		httpRequest.setTimeOut(defaultTimeout);
		return this;
	}

	public HttpRequestBuilder method (String httpMethod) {
		validate();
		httpRequest.setMethod(httpMethod);
		return this;
	}

	public HttpRequestBuilder url (String url) {
		validate();
		httpRequest.setUrl(url);
		return this;
	}

	public HttpRequestBuilder header (String name, String value) {
		validate();
		httpRequest.setHeader(name, value);
		return this;
	}

	public HttpRequestBuilder content (String content) {
		validate();
		httpRequest.setContent(content);
		return this;
	}

	/** Sets the form-encoded parameters as the content, with the matching Content-Type header. */
	public HttpRequestBuilder formEncodedContent (Map<String, String> content) {
		validate();
		httpRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
		httpRequest.setContent(HttpParametersUtils.convertHttpParameters(content));
		return this;
	}

	public HttpRequest build () {
		validate();
		HttpRequest request = httpRequest;
		httpRequest = null;
		return request;
	}

	private void validate () {
		if (httpRequest == null) throw new GdxRuntimeException("A new request has not been started yet. Call HttpRequestBuilder.newRequest() first.");
	}
}
