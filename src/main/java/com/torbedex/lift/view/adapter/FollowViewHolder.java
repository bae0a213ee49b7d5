/*
 * Holds the avatar, name and button views of one follow row; FollowAdapter stores it as the row's
 * tag so the views are looked up once per inflated row.
 */
package com.torbedex.lift.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class FollowViewHolder {
    public ImageView avatarView;
    public TextView nameView;
    public TextView addView;
    final FollowAdapter adapter;

    FollowViewHolder(FollowAdapter adapter) {
        this.adapter = adapter;
    }
}
