package com.torbedex.lift.view.ui.discovery;

import android.content.DialogInterface;

/**
 * Cancel only closes the reply chooser. No input is opened.
 */
final class ReplyCancelListener implements DialogInterface.OnClickListener {
    final SquareFragment fragment;

    ReplyCancelListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
