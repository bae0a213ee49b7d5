/*
 * Dismisses the dialog when any of its buttons is pressed; the button index is ignored, so every
 * button only closes it.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener
{
    final GroupMembersActivity activity;

    DialogDismissListener(GroupMembersActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
