/*
 * Passes a removed item's index to the participation list view's removeItem, then logs an
 * analytics event for the habit deletion.
 */
package com.torbedex.lift.view.ui.discovery;

import com.torbedex.lift.view.adapter.OnItemRemoveListener;
import com.umeng.analytics.MobclickAgent;

final class HabitDeleteListener implements OnItemRemoveListener {
    final ParticipationFragment fragment;

    HabitDeleteListener(ParticipationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemRemove(int index) {
        this.fragment.listView.removeItem(index);

        MobclickAgent.onEvent(this.fragment.activity.getApplicationContext(),
                "Participate-DeleteTheHabit");
    }

}
