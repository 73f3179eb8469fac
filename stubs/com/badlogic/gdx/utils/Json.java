// Stand-in for libGDX's Json: reads and writes objects' fields as JSON by reflection (org.json writes the text).
package com.badlogic.gdx.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes fields by reflection as libGDX's Json does, but it neither writes nor reads
 * class tags, and its errors are GdxRuntimeException rather than libGDX's SerializationException.
 */
public class Json {
	private boolean ignoreUnknownFields;

	/** When true, a JSON field the class lacks is skipped; when false (the default), it throws. */
	public void setIgnoreUnknownFields (boolean ignoreUnknownFields) {
		this.ignoreUnknownFields = ignoreUnknownFields;
	}

	public <T> T fromJson (Class<T> type, String json) {
		return readValue(type, null, new JsonReader().parse(json));
	}

	/** The object as JSON text; elementType is the type of the items of an Array or Map. */
	public String toJson (Object object, Class knownType, Class elementType) {
		// knownType and elementType are ignored here. org.json quotes every name and string,
		// whereas libGDX's default minimal output leaves simple ones unquoted.
		try {
			Object json = toJsonValue(object);
			return json == null ? "null" : json.toString();
		} catch (JSONException ex) {
			throw new GdxRuntimeException("Error writing JSON: " + object, ex);
		}
	}

	/** Reads a value of that type; elementType is the type of the items of an Array or Map. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public <T> T readValue (Class<T> type, Class elementType, JsonValue jsonData) {
		if (jsonData == null || jsonData.isNull()) return null;
		if (type == String.class) return (T)jsonData.asString();
		if (type == int.class || type == Integer.class) return (T)Integer.valueOf(jsonData.asInt());
		if (type == long.class || type == Long.class) return (T)Long.valueOf(jsonData.asLong());
		if (type == float.class || type == Float.class) return (T)Float.valueOf(jsonData.asFloat());
		if (type == double.class || type == Double.class) return (T)Double.valueOf(jsonData.asDouble());
		if (type == boolean.class || type == Boolean.class) return (T)Boolean.valueOf(jsonData.asBoolean());
		if (type == short.class || type == Short.class) return (T)Short.valueOf((short)jsonData.asInt());
		if (type == byte.class || type == Byte.class) return (T)Byte.valueOf((byte)jsonData.asInt());
		if (type != null && type.isEnum()) return (T)Enum.valueOf((Class<Enum>)type, jsonData.asString());
		if (jsonData.isArray()) {
			if (type != null && type.isArray()) {
				Class componentType = type.getComponentType();
				Object result = java.lang.reflect.Array.newInstance(componentType, jsonData.size);
				int i = 0;
				for (JsonValue child : jsonData)
					java.lang.reflect.Array.set(result, i++, readValue(componentType, null, child));
				return (T)result;
			}
			Array result = type == null || type == Array.class ? new Array() : (Array)newInstance(type);
			for (JsonValue child : jsonData)
				result.add(readValue(elementType, null, child));
			return (T)result;
		}
		if (jsonData.isObject()) {
			if (type != null && Map.class.isAssignableFrom(type)) {
				Map result = type.isInterface() ? new HashMap() : (Map)newInstance(type);
				for (JsonValue child : jsonData)
					result.put(child.name, readValue(elementType, null, child));
				return (T)result;
			}
			// A "class" field in the JSON is not taken as the type, as libGDX would take it; here
			// it is treated as an unknown field.
			if (type == null) throw new GdxRuntimeException("The type of an object is unknown: " + jsonData.name);
			T object = (T)newInstance(type);
			readFields(object, jsonData);
			return object;
		}
		if (type == null || type == Object.class) {
			if (jsonData.type() == JsonValue.ValueType.stringValue) return (T)jsonData.asString();
			if (jsonData.type() == JsonValue.ValueType.booleanValue) return (T)Boolean.valueOf(jsonData.asBoolean());
			if (jsonData.type() == JsonValue.ValueType.longValue) return (T)Long.valueOf(jsonData.asLong());
			return (T)Double.valueOf(jsonData.asDouble());
		}
		throw new GdxRuntimeException("Unable to convert value to required type: " + jsonData.asString() + " (" + type.getName() + ")");
	}

	private void readFields (Object object, JsonValue jsonMap) {
		for (JsonValue child : jsonMap) {
			Field field = findField(object.getClass(), child.name);
			if (field == null) {
				if (ignoreUnknownFields) continue;
				throw new GdxRuntimeException("Field not found: " + child.name + " (" + object.getClass().getName() + ")");
			}
			try {
				field.set(object, readValue(field.getType(), elementType(field), child));
			} catch (IllegalAccessException ex) {
				throw new GdxRuntimeException("Error accessing field: " + field.getName() + " (" + object.getClass().getName() + ")", ex);
			}
		}
	}

	private static Field findField (Class<?> type, String name) {
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.getName().equals(name) && serialized(field)) {
					field.setAccessible(true);
					return field;
				}
			}
		}
		return null;
	}

	private static boolean serialized (Field field) {
		int modifiers = field.getModifiers();
		return !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic();
	}

	/** The last generic type argument of the field (the items of an Array, the values of a Map), or null. */
	private static Class<?> elementType (Field field) {
		Type genericType = field.getGenericType();
		if (!(genericType instanceof ParameterizedType)) return null;
		Type[] arguments = ((ParameterizedType)genericType).getActualTypeArguments();
		Type last = arguments[arguments.length - 1];
		if (last instanceof Class) return (Class<?>)last;
		if (last instanceof ParameterizedType) return (Class<?>)((ParameterizedType)last).getRawType();
		return null;
	}

	private static Object newInstance (Class<?> type) {
		try {
			Constructor<?> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (Exception ex) {
			throw new GdxRuntimeException("Class cannot be created (missing no-arg constructor): " + type.getName(), ex);
		}
	}

	/** The object as an org.json value; null fields are left out. */
	private Object toJsonValue (Object value) throws JSONException {
		if (value == null) return null;
		if (value instanceof String || value instanceof Boolean) return value;
		if (value instanceof Float) return ((Float)value).doubleValue();
		if (value instanceof Number) return value;
		if (value instanceof Character) return value.toString();
		if (value instanceof Enum) return ((Enum<?>)value).name();
		if (value instanceof Array) {
			JSONArray array = new JSONArray();
			for (Object item : (Array<?>)value)
				array.put(item == null ? JSONObject.NULL : toJsonValue(item));
			return array;
		}
		if (value.getClass().isArray()) {
			JSONArray array = new JSONArray();
			for (int i = 0, n = java.lang.reflect.Array.getLength(value); i < n; i++) {
				Object item = java.lang.reflect.Array.get(value, i);
				array.put(item == null ? JSONObject.NULL : toJsonValue(item));
			}
			return array;
		}
		if (value instanceof Map) {
			JSONObject object = new JSONObject();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>)value).entrySet())
				object.put(String.valueOf(entry.getKey()), entry.getValue() == null ? JSONObject.NULL : toJsonValue(entry.getValue()));
			return object;
		}
		JSONObject object = new JSONObject();
		for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (!serialized(field)) continue;
				field.setAccessible(true);
				try {
					Object fieldValue = field.get(value);
					// Only null fields are left out, whereas libGDX by default also skips fields
					// equal to those of a new instance.
					if (fieldValue != null) object.put(field.getName(), toJsonValue(fieldValue));
				} catch (IllegalAccessException ex) {
					throw new GdxRuntimeException("Error accessing field: " + field.getName() + " (" + c.getName() + ")", ex);
				}
			}
		}
		return object;
	}
}
