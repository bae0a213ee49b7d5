/*
 * Stand-in for the Umeng update SDK (not the real SDK). The debug switch has no effect.
 */
package com.umeng.update;

public final class UpdateConfig {
	private UpdateConfig() {
	}

	public static void setDebug(boolean value) {
	}
}
