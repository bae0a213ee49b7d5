/*
 * Applies a group-habit edit to GroupMembersActivity after the server accepts it. Only the changed
 * fields are copied onto activity.habit, each with a toast, and the habit is then stored in
 * TempObjectHolder under key 25.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ICommonIDRes;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.utils.ToastUtils;

final class GroupInfoUpdateCallback implements IRequestCallback {

	final GroupMembersActivity activity;
	private final int cycle;
	private final int icon;
	private final String slogan;

	GroupInfoUpdateCallback(final GroupMembersActivity activity, final int cycle, final int icon, final String slogan) {
		this.activity = activity;
		this.cycle = cycle;
		this.icon = icon;
		this.slogan = slogan;
	}

	@Override
	public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
		final ICommonIDRes res = (ICommonIDRes)response;
		if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
			// Sentinels mark fields left unchanged: a cycle of 0 or less, an icon below 0 and a
			// null slogan are skipped, so cycle 0, icon 3 and slogan null change only the icon.
			if (cycle > 0) {
				activity.habit.Cycle = cycle;
				ToastUtils.showToast(activity, "更改计划成功");
			}
			if (icon >= 0) {
				activity.habit.Icon = icon;
				ToastUtils.showToast(activity, "更改图标成功");
			}
			if (slogan != null) {
				activity.habit.Slogan = slogan;
				ToastUtils.showToast(activity, "更改口号成功");
			}
			activity.habit.csFlag = 1;
			TempObjectHolder.putObject(25, activity.habit);
		} else if (status != CallbackStatus.CANCEL) {
			activity.showResponseError(res);
		}
		activity.dismissDialog();
	}

}
