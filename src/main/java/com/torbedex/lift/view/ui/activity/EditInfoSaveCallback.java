/*
 * Completion callback for saving one edited profile field. On success it writes newValue into the
 * session's in-memory UserInfo, as the nickname when the activity's action is 1 or as the
 * signature when it is 2, then goes back. Any failure other than cancel shows the response error.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.UserInfo;

final class EditInfoSaveCallback implements IRequestCallback<BaseResponse2> {
	final EditInfoActivity activity;
	private final String newValue;
	EditInfoSaveCallback(EditInfoActivity activity, String newValue) {
		this.activity = activity;
		this.newValue = newValue;
	}
	@Override
	public final void OnCompleteData(String serviceName, CallbackStatus status,
			BaseResponse2 response) {
		// The dialog and the save task are released before the outcome is checked, so every case
		// frees them.
		activity.dismissDialog();
		EditInfoActivity.clearSaveTask(activity);
        if (status == CallbackStatus.COMPLETED && response.isSuccess()) {
            UserInfo userInfo = UserSession.getInstance().userInfo;
            // With no user info in the session, a successful save still closes the screen.
            if (userInfo != null) {
                if (activity.action == 1) {
                    userInfo.NickName = newValue;
                } else if (activity.action == 2) {
                    userInfo.PersonalitySignature = newValue;
                }
            }
            activity.onBackPressed();
        } else if (status != CallbackStatus.CANCEL) {
            activity.showResponseError(response);
        }
	}
}
