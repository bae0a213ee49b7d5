/*
 * Caches one photo grid cell's image view so that a recycled cell skips the id lookup.
 */
package com.torbedex.lift.view.ui.activity;

import android.widget.ImageView;

final class PhotoGridViewHolder {
    ImageView imageView;
    final TopicAddPhotoAdapter adapter;

    PhotoGridViewHolder(TopicAddPhotoAdapter adapter) {
        this.adapter = adapter;
    }
}
