/*
 * Handles the preview screen's buttons. Back acts like the back key. The top-right toggle adds the
 * photo on the current pager page to the PhotoManager selection, or removes it. Confirm commits
 * the selection, sets result code 999 and closes the screen.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.view.model.PhotoManager;
import com.torbedex.lift.view.model.bean.PhotoInfo;

final class AlbumPreviewClickListener implements View.OnClickListener {

    final AlbumPreviewActivity activity;

    AlbumPreviewClickListener(final AlbumPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        case R.id.ivTopLeftImg:
            activity.onBackPressed();
            break;
        case R.id.ivTopRightImg:
            int nowPosition = activity.viewPager.getCurrentItem();
            // The toggle is skipped when the pager position is past the end of the photo list, but
            // initGestureDetector still runs. No selection limit is checked on this path before
            // selectPhoto.
            if (activity.photos.size() > nowPosition) {
                PhotoInfo photo = activity.photos.get(nowPosition);
                boolean isSelected = PhotoManager.getInstance().isPhotoSelected(photo.mId);
                if (isSelected) {
                    PhotoManager.getInstance().removePhoto(photo);
                } else {
                    PhotoManager.getInstance().selectPhoto(photo);
                }
                // The icon gets the inverse of the state read before the toggle, which is the new
                // selection state.
                activity.selectIcon.setSelected(!isSelected);
            }
            activity.initGestureDetector();
            break;
        case R.id.btnConfirm:
            PhotoManager.getInstance().commitSelection();
            activity.setResult(999);
            activity.finish();
            break;
        }
    }
}
