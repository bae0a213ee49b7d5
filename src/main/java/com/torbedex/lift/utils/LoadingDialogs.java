/*
 * Shows an indeterminate ProgressDialog, then replaces its content with the process_dialog_loading
 * layout and puts the message into that layout's message_content view, since the dialog's own
 * message is no longer displayed. Touches outside never dismiss it, and BackKeyListener blocks the
 * back key unless canCancel is true.
 */
package com.torbedex.lift.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.TextView;

import com.torbedex.lift.R;

public final class LoadingDialogs {
	
	public static ProgressDialog showLoadingDialog(Context context, String message, boolean canCancel) {
		ProgressDialog dialog = ProgressDialog.show(context, "", "", true, canCancel);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.process_dialog_loading);
		dialog.setOnKeyListener(new BackKeyListener(canCancel));
		TextView msg = (TextView) dialog.getWindow().findViewById(R.id.message_content);
		msg.setText(message);
		return dialog;
	}
}
