/*
 * Applies the result of a gender change request: on success the session user's Gender is set from
 * the chosen label, otherwise the response error is shown, and the user info view is refreshed
 * either way.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.UserInfo;

/**
 * 用户详情页面的性别更改回调接口
 */
final class GenderCallback implements IRequestCallback<BaseResponse2> {
	GenderCallback(UserInfoActivity activity, String nickname) {
		this.activity = activity;
		this.gender = nickname;
	}

	@Override
	public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 res) {
		if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
			final UserInfo userInfo = UserSession.getInstance().userInfo;
			// Only the label "男" maps to 0; any other string, including null, maps to 1.
			if (userInfo != null) userInfo.Gender = "男".equals(gender)? 0 : 1;
		} else activity.showResponseError(res);
		activity.refreshUserInfoView();
	}

	final UserInfoActivity activity;
	private final String gender;
}
