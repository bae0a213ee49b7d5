/*
 * Handles the reply to posting a comment on a group's details screen. On success it may append the
 * posted text as a new GroupReply, built from the server-assigned id and the current user's
 * session data, so it shows without a reload. The keyboard is hidden and the dialog dismissed
 * whatever the outcome.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.inputmethod.InputMethodManager;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ICommonIDRes;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.GroupReply;

final class ReplySubmitCallback
    implements IRequestCallback
{

    /**
     * The text that was sent, kept so the local entry matches it without another request.
     */
    private final String message;
    final GroupDetailsActivity activity;

    ReplySubmitCallback(GroupDetailsActivity activity, String message)
    {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void OnCompleteData(String url, CallbackStatus status, BaseResponse2 response)
    {
        ICommonIDRes res = (ICommonIDRes)response;
        if(status == CallbackStatus.COMPLETED && res.isSuccess())
        {
            if(res != null && activity.replies != null)
            {
                // The reply is added locally only when noMoreData is true and the server returned a
                // positive id, so a zero or negative id adds nothing.
                if(activity.noMoreData && res.Value > 0)
                {
                    GroupReply reply = new GroupReply();
                    reply.Id = res.Value;
                    reply.Msg = message;
                    reply.UserId = UserSession.getInstance().getUserId();
                    reply.NickName = UserSession.getInstance().getNickName();
                    reply.Photo = UserSession.getInstance().getPhoto();
                    // The new entry is stamped with server time from the session rather than the
                    // device clock.
                    reply.CreateTime = UserSession.getInstance().getServerNowMillis();
                    activity.replies.add(reply);
                    if(activity.replyAdapter != null)
                    {
                        activity.replyAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else
        {
            activity.showResponseError(res);
        }
        ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.replyInput.getWindowToken(), 0);
        // The keyboard was hidden just above through the input-method service; flags 0 make it a
        // plain hide request for replyInput's window.
        activity.dismissDialog();
    }
}
