/*
 * Hides the soft keyboard when the comment field's Done action fires.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class AnnotationEditorActionListener
	implements android.widget.TextView.OnEditorActionListener {
	final AnnotationActivity activity;

	AnnotationEditorActionListener(AnnotationActivity annotationactivity) {
		activity = annotationactivity;
	}

	public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
		if(i == EditorInfo.IME_ACTION_DONE)
			activity.hideInputMethodManager(activity.inputView);
		// Returns false so the editor still runs its default handling for the action.
		return false;
	}
}
