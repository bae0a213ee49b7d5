/*
 * Handles a page of follow results. A null query marks a fresh load that clears the list first;
 * otherwise the rows are appended. noMoreData is set when fewer than 15 rows arrive or none come
 * back. The load task, dialog and onLoadFinished run afterwards on every outcome, cancel included.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IFollowRes;
import com.torbedex.lift.view.model.bean.FollowInfo;

import java.util.ArrayList;

final class FollowListCallback implements IRequestCallback {
    final FollowActivity activity;
    /**
     * Null treats the result as a first page that replaces the list.
     */
    private final String query;
    FollowListCallback(FollowActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }
    @Override
    public final void OnCompleteData(String serviceName, CallbackStatus status, BaseResponse2 response) {
        IFollowRes res = (IFollowRes) response;
        if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
            // cursor records the time of this successful load; FollowRefreshListener shows it when
            // the list is pulled.
            activity.cursor = System.currentTimeMillis();
            activity.listView.setLastUpdateTime(activity.cursor);
            ArrayList<FollowInfo> watchs = res.Value;
            if (watchs != null) {
                if (query == null) {
                    activity.follows.clear();
                } 
                activity.follows.addAll(watchs);
                // 15 counts as a full page: 15 rows leave paging open, while 14 set noMoreData.
                activity.noMoreData = watchs.size() >= 15 ? false : true;
            } else {
                activity.noMoreData = true;
            }
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
        } else if (status != CallbackStatus.CANCEL) {
            activity.showResponseError(res);
        }
        FollowActivity.clearLoadTask(activity);
        activity.dismissDialog();
        FollowActivity.onLoadFinished(activity);
    }
}
