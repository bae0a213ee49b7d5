/*
 * Caches the views of one grid row that shows two habits side by side, each with a container,
 * icon, count and name.
 */
package com.torbedex.lift.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class HabitPairHolder {

    final PersonalAdapter owner;

    HabitPairHolder(PersonalAdapter adapter) {
        owner = adapter;
    }

    View leftContainer;

    ImageView leftIcon;

    TextView leftCount;

    TextView leftName;

    View rightContainer;

    ImageView rightIcon;

    TextView rightCount;

    TextView rightName;

}
