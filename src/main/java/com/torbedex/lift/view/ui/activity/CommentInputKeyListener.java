/*
 * Closes the comment popup and hides the soft keyboard when the back key reaches the comment input
 * field.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

final class CommentInputKeyListener implements View.OnKeyListener {
	final SquareItemActivity activity;

	private final EditText editText;

	CommentInputKeyListener(final SquareItemActivity activity,
			final EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	public final boolean onKey(final View v, final int keyCode,
			final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (activity.popupWindow != null) {
				activity.popupWindow.dismiss();
			}
			activity.inputMethodManager.hideSoftInputFromWindow(
					editText.getWindowToken(), 0);
		}

		// Returning false leaves the event unconsumed, so other handlers still see it. There is no
		// action check, so this runs for both the down and up events of back.
		return false;
	}
}
