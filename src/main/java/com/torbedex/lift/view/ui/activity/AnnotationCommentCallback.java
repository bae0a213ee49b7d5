/*
 * Handles the reply to publishing a comment. On success it copies the address, optional
 * coordinates and user message into whichever of the activity's records is set, then returns
 * result 999 and leaves the screen. On failure it shows the server error. In both cases the
 * activity's publish task is cleared.
 */
package com.torbedex.lift.view.ui.activity;

import com.baidu.location.BDLocation;
import com.torbedex.lift.R;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.utils.ToastUtils;

final class AnnotationCommentCallback implements IRequestCallback<BaseResponse2> {
	final AnnotationActivity activity;
	private final BDLocation location;
	private final String text;
	private final String userMsg;

	AnnotationCommentCallback(AnnotationActivity activity, String text, BDLocation location, String userMsg) {
		this.activity = activity;
		this.text = text;
		this.location = location;
		this.userMsg = userMsg;
	}

	public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
		// The response is read only when the status is COMPLETED, because the && stops at the
		// status check.
		boolean success = status == CallbackStatus.COMPLETED && response.isSuccess();
		if (success) {
			if (activity.squareInfo != null) {
				if (text.length() > 0 && location != null) {
					double longitude = location.getLongitude();
					double latitude = location.getLatitude();
					// Both coordinates must be above zero, so 116.4 and 39.9 are stored while a
					// longitude of 0.0 is skipped. The array is created on first use with
					// longitude at index 0 and latitude at index 1.
					if (longitude > 0.0D && latitude > 0.0D) {
						if (activity.squareInfo.Position == null)
							activity.squareInfo.Position = new double[2];
						activity.squareInfo.Position[0] = longitude;
						activity.squareInfo.Position[1] = latitude;
					}
				}
				// Address is set to the text even when the text is empty, overwriting any earlier
				// address.
				activity.squareInfo.Address = text;
				activity.squareInfo.UserMsg = userMsg;
			} else if (activity.habitDesc != null) {
				activity.habitDesc.UserMsg = userMsg;
			} else if (activity.habitMyself != null) {
				activity.habitMyself.UserMsg = userMsg;
			}
			// The result code is set before onBackPressed so it reaches the calling screen.
			activity.setResult(999);
			activity.onBackPressed();
		} else {
			activity.showResponseError(response);
		}
		AnnotationActivity.clearPublishTask(activity);
		if (success) {
			ToastUtils.showToast(activity.getApplicationContext(), R.string.add_comments_success);
		}
	}
}
