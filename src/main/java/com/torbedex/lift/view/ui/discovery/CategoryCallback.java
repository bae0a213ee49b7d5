/*
 * Handles the reply to the home page's category request. On success it records the refresh time,
 * marks categories as loaded, swaps in a non-empty list, refreshes the adapter and caches the
 * list. Whatever the outcome, it schedules the end of the pull-to-refresh state and clears the
 * fragment's task so another request can start.
 */
package com.torbedex.lift.view.ui.discovery;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ICategoryRes;
import com.torbedex.lift.view.model.RecommendCache;
import com.torbedex.lift.view.model.bean.TopCategory;

import java.util.ArrayList;

final class CategoryCallback implements IRequestCallback {

    final HomeFragment fragment;

    private final long startTime;

    CategoryCallback(HomeFragment fragment, long startTime) {
        this.fragment = fragment;
        this.startTime = startTime;
    }

    @Override
    public final void OnCompleteData(String key, CallbackStatus status, BaseResponse2 result) {
        ICategoryRes response = (ICategoryRes) result;
        // The result is cast before the status is checked.
        if (status == CallbackStatus.COMPLETED && response.isSuccess()) {
            if (fragment.adapter != null) {
                fragment.lastRefreshTime = System.currentTimeMillis();
                fragment.listView.setLastUpdateTime(fragment.lastRefreshTime);
                // Marked as loaded even when the list is empty; the earlier or cached list then
                // stays shown.
                fragment.categoriesLoaded = true;
                final ArrayList<TopCategory> categories = response.Value;
                if (categories != null && categories.size() > 0) {
                    fragment.categories = response.Value;
                    fragment.adapter.topCategories = fragment.categories;
                    fragment.adapter.notifyDataSetChanged();
                    RecommendCache.getInstance();
                    RecommendCache.saveTopCategories(fragment.activity.getApplicationContext(),
                            fragment.categories);
                }
            }
        }
        // 刷新状态至少持续2秒后再结束
        if (fragment.listView != null) {
            final long diff = System.currentTimeMillis() - startTime;
            // A reply after 500 ms waits 1500 ms more before stopping, while one after 2500 ms
            // stops at once.
            final long delay = diff > 2000 ? 0L : 2000 - diff;
            fragment.listView.postDelayed(fragment.stopRefreshTask, delay);
        }
        // Clearing the task lets loadCategories start a new request.
        fragment.categoryTask = null;
    }
}
