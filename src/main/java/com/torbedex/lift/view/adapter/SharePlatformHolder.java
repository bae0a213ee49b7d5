/*
 * Caches the icon and name views of one share platform row, along with the adapter that created
 * it.
 */
package com.torbedex.lift.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SharePlatformHolder {

    final SharePlatformAdapter owner;

    SharePlatformHolder(SharePlatformAdapter adapter) {
        owner = adapter;
    }

    public ImageView icon;

    public TextView name;

}
