// Stand-in for libGDX's JsonReader: parses JSON text (org.json's tokener, which also takes unquoted strings) into a JsonValue tree.
package com.badlogic.gdx.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Iterator;

/**
 * Parses with org.json rather than libGDX's own parser, and a parse error becomes a
 * GdxRuntimeException where libGDX throws SerializationException.
 */
public class JsonReader {
	public JsonValue parse (String json) {
		try {
			return toValue(new JSONTokener(json).nextValue());
		} catch (JSONException ex) {
			throw new GdxRuntimeException("Error parsing JSON: " + json, ex);
		}
	}

	private static JsonValue toValue (Object value) throws JSONException {
		if (value == null || value == JSONObject.NULL) return new JsonValue((String)null);
		if (value instanceof JSONObject) {
			JSONObject object = (JSONObject)value;
			JsonValue result = new JsonValue(JsonValue.ValueType.object);
			Iterator<String> keys = object.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				result.addChild(key, toValue(object.get(key)));
			}
			return result;
		}
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray)value;
			JsonValue result = new JsonValue(JsonValue.ValueType.array);
			for (int i = 0, n = array.length(); i < n; i++)
				result.addChild(null, toValue(array.get(i)));
			return result;
		}
		if (value instanceof Boolean) return new JsonValue((Boolean)value);
		if (value instanceof Integer || value instanceof Long) return new JsonValue(((Number)value).longValue());
		if (value instanceof Number) return new JsonValue(((Number)value).doubleValue());
		return new JsonValue(value.toString());
	}
}
