/*
 * Holds the title, count and button views of one habit row; HabitAdapter2 stores it as the row's
 * tag.
 */
package com.torbedex.lift.view.adapter;

import android.widget.TextView;

final class HabitViewHolder {
    public TextView titleView;
    public TextView countView;
    public TextView addView;
    final HabitAdapter2 adapter;
    
    HabitViewHolder(HabitAdapter2 adapter) {
        this.adapter = adapter;
    }
}
