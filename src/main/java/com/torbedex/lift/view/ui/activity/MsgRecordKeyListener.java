/*
 * On the back key, closes the activity's popup if one is present and hides the soft keyboard for
 * the text field's window.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

final class MsgRecordKeyListener implements View.OnKeyListener {
	private final EditText text;
	final MsgRecordActivity activity;

	MsgRecordKeyListener(MsgRecordActivity activity, EditText text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (activity.popupWindow != null) {
				activity.popupWindow.dismiss();
			}
			activity.inputMethodManager.hideSoftInputFromWindow(text.getWindowToken(), 0);
		}
		// Returning false lets the back key still reach the default handling.
		return false;
	}
}
