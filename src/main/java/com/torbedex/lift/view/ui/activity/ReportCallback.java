/*
 * Shows the same fixed toast text when the report request ends, whatever its status or response,
 * through the application context rather than the activity.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.utils.ToastUtils;

/**
 * 帖子举报的回调接口
 */
final class ReportCallback implements IRequestCallback {
	ReportCallback(TopicReplyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
		ToastUtils.showToast(activity.getApplicationContext(), "感谢您的举报，信息已提交审核！");
	}
	
	final TopicReplyListActivity activity;
}
