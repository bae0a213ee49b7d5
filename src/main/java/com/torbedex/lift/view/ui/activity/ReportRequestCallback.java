/*
 * Handles the reply to a topic report by showing a fixed toast thanking the user and saying the
 * report was submitted for review.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.utils.ToastUtils;

final class ReportRequestCallback implements IRequestCallback {
    final TopicListActivity activity;

    ReportRequestCallback(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
        // Status and response are not read here, so the same toast is shown on every completion.
        ToastUtils.showToast(activity.getApplicationContext(), "感谢您的举报，信息已提交审核！");
    }
}
