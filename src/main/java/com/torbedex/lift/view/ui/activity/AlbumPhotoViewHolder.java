/*
 * Holds the two image views of one photo grid cell, so a recycled cell can be bound without
 * looking them up again.
 */
package com.torbedex.lift.view.ui.activity;

import android.widget.ImageView;

final class AlbumPhotoViewHolder {

    final AlbumPhotoAdapter adapter;

    AlbumPhotoViewHolder(AlbumPhotoAdapter adapter) {
        this.adapter = adapter;
    }

    // 图片展示
    ImageView icon;
    // 选择标记
    ImageView checkMark;
}
