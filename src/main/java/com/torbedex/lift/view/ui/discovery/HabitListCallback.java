/*
 * Handles the response to an annotation list request and writes the results into
 * AnnotationListFragment's fields. On success it records the update time, replaces or extends the
 * annotations list, sets noMoreData when fewer than 10 items arrive, and redraws the list. On
 * first entry with an empty list, it switches the host activity to its score tab. Errors other
 * than cancel are shown. Every outcome ends by refreshing the list state and clearing
 * annotationRequest, so the next request can start.
 */
package com.torbedex.lift.view.ui.discovery;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IHabitAnnotationRes;
import com.torbedex.lift.view.ui.activity.RecordLiftActivity;

/**
 * 请求回调
 *
 */
final class HabitListCallback implements IRequestCallback {
    /**
     * 宿主
     */
    final AnnotationListFragment owner;
    /**
     * 为空时表示重新加载
     */
    private final String keyword;

    HabitListCallback(AnnotationListFragment owner, String keyword) {
        this.owner = owner;
        this.keyword = keyword;
    }

    @Override
    public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 result) {
        IHabitAnnotationRes response = (IHabitAnnotationRes) result;
        if (status == CallbackStatus.COMPLETED && response.isSuccess()
                && owner.adapter != null) {
            // 标记时间戳
            owner.latestId = System.currentTimeMillis();
            owner.listView.setLastUpdateTime(owner.latestId);
            // A null keyword marks a reload, so old rows are dropped before the new ones are
            // added; otherwise the new rows are appended as a further page.
            if (keyword == null) { // 重新加载,清空旧数据
                owner.annotations.clear();
            }
            if (response.Value == null) {
                // A null Value counts as the end of the data.
                owner.noMoreData = true;
            } else {
                // 更新数据
                owner.annotations.addAll(response.Value);
                // 不足一页时标记为已全部加载
                owner.noMoreData = response.Value.size() < 10;
            }
            owner.adapter.notifyDataSetChanged();
            // For example, 7 items set noMoreData to true and no later page is requested, while
            // exactly 10 leave it false. firstIn is cleared before the tab click, so this switch
            // happens only once.
            if (owner.activity.firstIn && owner.annotations.size() == 0) {
                // 首次进入且列表为空时,自动点击另一标签
                owner.activity.firstIn = false;
                RecordLiftActivity activity = owner.activity;
                if (activity.scoreTab != null) {
                    activity.scoreTab.performClick();
                }
            }
        } else if (status != CallbackStatus.CANCEL) {
            // 错误提示
            owner.showResponseError(response);
        }
        // This runs for success, error and cancel alike.
        owner.refreshListState();
        // 标记请求结束
        owner.annotationRequest = null;
    }
}
