/*
 * Maps a style byte to a pair of animation resources and applies them with
 * overridePendingTransition, which takes effect only when called right after startActivity or
 * finish on the same activity. enterTransition knows styles 0 to 4 and exitTransition styles 0 to
 * 5; the exit pairs play the reverse movement of the enter pairs, so style 2 slides in with
 * slide_right_in on enter and back out with slide_right_out on exit. An unknown style applies no
 * override, leaving the system's default animation.
 */
package com.torbedex.lift.utils;

import android.app.Activity;

import com.torbedex.lift.R;

public final class ActivityTransitions {
	
	public static void enterTransition(Activity ctx, byte style) {
		int enterAnim = 0;
        int exitAnim = 0;
        switch (style) {
        case 0:
        	enterAnim = R.anim.none_in_out;
        	exitAnim = R.anim.none_in_out;
        	break;
        case 1:
        	enterAnim = R.anim.slide_right_in;
        	exitAnim = R.anim.fade_out;
        	break;
        case 2:
        	enterAnim = R.anim.slide_right_in;
        	exitAnim = R.anim.slide_left_out;
        	break;
        case 3:
        	enterAnim = R.anim.slide_in_from_bottom;
        	exitAnim = R.anim.fade_out;
        	break;
        case 4:
        	enterAnim = R.anim.zoom_enter;
        	exitAnim = R.anim.fade_out_all;
        	break;
        }
        // An unmatched style leaves both ids at 0; real resource ids are positive, so this check
        // alone decides whether to override.
        if (enterAnim > 0 && exitAnim > 0) {
        	ctx.overridePendingTransition(enterAnim, exitAnim);
        }
	}
	
	public static void exitTransition(Activity ctx, byte style) {
		int enterAnim = 0;
        int exitAnim = 0;
        switch (style) {
        case 0:
        	enterAnim = R.anim.none_in_out;
        	exitAnim = R.anim.none_in_out;
        	break;
        case 1:
        	enterAnim = R.anim.fade_in;
        	exitAnim = R.anim.slide_right_out;
        	break;
        case 2:
        	enterAnim = R.anim.slide_left_in;
        	exitAnim = R.anim.slide_right_out;
        	break;
        case 3:
        	enterAnim = R.anim.fade_in;
        	exitAnim = R.anim.slide_out_to_bottom;
        	break;
        case 4:
        	enterAnim = R.anim.zoom_enter;
        	exitAnim = R.anim.fade_out;
        	break;
        case 5:
        	enterAnim = R.anim.none_in_out;
        	exitAnim = R.anim.slide_out_drop;
        	break;
        }
        // Style 5 has no enter counterpart, so only this method can apply slide_out_drop.
        if (enterAnim > 0 && exitAnim > 0) {
        	ctx.overridePendingTransition(enterAnim, exitAnim);
        }
	}
}
