/*
 * Handles a pick in the annotation chooser. The chosen entry is stored in TempObjectHolder under
 * key 7, the same key showAnnotationChooser uses for a single entry, and AnnotationActivity is
 * launched the same way. An out-of-range choice just closes the dialog.
 */
package com.torbedex.lift.view.ui.discovery;

import android.content.DialogInterface;

import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.ui.activity.AnnotationActivity;

import java.util.ArrayList;

final class SquareAnnotationSelectListener implements DialogInterface.OnClickListener {
    final SquareFragment fragment;
    private final ArrayList items;

    SquareAnnotationSelectListener(SquareFragment fragment, ArrayList list) {
        this.fragment = fragment;
        this.items = list;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (items.size() > which) {
            TempObjectHolder.putObject(7, items.get(which));
            fragment.launchActivityWithResultFlag(AnnotationActivity.class, true, 7, (byte) 3);
        }
        dialog.dismiss();
    }
}
