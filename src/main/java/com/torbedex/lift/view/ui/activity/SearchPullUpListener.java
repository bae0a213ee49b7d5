package com.torbedex.lift.view.ui.activity;

import android.widget.ListView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.widget.pulltorefresh.OnRefreshListener;

final class SearchPullUpListener implements OnRefreshListener<ListView> {
    final SearchForActivity activity;

    SearchPullUpListener(SearchForActivity searchForActivity) {
        this.activity = searchForActivity;
    }

    /**
     * Blank input ends the refresh at once so the indicator does not stay. Otherwise noMoreData is
     * reset and results reload from offset 0.
     */
    public final void onRefresh() {
        String keyword = this.activity.searchInput.getText().toString();
        if (keyword == null || keyword.trim().length() == 0) {
            ToastUtils.showToast(this.activity, R.string.please_input_context);
            this.activity.listView.onRefreshComplete();
            return;
        }
        this.activity.noMoreData = false;
        this.activity.searchHabits(keyword, 0, false);
    }
}
