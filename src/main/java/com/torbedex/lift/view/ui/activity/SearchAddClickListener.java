/*
 * Passes the Integer stored under the view's tvAdd tag to onHabitAction; a missing tag makes the
 * unboxing throw.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;

final class SearchAddClickListener implements View.OnClickListener {
    final SearchForActivity activity;

    SearchAddClickListener(SearchForActivity searchForActivity) {
        this.activity = searchForActivity;
    }

    public final void onClick(View view) {
        this.activity.onHabitAction(((Integer) view.getTag(R.id.tvAdd)).intValue());
    }
}
