// Stand-in for libGDX's Array: a plain ordered, resizable array.
package com.badlogic.gdx.utils;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class Array<T> implements Iterable<T> {
	private Object[] items;
	public int size;
	/** the type of the array toArray returns, or null to take it from the items */
	private final Class<?> arrayType;

	public Array () {
		items = new Object[16];
		arrayType = null;
	}

	/** toArray will return an array of that type. */
	public Array (Class<T> arrayType) {
		items = new Object[16];
		this.arrayType = arrayType;
	}

	/** Holds the given items, in order. */
	public Array (T[] array) {
		items = new Object[Math.max(16, array.length)];
		System.arraycopy(array, 0, items, 0, array.length);
		size = array.length;
		arrayType = array.getClass().getComponentType();
	}

	public void add (T value) {
		if (size == items.length) resize(Math.max(8, (int)(size * 1.75f)));
		items[size++] = value;
	}

	public void addAll (Array<? extends T> array) {
		int sizeNeeded = size + array.size;
		if (sizeNeeded > items.length) resize(Math.max(8, (int)(sizeNeeded * 1.75f)));
		System.arraycopy(array.items, 0, items, size, array.size);
		size = sizeNeeded;
	}

	@SuppressWarnings("unchecked")
	public T get (int index) {
		if (index >= size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
		return (T)items[index];
	}

	public void set (int index, T value) {
		if (index >= size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
		items[index] = value;
	}

	/** With identity true, == compares; else equals. */
	public boolean contains (T value, boolean identity) {
		return indexOf(value, identity) != -1;
	}

	public int indexOf (T value, boolean identity) {
		if (identity || value == null) {
			for (int i = 0; i < size; i++)
				if (items[i] == value) return i;
		} else {
			for (int i = 0; i < size; i++)
				if (value.equals(items[i])) return i;
		}
		return -1;
	}

	/** Removes the first instance of the value; with identity true, == compares, else equals. */
	public boolean removeValue (T value, boolean identity) {
		int index = indexOf(value, identity);
		if (index == -1) return false;
		removeIndex(index);
		return true;
	}

	/** Removes and returns the item at the index; the later items move down. */
	@SuppressWarnings("unchecked")
	public T removeIndex (int index) {
		if (index >= size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
		T value = (T)items[index];
		size--;
		System.arraycopy(items, index + 1, items, index, size - index);
		items[size] = null;
		return value;
	}

	public void clear () {
		for (int i = 0; i < size; i++)
			items[i] = null;
		size = 0;
	}

	/**
	 * The items in a new array of the array type given when made, else typed by the items' class (Object[] when they differ or
	 * there are none).
	 */
	@SuppressWarnings("unchecked")
	public T[] toArray () {
		Class<?> type = arrayType;
		if (type == null) {
			for (int i = 0; i < size; i++) {
				if (items[i] == null) continue;
				Class<?> c = items[i] instanceof Enum ? ((Enum<?>)items[i]).getDeclaringClass() : items[i].getClass();
				if (type == null)
					type = c;
				else if (type != c) {
					type = Object.class;
					break;
				}
			}
		}
		T[] result = (T[])java.lang.reflect.Array.newInstance(type == null ? Object.class : type, size);
		System.arraycopy(items, 0, result, 0, size);
		return result;
	}

	private void resize (int newSize) {
		Object[] newItems = new Object[newSize];
		System.arraycopy(items, 0, newItems, 0, Math.min(size, newItems.length));
		items = newItems;
	}

	@Override
	public Iterator<T> iterator () {
		return new Iterator<T>() {
			int index;

			@Override
			public boolean hasNext () {
				return index < size;
			}

			@Override
			@SuppressWarnings("unchecked")
			public T next () {
				if (index >= size) throw new NoSuchElementException(String.valueOf(index));
				return (T)items[index++];
			}
		};
	}

	@Override
	public String toString () {
		if (size == 0) return "[]";
		StringBuilder buffer = new StringBuilder(32);
		buffer.append('[');
		buffer.append(items[0]);
		for (int i = 1; i < size; i++) {
			buffer.append(", ");
			buffer.append(items[i]);
		}
		buffer.append(']');
		return buffer.toString();
	}
}
