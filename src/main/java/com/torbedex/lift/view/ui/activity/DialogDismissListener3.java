/*
 * Button handler for dialogs on the message detail screen that only closes the dialog, whichever
 * button was pressed.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.DialogInterface;

final class DialogDismissListener3
        implements DialogInterface.OnClickListener {
    final MsgDetailActivity activity;

    DialogDismissListener3(MsgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
