/*
 * Opens the introduction screen for a tapped habit in the participation list, passing the habit's
 * id, the selected day index and that day's time in milliseconds, and logs an analytics event.
 * Taps are ignored in edit mode, beyond the end of the habit list, or on a habit whose id is null
 * or empty.
 */
package com.torbedex.lift.view.ui.discovery;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.bean.HabitMyself;
import com.torbedex.lift.view.ui.activity.IntroduceActivity;
import com.umeng.analytics.MobclickAgent;

final class HabitItemClickListener implements AdapterView.OnItemClickListener {
    final ParticipationFragment fragment;

    HabitItemClickListener(ParticipationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The raw position counts header rows, so it is shifted before it indexes habits; with one
        // header, a tap at position 3 reads habits.get(2).
        position = position - this.fragment.listView.getHeaderViewsCount();

        if (!this.fragment.editMode && this.fragment.habits != null
                && this.fragment.habits.size() > position) {
            
            HabitMyself habit = this.fragment.habits.get(position);
            long ticks = ParticipationFragment.getDayMillis(this.fragment.todayIndex);

            if (habit == null || habit.Id == null || habit.Id.length() <= 0) {
                return;
            }
            TempObjectHolder.putObject(3, habit);
            Bundle bundle = new Bundle();
            bundle.putString("Id", habit.Id);
            bundle.putLong("NowTicks", ticks);
            bundle.putInt("selectedDay", this.fragment.todayIndex);
            this.fragment.launchActivity(IntroduceActivity.class, bundle,
                    true, 3, (byte) 2);

            MobclickAgent.onEvent(this.fragment.activity,
                    "Participate-ClickIntoTheHabit");
        }

    }

}
