// Stand-in for libGDX's JsonValue: a parsed JSON tree (object, array or value).
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JsonValue implements Iterable<JsonValue> {
	public enum ValueType {
		object, array, stringValue, doubleValue, longValue, booleanValue, nullValue
	}

	private final ValueType type;
	private String stringValue;
	private double doubleValue;
	private long longValue;
	private final List<JsonValue> children = new ArrayList<JsonValue>();

	/** the name of this value in its parent object, else null */
	public String name;
	/** the number of children of an object or array */
	public int size;

	public JsonValue (ValueType type) {
		this.type = type;
	}

	public JsonValue (String value) {
		this.type = value == null ? ValueType.nullValue : ValueType.stringValue;
		this.stringValue = value;
	}

	public JsonValue (double value) {
		this.type = ValueType.doubleValue;
		this.doubleValue = value;
		this.longValue = (long)value;
	}

	public JsonValue (long value) {
		this.type = ValueType.longValue;
		this.longValue = value;
		this.doubleValue = value;
	}

	public JsonValue (boolean value) {
		this.type = ValueType.booleanValue;
		this.longValue = value ? 1 : 0;
	}

	/** Adds a child to this object or array. */
	void addChild (String name, JsonValue value) {
		value.name = name;
		children.add(value);
		size = children.size();
	}

	public ValueType type () {
		return type;
	}

	public boolean isObject () {
		return type == ValueType.object;
	}

	public boolean isArray () {
		return type == ValueType.array;
	}

	public boolean isNull () {
		return type == ValueType.nullValue;
	}

	/** true for a double or long value */
	public boolean isNumber () {
		return type == ValueType.doubleValue || type == ValueType.longValue;
	}

	/** The child of that index, or null. */
	public JsonValue get (int index) {
		return index >= 0 && index < children.size() ? children.get(index) : null;
	}

	/** The child of that name (case-insensitive, as libGDX), or null. */
	public JsonValue get (String name) {
		for (JsonValue child : children)
			if (child.name != null && child.name.equalsIgnoreCase(name)) return child;
		return null;
	}

	public String asString () {
		switch (type) {
		case stringValue:
			return stringValue;
		case doubleValue:
			return stringValue != null ? stringValue : Double.toString(doubleValue);
		case longValue:
			return stringValue != null ? stringValue : Long.toString(longValue);
		case booleanValue:
			return longValue != 0 ? "true" : "false";
		case nullValue:
			return null;
		}
		throw new IllegalStateException("Value cannot be converted to string: " + type);
	}

	public float asFloat () {
		switch (type) {
		case stringValue:
			return Float.parseFloat(stringValue);
		case doubleValue:
			return (float)doubleValue;
		case longValue:
			return (float)longValue;
		case booleanValue:
			return longValue != 0 ? 1 : 0;
		}
		throw new IllegalStateException("Value cannot be converted to float: " + type);
	}

	public double asDouble () {
		switch (type) {
		case stringValue:
			return Double.parseDouble(stringValue);
		case doubleValue:
			return doubleValue;
		case longValue:
			return (double)longValue;
		case booleanValue:
			return longValue != 0 ? 1 : 0;
		}
		throw new IllegalStateException("Value cannot be converted to double: " + type);
	}

	public long asLong () {
		switch (type) {
		case stringValue:
			return Long.parseLong(stringValue);
		case doubleValue:
			return (long)doubleValue;
		case longValue:
			return longValue;
		case booleanValue:
			return longValue != 0 ? 1 : 0;
		}
		throw new IllegalStateException("Value cannot be converted to long: " + type);
	}

	public int asInt () {
		return (int)asLong();
	}

	public boolean asBoolean () {
		switch (type) {
		case stringValue:
			return stringValue.equalsIgnoreCase("true");
		case doubleValue:
			return doubleValue != 0;
		case longValue:
		case booleanValue:
			return longValue != 0;
		}
		throw new IllegalStateException("Value cannot be converted to boolean: " + type);
	}

	/** The named child as a string; throws if there is no such child. */
	public String getString (String name) {
		JsonValue child = get(name);
		if (child == null) throw new IllegalArgumentException("Named value not found: " + name);
		return child.asString();
	}

	/** The named child as a string, or defaultValue when missing, not a value or null. */
	public String getString (String name, String defaultValue) {
		JsonValue child = get(name);
		return (child == null || !child.isValue() || child.isNull()) ? defaultValue : child.asString();
	}

	/** The child of that index as a string; throws if there is no such child. */
	public String getString (int index) {
		JsonValue child = get(index);
		if (child == null) throw new IllegalArgumentException("Indexed value not found: " + name);
		return child.asString();
	}

	/** The named child as a float, or defaultValue when missing, not a value or null. */
	public float getFloat (String name, float defaultValue) {
		JsonValue child = get(name);
		return (child == null || !child.isValue() || child.isNull()) ? defaultValue : child.asFloat();
	}

	/** true for a string, number, boolean or null */
	public boolean isValue () {
		return type != ValueType.object && type != ValueType.array;
	}

	@Override
	public Iterator<JsonValue> iterator () {
		return children.iterator();
	}
}
