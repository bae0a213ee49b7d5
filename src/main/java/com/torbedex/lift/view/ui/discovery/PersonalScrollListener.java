/*
 * Shows the user's nickname as the title once the list has scrolled past its first row, and clears
 * the title at the top. It also tracks the last visible row. When scrolling stops on one exact row
 * while more records remain in record mode, it requests the page after the last loaded record.
 */
package com.torbedex.lift.view.ui.discovery;

import android.widget.AbsListView;

import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.HabitRecord;

final class PersonalScrollListener implements AbsListView.OnScrollListener {
    final PersonalFragment fragment;
    private int lastVisible;

    PersonalScrollListener(PersonalFragment fragment) {
        this.fragment = fragment;
        this.lastVisible = 0;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                               int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem > 0) {
            // The text is compared first so the nickname is only set when the title differs.
            if (!UserSession.getInstance().getNickName().equals(this.fragment.titleView.getText())) {
                this.fragment.titleView.setText(UserSession.getInstance().getNickName());
            }
        } else {
            this.fragment.titleView.setText("");
        }

        // Index of the last row on screen; for example, first 5 with 8 visible gives 12.
        this.lastVisible = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (!this.fragment.allLoaded && this.fragment.mode != 1
                && this.fragment.records.size() != 0) {
            // This equals records.size() + 3, so with 10 records a load starts only when scrolling
            // stops with row 13 as the last visible row.
            int threshold = this.fragment.records.size() - 1 + 1 + 3;
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && this.lastVisible == threshold) {

                HabitRecord item = this.fragment.records.get(this.fragment.records.size() - 1);
                this.fragment.loadRecords(item.Id);
            }
        }
    }

}
