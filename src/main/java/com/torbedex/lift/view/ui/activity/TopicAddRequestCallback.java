/*
 * Handles the reply to creating a topic. On success it stores the returned topic id and either
 * starts the photo upload or finishes a text-only topic. The text-only path closes the dialog and
 * returns a Topic built from the entered text and location to the caller with result 999. Failures
 * other than cancellation show the error and close the dialog.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ITopicsCreateRes;
import com.torbedex.lift.view.model.bean.Topic;

final class TopicAddRequestCallback implements IRequestCallback {
    final TopicAddActivity activity;

    TopicAddRequestCallback(TopicAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OnCompleteData(String sender, CallbackStatus status, BaseResponse2 response) {
        ITopicsCreateRes res = (ITopicsCreateRes) response;
        if (status == CallbackStatus.COMPLETED && res != null && res.isSuccess()) {
            // topicId is set first, and the text-only branch below also reads it to build the
            // result.
            activity.topicId = res.Value;
            if (activity.photos.size() > 0) {
                TopicAddActivity.uploadPhotos(activity);
            } else {//只有文字内容
                activity.dismissDialog();

                Intent intent = new Intent();
                intent.putExtra("Topic", Topic.copyTopic(activity.topicId, activity.contentEdit.getText().toString(),
                        activity.locationView.getText().toString(), null));
                activity.setResult(999, intent);
                activity.onBackPressed();
            }
        } else {
            // A cancelled request ends here with no message and no dialog change.
            if (status != CallbackStatus.CANCEL) {
                activity.showResponseError(res);
                activity.dismissDialog();
            }
        }
    }
}
