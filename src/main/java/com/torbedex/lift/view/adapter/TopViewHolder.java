/*
 * Caches the profile header's avatar, gender icon, nickname and signature views for reuse.
 */
package com.torbedex.lift.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TopViewHolder {

    final PersonalAdapter owner;

    TopViewHolder(PersonalAdapter adapter) {
        owner = adapter;
    }

    ImageView avatar;

    ImageView icon;

    TextView nickname;

    TextView signature;

}
