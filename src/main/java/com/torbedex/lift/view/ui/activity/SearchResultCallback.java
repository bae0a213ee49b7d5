package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IKeySearchRes;

final class SearchResultCallback implements IRequestCallback {
    final SearchForActivity activity;
    private final int pageType;

    SearchResultCallback(SearchForActivity searchForActivity, int i) {
        this.activity = searchForActivity;
        this.pageType = i;
    }

    public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
        // noMore is copied into noMoreData, which blocks further load-more requests.
        boolean noMore = true;
        IKeySearchRes res = (IKeySearchRes) response;
        if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
            this.activity.lastTime = System.currentTimeMillis();
            this.activity.listView.setLastUpdateTime(this.activity.lastTime);
            int TotalRecord = res.TotalRecord;
            // An empty page or a missing adapter also marks the search as finished.
            if (res.listHabit == null || res.listHabit.size() <= 0 || this.activity.adapter == null) {
                this.activity.noMoreData = true;
            } else {
                // pageType 0 replaces the list; any other value appends.
                if (this.pageType == 0) {
                    this.activity.habits.clear();
                }
                this.activity.habits.addAll(res.listHabit);
                this.activity.adapter.notifyDataSetChanged();
                SearchForActivity searchForActivity = this.activity;
                // With 20 of 35 records loaded there is more to fetch; at 35 of 35 the search
                // ends.
                if (this.activity.habits.size() < TotalRecord) {
                    noMore = false;
                }
                searchForActivity.noMoreData = noMore;
            }
        } else if (status == CallbackStatus.CANCEL) {
            // A cancelled search was replaced by a newer one or its screen closed; the footer,
            // dialog and searchTask belong to the newer one.
            return;
        } else {
            this.activity.showResponseError(res);
        }
        // Runs on every other outcome, so the footer and dialog reset even after a failure.
        this.activity.initGestureDetector();
        this.activity.updateListFooter();
        this.activity.dismissDialog();
        this.activity.searchTask = null;
    }
}
