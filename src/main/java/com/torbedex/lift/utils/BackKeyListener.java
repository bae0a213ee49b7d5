/*
 * Dialog key listener that consumes the back key when the dialog is not cancelable, so back cannot
 * close it; for cancelable dialogs and all other keys it returns false and default handling runs.
 */
package com.torbedex.lift.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener
implements DialogInterface.OnKeyListener {
	
	private final boolean cancelable;
	
	BackKeyListener(boolean cancelable) {
		this.cancelable = cancelable;
	}
	
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return !cancelable && keyCode == KeyEvent.KEYCODE_BACK;
	}
}
