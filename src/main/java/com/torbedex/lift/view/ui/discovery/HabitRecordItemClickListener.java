/*
 * Opens the recording screen for a tapped row of PersonalFragment's record list, but only while
 * the adapter is in display mode 0. The row's DetailId is matched to a HabitMyself. When nothing
 * matches, the host activity is asked to refresh its data instead of opening anything.
 */
package com.torbedex.lift.view.ui.discovery;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.torbedex.lift.view.model.bean.HabitMyself;
import com.torbedex.lift.view.ui.activity.RecordLiftActivity;

final class HabitRecordItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalFragment fragment;

    HabitRecordItemClickListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                     int position, long id) {
        if (fragment.adapter != null && fragment.records != null && fragment.activity != null) {
            if (fragment.adapter.displayMode != 0)
                return;
            // The list has three header rows before the first record
            int index = position - 3;
            // For example, position 3 maps to record 0; header taps and rows past the loaded
            // records give out-of-range indices and are ignored.
            if (index < 0 || index >= fragment.records.size())
                return;
            String habitId = fragment.records.get(index).DetailId;
            HabitMyself m = PersonalFragment.findHabitMyself(fragment, habitId);
            if (m == null) {
                fragment.activity.refreshData(true);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("HabitMyself", m);
                fragment.openActivityWithBundle(
                        RecordLiftActivity.class, bundle);
            }
        }
    }
}
