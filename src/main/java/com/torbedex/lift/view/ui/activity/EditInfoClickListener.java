/*
 * Click listener for the edit-info title bar. The top-left image acts as back, and the top-right
 * button calls the activity's static save method. Clicks on any other view do nothing.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;

final class EditInfoClickListener implements android.view.View.OnClickListener {
	final EditInfoActivity activity;
	EditInfoClickListener(EditInfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		int viewId = v.getId();
        switch (viewId) {
        case R.id.ivTopLeftImg:
            activity.onBackPressed();
            break;
        case R.id.btnTopRightBtn:
            EditInfoActivity.save(activity);
            break;
        }
	}
}
