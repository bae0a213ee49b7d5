/*
 * Checks email syntax against Android's pattern; null counts as not an email.
 */
package com.torbedex.lift.utils;

import android.util.Patterns;

public final class FormatUtils {

	public static boolean isEmail(String text) {
		return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
	}
}
