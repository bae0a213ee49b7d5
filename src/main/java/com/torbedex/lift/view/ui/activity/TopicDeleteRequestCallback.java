/*
 * Handles the reply to deleting the topic whose id was given at construction. On success it
 * removes the first list entry with that id and refreshes the adapter; otherwise it shows the
 * error. The dialog is dismissed in every case.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ICommonIDRes;

final class TopicDeleteRequestCallback implements IRequestCallback {
    final TopicListActivity activity;
    private final int topicId;

    TopicDeleteRequestCallback(TopicListActivity activity, int topicId) {
        this.activity = activity;
        this.topicId = topicId;
    }

    @Override
    public final void OnCompleteData(String sender, CallbackStatus status, BaseResponse2 response) {
        ICommonIDRes res = (ICommonIDRes) response;
        if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
            int count = activity.topics.size();
            // count is read once, but the loop breaks right after the removal, so the shrunk list
            // is never indexed past its end.
            for (int i = 0; i < count; i++) {
                if (topicId == activity.topics.get(i).Id) {
                    activity.topics.remove(i);
                    if (activity.adapter != null) {
                        activity.adapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        } else {
            activity.showResponseError(res);
        }
        activity.dismissDialog();
    }
}
