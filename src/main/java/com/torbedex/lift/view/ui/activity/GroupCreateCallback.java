/*
 * Handles the reply to a group-creation request from GroupInviteFriendActivity. On success it
 * saves the returned CheckDetail through HabitManager, sets result code 999, leaves the screen and
 * shows a fixed toast. Other failures are reported through showResponseError unless the request
 * was cancelled. Every outcome then clears the activity's create task and closes its progress
 * dialog.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IGroupCreateRes;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.model.HabitManager;

final class GroupCreateCallback implements IRequestCallback
{
    final GroupInviteFriendActivity activity;

    GroupCreateCallback(GroupInviteFriendActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void OnCompleteData(String url, CallbackStatus status, BaseResponse2 response)
    {
        IGroupCreateRes res = (IGroupCreateRes)response;
        if(status == CallbackStatus.COMPLETED && res.isSuccess())
        {

            HabitManager.getInstance().saveHabit(activity, res.Value.CheckDetail);
            activity.setResult(999);
            activity.onBackPressed();
            ToastUtils.showToast(activity, "\u5C0F\u7EC4\u521B\u5EFA\u6210\u529F");

        } else
        if(status != CallbackStatus.CANCEL)
        {
            activity.showResponseError(res);
        }
        GroupInviteFriendActivity.clearCreateTask(activity);
        activity.dismissDialog();
    }
}
