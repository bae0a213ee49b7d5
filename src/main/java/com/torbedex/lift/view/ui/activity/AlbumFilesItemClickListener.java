/*
 * Opens the photo grid for a tapped album folder. It stores the tapped position in
 * TempObjectHolder under key 11, then starts AlbumPhotoActivity for a result with request code 11.
 * Taps are ignored while the adapter is missing or empty.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torbedex.lift.utils.TempObjectHolder;

final class AlbumFilesItemClickListener implements AdapterView.OnItemClickListener {

    final AlbumFilesListActivity activity;

    AlbumFilesItemClickListener(AlbumFilesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View convertView, int position, long id) {
        if (activity.albumAdapter != null && activity.albumAdapter.getCount() != 0) {
            TempObjectHolder.putObject(11, position);
            activity.openActivityForResult(AlbumPhotoActivity.class, 11, (byte) 2);
        }
    }
}
