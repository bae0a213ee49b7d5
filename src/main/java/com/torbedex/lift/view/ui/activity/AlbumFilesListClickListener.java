/*
 * Click handler for the album folder list's top bar. Only the top-left image is handled, and it
 * acts like the back button; other view ids are ignored.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;

final class AlbumFilesListClickListener implements View.OnClickListener {

    final AlbumFilesListActivity activity;

    AlbumFilesListClickListener(AlbumFilesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivTopLeftImg:
                activity.onBackPressed();
                break;
        }
    }
}
