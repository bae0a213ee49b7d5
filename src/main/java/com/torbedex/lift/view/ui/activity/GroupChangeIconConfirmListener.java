/*
 * Confirms the icon choice. With no selection (a negative selectedIcon) it shows a toast.
 * Otherwise it returns the index as the "Icon" extra with result code 999 and goes back.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;
import android.view.View;

import com.torbedex.lift.utils.ToastUtils;

final class GroupChangeIconConfirmListener implements View.OnClickListener {
	final GroupChangeIconActivity activity;

	GroupChangeIconConfirmListener(GroupChangeIconActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.selectedIcon < 0) {
			ToastUtils.showToast(activity, "请选择小组图标");
		} else {
			Intent intent = new Intent();
			intent.putExtra("Icon", activity.selectedIcon);
			activity.setResult(999, intent);
			activity.onBackPressed();
		}
	}
}
