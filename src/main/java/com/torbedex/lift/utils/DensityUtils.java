/*
 * Converts dp to pixels with the display density, adding 0.5 so a later cast to int rounds: 10 dp
 * at density 1.5 gives 15.5.
 */
package com.torbedex.lift.utils;

import android.content.Context;

public final class DensityUtils {
	
	public static float dpToPx(Context ctx, float dp) {
		float f = ctx.getResources().getDisplayMetrics().density;
		float h=dp*f+0.5f;
		return h;
	}
}
