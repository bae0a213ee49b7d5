/*
 * Handles a dialog button whose only action is to dismiss the dialog it was pressed in, leaving
 * fragment and list state untouched.
 */
package com.torbedex.lift.view.ui.discovery;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    final SquareFragment fragment;

    DialogDismissListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
