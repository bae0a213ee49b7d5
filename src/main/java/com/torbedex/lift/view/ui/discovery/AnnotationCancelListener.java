/*
 * Closes the annotation chooser dialog opened by SquareFragment.showAnnotationChooser when its
 * cancel button is pressed, so nothing is launched.
 */
package com.torbedex.lift.view.ui.discovery;

import android.content.DialogInterface;

final class AnnotationCancelListener implements DialogInterface.OnClickListener {
    final SquareFragment fragment;

    AnnotationCancelListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
