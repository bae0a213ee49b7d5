/*
 * Handles the reply to a privacy update. On success it shows a toast, writes the new privacy value
 * and sets result code 999 for the caller. Otherwise, unless the request was cancelled, it shows
 * the error. The screen closes after the dialog is dismissed, whatever the outcome.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.R;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.utils.ToastUtils;

final class PrivacySetCallback implements IRequestCallback<BaseResponse2> {
    final PrivacySelActivity activity;
    private final int privacy;

    PrivacySetCallback(PrivacySelActivity privacySelActivity, int i) {
        this.activity = privacySelActivity;
        this.privacy = i;
    }

    public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
        this.activity.dismissDialog();
        if (status == CallbackStatus.COMPLETED && response.isSuccess()) {
            ToastUtils.showToast(this.activity, R.string.set_privacy_success);
            // habitDesc takes priority; habitMyself is updated only when habitDesc is null.
            if (this.activity.habitDesc != null) {
                this.activity.habitDesc.Privacy = this.privacy;
            } else if (this.activity.habitMyself != null) {
                this.activity.habitMyself.Privacy = this.privacy;
            }
            this.activity.setResult(999);
        } else if (status != CallbackStatus.CANCEL) {
            this.activity.showResponseError(response);
        }
        this.activity.onBackPressed();
    }
}
