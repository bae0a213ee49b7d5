/*
 * Holds one mutable static flag, initially false, shared process-wide.
 */
package com.torbedex.lift;

public final class AppState {
	
	public static boolean initialized = false;
}
