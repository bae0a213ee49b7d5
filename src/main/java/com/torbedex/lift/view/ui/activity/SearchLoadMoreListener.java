/*
 * Load-more handler for the search list; it makes the same next-page request as the search button,
 * asking searchHabits for results that start at the current list size.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.widget.pulltorefresh.OnLoadMoreListener;

final class SearchLoadMoreListener implements OnLoadMoreListener {
    final SearchForActivity activity;

    SearchLoadMoreListener(SearchForActivity searchForActivity) {
        this.activity = searchForActivity;
    }

    /**
     * noMoreData true means no more pages. Loading more needs a non-empty list and non-blank
     * input.
     */
    public final void onLoadMore() {
        if (!this.activity.noMoreData && this.activity.adapter != null && this.activity.habits != null && this.activity.habits.size() != 0) {
            String keyword = this.activity.searchInput.getText().toString();
            if (keyword == null || keyword.trim().length() == 0) {
                ToastUtils.showToast(this.activity, R.string.please_input_context);
                return;
            }
            // The offset is the current size; for example, 30 loaded habits request from offset
            // 30, with the last argument false.
            this.activity.searchHabits(keyword, this.activity.habits.size(), false);
        }
    }
}
