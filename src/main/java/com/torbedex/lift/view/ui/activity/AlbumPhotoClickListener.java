/*
 * Handles the photo grid's buttons: back, confirm and preview. Confirm commits the PhotoManager
 * selection, sets result code 999 and closes the grid.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.view.model.PhotoManager;

final class AlbumPhotoClickListener implements View.OnClickListener {

    final AlbumPhotoActivity activity;

    AlbumPhotoClickListener(AlbumPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivTopLeftImg:
                activity.onBackPressed();
                break;
            case R.id.btnConfirm:
                PhotoManager.getInstance().commitSelection();
                activity.setResult(999);
                activity.finish();
                break;
            case R.id.btnModifiction: {
                // The preview opens only when at least one photo is selected. It is started for a
                // result with request code 11.
                if (PhotoManager.getInstance().photoById.size() > 0) {
                    activity.openActivityForResult(AlbumPreviewActivity.class, 11, (byte) 2);
                }
                break;
            }
        }
    }
}
