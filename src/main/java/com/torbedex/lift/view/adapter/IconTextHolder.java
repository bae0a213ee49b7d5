/*
 * Holds an icon view and a name view for one row, along with the adapter that created it.
 */
package com.torbedex.lift.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class IconTextHolder {

    final AlbumFileAdapter owner;

    public ImageView icon;

    public TextView name;

    IconTextHolder(AlbumFileAdapter adapter) {
        owner = adapter;
    }

}
