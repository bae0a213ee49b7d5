/*
 * Handles the reply to an invite-friends request. Success sets result code 999, leaves the screen
 * and shows a fixed toast. Any other outcome that was not cancelled goes to showResponseError. In
 * every case the invite task is cleared and the progress dialog dismissed.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ICommonIDRes;
import com.torbedex.lift.utils.ToastUtils;

final class InviteCallback implements IRequestCallback
{
    final GroupInviteFriendActivity activity;

    InviteCallback(GroupInviteFriendActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void OnCompleteData(String url, CallbackStatus status, BaseResponse2 response)
    {
        ICommonIDRes res = (ICommonIDRes)response;
        if(status == CallbackStatus.COMPLETED && res.isSuccess())
        {
            activity.setResult(999);
            activity.onBackPressed();
            ToastUtils.showToast(activity, "\u9080\u8BF7\u6210\u529F");
        } else
        if(status != CallbackStatus.CANCEL)
        {
            activity.showResponseError(res);
        }
        GroupInviteFriendActivity.clearInviteTask(activity);
        activity.dismissDialog();
    }
}
