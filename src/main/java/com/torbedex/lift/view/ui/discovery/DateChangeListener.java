/*
 * Reacts to a newly picked day on the participation screen. It first updates the day navigator's
 * arrows. When the list view and habits exist, it stores the day as todayIndex, re-sorts habits
 * with the fragment's comparator and hands them to the content adapter with the day as the
 * selected position. An analytics event is logged on every call, whether or not the list was
 * refreshed.
 */
package com.torbedex.lift.view.ui.discovery;

import android.widget.ListAdapter;

import com.torbedex.lift.view.listener.IntCallback;
import com.torbedex.lift.view.adapter.ParticipationContentAdapter;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;

final class DateChangeListener implements IntCallback {
    final ParticipationFragment fragment;

    DateChangeListener(ParticipationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(int day) {
        // The arrows are updated before the null checks, so they change even when no list is shown
        // yet.
        this.fragment.dayNavigator.updateArrows();
        if (this.fragment.listView != null && this.fragment.habits != null) {
            this.fragment.todayIndex = day;
            ListAdapter adapter = this.fragment.listView.getInputAdapter();
            boolean refresh = false;

            // Only an animation adapter or the content adapter triggers the refresh; with any
            // other input adapter todayIndex still changes but the adapter is not touched.
            if (adapter != null) {
                if (adapter instanceof AnimationAdapter) {
                    refresh = true;
                } else if (adapter instanceof ParticipationContentAdapter) {
                    refresh = true;
                }
            }

            if (refresh) {
                // check state should changed after notified
                if (this.fragment.habits != null) {
                    Collections.sort(this.fragment.habits, this.fragment.sortComparator);
                }
                this.fragment.adapter.habits = this.fragment.habits;
                this.fragment.adapter.selectedPosition = day;
                this.fragment.adapter.notifyDataSetChanged();
            }
        }

        MobclickAgent.onEvent(this.fragment.activity,
                "ParticipateSwitchTheDate");
    }

}
