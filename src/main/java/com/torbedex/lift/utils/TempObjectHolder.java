/*
 * Static hand-off slots keyed by int: putObject stores a value, replacing any earlier value for
 * the key, and takeObject returns it once and clears the slot, giving null for an unknown or
 * already taken key.
 */
package com.torbedex.lift.utils;

import android.util.SparseArray;

public final class TempObjectHolder {
	
	private static SparseArray<Object> objects = new SparseArray<Object>();
	
	public static Object takeObject(int key) {
		Object value = null;
		if (objects != null) {
			value = objects.get(key);
			objects.remove(key);
		}
		return value;
	}
	
	public static void putObject(int key, Object value) {
		if (objects == null) {
			objects = new SparseArray<Object>();
		}
		objects.put(key, value);
	}
}
