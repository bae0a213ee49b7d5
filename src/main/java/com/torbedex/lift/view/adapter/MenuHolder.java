/*
 * Caches the two item views of the pinned menu row.
 */
package com.torbedex.lift.view.adapter;

import android.view.View;

final class MenuHolder {

    final PersonalAdapter owner;

    MenuHolder(PersonalAdapter adapter) {
        owner = adapter;
    }

    View firstItem;

    View secondItem;

}
