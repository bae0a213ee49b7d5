/*
 * Hides the photo preview overlay by setting it to GONE, so it also stops taking layout space.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

final class TopicPhotoPreviewHideRunnable implements Runnable {
    final TopicPhotoPreviewActivity activity;

    TopicPhotoPreviewHideRunnable(TopicPhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.overlay.setVisibility(View.GONE);
    }
}
