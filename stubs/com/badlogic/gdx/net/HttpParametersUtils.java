// Stand-in for libGDX's HttpParametersUtils.
package com.badlogic.gdx.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public final class HttpParametersUtils {
	private HttpParametersUtils () {
	}

	/** The parameters as "name=value&..." with both sides URL-encoded in UTF-8. */
	public static String convertHttpParameters (Map<String, String> parameters) {
		StringBuilder convertedParameters = new StringBuilder();
		for (Map.Entry<String, String> entry : parameters.entrySet()) {
			convertedParameters.append(encode(entry.getKey())).append('=').append(encode(entry.getValue())).append('&');
		}
		if (convertedParameters.length() > 0) convertedParameters.deleteCharAt(convertedParameters.length() - 1);
		return convertedParameters.toString();
	}

	private static String encode (String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
