/*
 * Handles taps on the topic photo grid. The cell just past the last photo opens the photo picker.
 * A photo cell restores the picker selection and opens the full-size preview at its position.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.torbedex.lift.view.model.PhotoManager;

final class TopicAddItemClickListener implements AdapterView.OnItemClickListener {
    final TopicAddActivity activity;

    TopicAddItemClickListener(TopicAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With 3 photos, positions 0 to 2 are photos and position 3 is the add cell. With 9 photos
        // the adapter caps the grid at 9 cells, so only the preview branch can be reached.
        if (position == activity.photos.size()) {
            TopicAddActivity.showPhotoPicker(activity);
        } else if (activity.photos.size() > position) {
            PhotoManager.getInstance().restoreSelection(activity.getApplicationContext());
            //转入大图预览界面
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            activity.openActivityWithBundle(AlbumPreviewActivity.class, bundle);
        }
    }
}
