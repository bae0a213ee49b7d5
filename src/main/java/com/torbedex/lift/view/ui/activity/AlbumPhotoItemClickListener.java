/*
 * Toggles a tapped grid photo in or out of the PhotoManager selection, with a cap of nine selected
 * photos. It then flips the cell's check mark to match and calls initGestureDetector on the
 * activity.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.model.PhotoManager;
import com.torbedex.lift.view.model.bean.PhotoInfo;

final class AlbumPhotoItemClickListener implements AdapterView.OnItemClickListener {

    final AlbumPhotoActivity activity;

    AlbumPhotoItemClickListener(AlbumPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored when there is no adapter, the grid is empty, the position is out of
        // range, or the album has no photo list.
        if (activity.photoAdapter == null || activity.photoAdapter.getCount() == 0 || position < 0 || position >= activity.photoAdapter.getCount() || activity.currentPhoto.mPhotos == null) {
            return;
        }
        final PhotoInfo photo = activity.currentPhoto.mPhotos.get(position);
        boolean isSelected = PhotoManager.getInstance().isPhotoSelected(photo.mId);
        if (isSelected) {
            PhotoManager.getInstance().removePhoto(photo);
        } else {
            // At the cap, for example with 9 photos already selected, a toast formatted with 9 is
            // shown. The method then returns before touching the check mark or the gesture
            // detector. Removing a photo is never blocked by the cap.
            if (PhotoManager.getInstance().photoById.size() >= 9) {
                final String format = activity.getString(R.string.format_selected_photo_amount, 9);
                ToastUtils.showToast(activity, format);
                return;
            }
            PhotoManager.getInstance().selectPhoto(photo);
        }

        // The mark gets the inverse of the state read before the toggle, which is the new
        // selection state, so PhotoManager is not queried again.
        view.findViewById(R.id.ivShow).setSelected(!isSelected);
        activity.initGestureDetector();
    }
}
