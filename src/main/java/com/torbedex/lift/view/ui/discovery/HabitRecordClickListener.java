/*
 * Loads the next page of personal records, using the id of the last loaded record as the marker;
 * when no records are loaded it does nothing.
 */
package com.torbedex.lift.view.ui.discovery;

import android.view.View;

final class HabitRecordClickListener implements View.OnClickListener {
    final PersonalFragment fragment;

    HabitRecordClickListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int size = this.fragment.records.size();
        if (size > 0) {
            this.fragment.loadRecords(this.fragment.records.get(size - 1).Id);
        }
    }

}
