/*
 * Handles the slogan screen's title bar: the left image goes back, and the right button returns
 * the typed slogan as the "Slogan" extra with result code 999.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;
import android.view.View;

import com.torbedex.lift.R;

final class GroupChangeSloganClickListener implements View.OnClickListener {
	final GroupChangeSloganActivity activity;

	GroupChangeSloganClickListener(GroupChangeSloganActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivTopLeftImg:
			activity.onBackPressed();
			return;
		case R.id.btnTopRightBtn:
			// Text longer than 100 characters makes the difference negative, so the tap does
			// nothing; exactly 100 characters is accepted.
			if (100 - activity.sloganInput.getText().length() >= 0 ) {
				Intent intent = new Intent();
				intent.putExtra("Slogan",activity.sloganInput.getText().toString());
				activity.setResult(999, intent);
				activity.onBackPressed();
			}
			return;
		}
	}
}
