/*
 * Applies one topic list reply to the activity. On success it records the update time. For request
 * type 0 it first clears the cache and list, finds the detail id and reloads group photos. It then
 * appends the new topics and decides whether more pages exist. Whatever the outcome, it closes the
 * dialog, signals that the request finished and updates the list state.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ITopicsListRes;
import com.torbedex.lift.view.model.TopicPhotoCache;
import com.torbedex.lift.view.model.bean.ITopicList;

final class TopicListRequestCallback implements IRequestCallback {
    final TopicListActivity activity;
    private final int requestType;

    TopicListRequestCallback(TopicListActivity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
        ITopicsListRes res = (ITopicsListRes) response;
        if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
            if (res.Value != null && activity.adapter != null) {
                //记录成功更新时间
                activity.lastUpdateTime = System.currentTimeMillis();
                activity.listView.setLastUpdateTime(activity.lastUpdateTime);

                ITopicList topicList = res.Value;
                // Type 0 replaces the list; any other type appends to it.
                if (requestType == 0) {
                    activity.cache.clear();
                    //刷新清空原有数据
                    activity.topics.clear();
                    activity.findTopicDetailId(topicList);
                    // Group photos are refreshed only for a positive group id, evicting the cached
                    // ones before requesting them again.
                    if (activity.groupId > 0) {
                        TopicPhotoCache.getInstance().removeGroupPhotos(activity, activity.groupId);
                        activity.requestTopicPhotos();
                    }
                }
                // A full page is 10 topics: 10 keeps paging on, 7 turns it off, and a null list
                // also ends paging.
                if (topicList.CustomTopics != null && activity.adapter != null) {
                    //数据加入列表
                    activity.topics.addAll(topicList.CustomTopics);
                    //当获取的记录小于1页时认为没有更多数据
                    activity.noMoreData = topicList.CustomTopics.size() < 10;
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.noMoreData = true;
                }
            }
        }
        // These three calls also run for failures and cancellations, so the loading state is
        // cleared on every reply.
        activity.dismissDialog();
        activity.onTopicRequestComplete();
        activity.updateListState();
    }
}
