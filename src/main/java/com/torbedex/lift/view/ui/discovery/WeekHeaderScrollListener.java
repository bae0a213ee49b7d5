/*
 * Switches the participation title between the plain participation label at the top of the list
 * and the weekday of the selected day once the list has scrolled past its first row. The label is
 * read once in the constructor, so fragment.activity must already be set when this listener is
 * built.
 */
package com.torbedex.lift.view.ui.discovery;

import android.widget.AbsListView;

import com.torbedex.lift.R;
import com.torbedex.lift.view.model.bean.DateObj;

final class WeekHeaderScrollListener implements AbsListView.OnScrollListener {
    final ParticipationFragment fragment;
    private final String participationTitle;

    WeekHeaderScrollListener(ParticipationFragment fragment) {
        this.fragment = fragment;
        this.participationTitle = this.fragment.activity.getString(R.string.participation);
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem > 0) {
            // The weekday is shown only when todayIndex is a valid index into dates; otherwise the
            // title stays as it was.
            if (this.fragment.dates.size() > this.fragment.todayIndex) {
                DateObj dateObj = this.fragment.dates.get(this.fragment.todayIndex);
                String title = dateObj.getWeekOfDay();
                if (!title.equals(this.fragment.titleView.getText())) {
                    this.fragment.titleView.setText(title);
                }
                this.fragment.titleView.setText(this.fragment.dates.get(this.fragment.todayIndex).getWeekOfDay());
            }
        } else {
            // The label is compared first so the title is only set when it differs.
            if (!this.participationTitle.equals(this.fragment.titleView.getText())) {
                this.fragment.titleView.setText(this.participationTitle);
            }
        }
    }

}
