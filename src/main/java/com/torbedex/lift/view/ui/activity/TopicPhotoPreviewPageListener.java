package com.torbedex.lift.view.ui.activity;

/**
 * The other two callbacks are left empty; only a(int position) acts, by updating the shown index.
 */
final class TopicPhotoPreviewPageListener implements android.support.v4.view.ba {
    final TopicPhotoPreviewActivity activity;

    TopicPhotoPreviewPageListener(TopicPhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(int state) {
    }

    @Override
    public final void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void a(int position) {
        //更新序号
        activity.updateIndex(position);
    }
}
