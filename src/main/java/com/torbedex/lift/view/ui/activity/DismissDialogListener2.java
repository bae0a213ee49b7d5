/*
 * Dismisses the dialog whose button was clicked, for any button index, and does nothing else.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.DialogInterface;

/**
 * 关闭对话框的事件
 */
final class DismissDialogListener2 implements DialogInterface.OnClickListener {
	DismissDialogListener2(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
	final WebViewActivity activity;
}
