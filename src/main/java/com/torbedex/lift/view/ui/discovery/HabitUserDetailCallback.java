/*
 * Handles the user detail reply for PersonalFragment by copying the positive, negative and system
 * message counts into the session's user info and redrawing the fragment's list. The counts are
 * dropped when the session holds no user info. onUserDetailFinished runs on every reply, failures
 * included, so the fragment learns that the request ended.
 */
package com.torbedex.lift.view.ui.discovery;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IUserDetailRes;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.FriendUserBasicInfo;
import com.torbedex.lift.view.model.bean.UserInfo;

final class HabitUserDetailCallback implements IRequestCallback {
    final PersonalFragment fragment;

    HabitUserDetailCallback(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void OnCompleteData(String uri, CallbackStatus status,
                               BaseResponse2 data) {
        IUserDetailRes res = (IUserDetailRes) data;
        if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
            // A successful reply with a null Value leaves everything unchanged.
            if (res.Value != null) {
                FriendUserBasicInfo userInfo = res.Value;
                UserInfo info = UserSession.getInstance().userInfo;
                if (info != null)
                    info.setCountPNS(userInfo.PositiveCount,
                            userInfo.NegativeCount, userInfo.SysMsgCount);
                if (fragment.adapter != null)
                    fragment.adapter.notifyDataSetChanged();
            }
        }
        PersonalFragment.onUserDetailFinished(fragment);
    }
}
