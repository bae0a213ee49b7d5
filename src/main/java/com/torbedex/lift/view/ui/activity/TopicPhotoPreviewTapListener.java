/*
 * Closes the photo preview when a photo is tapped by sending the tap to the activity's back
 * handling. The tap coordinates are ignored.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

final class TopicPhotoPreviewTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    final TopicPhotoPreviewActivity activity;

    TopicPhotoPreviewTapListener(TopicPhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPhotoTap(View view, float x, float y) {
        activity.onBackPressed();
    }
}
