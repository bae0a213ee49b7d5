/*
 * Dispatches clicks on the user info page by view id. linearLayout1 and linearLayout3 open
 * EditInfoActivity with ACTION 1 or 2, linearLayout2 opens the gender dialog, relativeLayout2
 * opens ChangePwdActivity after a login check, and the top-left icon calls onBackPressed.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.torbedex.lift.R;

/**
 * 用户详情页面的点击事件
 */
final class UserInfoClickListener implements View.OnClickListener {
	UserInfoClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.linearLayout1:
			final Bundle nickNameBundle = new Bundle();
			nickNameBundle.putInt("ACTION", 1);
			activity.openActivityWithBundle(EditInfoActivity.class, nickNameBundle);
			break;
		case R.id.linearLayout2:
			UserInfoActivity.showGenderDialog(activity);
			break;
		case R.id.linearLayout3:
			final Bundle signature = new Bundle();
			signature.putInt("ACTION", 2);
			activity.openActivityWithBundle(EditInfoActivity.class, signature);
			break;
		case R.id.relativeLayout2:
			if (activity.checkLogin()) activity.openActivity(ChangePwdActivity.class);
			break;
		case R.id.tvDynamicId:
			// A dialog item tagged 0 or 1 sets the man or woman label; saveGender then runs for
			// any tag value, even one that changed no label.
			int whichOne = ((Integer)v.getTag(R.id.tvDynamicId));
			if (whichOne == 0) activity.genderView.setText(R.string.man);
			else if (whichOne == 1) activity.genderView.setText(R.string.woman);
			UserInfoActivity.saveGender(activity);
			if (activity.genderDialog != null) {
				activity.genderDialog.dismiss();
			}
			break;
		case R.id.ivTopLeftImg:
			activity.onBackPressed();
			break;
		}
	}

	final UserInfoActivity activity;
}
