package com.torbedex.lift.view.ui.activity;

/**
 * Only the single-int a callback acts, passing the new position to updatePosition; the other
 * callbacks are empty.
 */
final class AlbumPreviewPageChangeListener implements android.support.v4.view.ba {

    final AlbumPreviewActivity activity;

    AlbumPreviewPageChangeListener(AlbumPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(int arg0) {
    }

    @Override
    public final void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void a(int position) {
        activity.updatePosition(position);
    }
}
