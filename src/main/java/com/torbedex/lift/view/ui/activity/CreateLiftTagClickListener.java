/*
 * Click listener for a row's add control. It reads the row position stored on the view under tag
 * key R.id.tvAdd and passes it to the activity's static joinAt method.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;

final class CreateLiftTagClickListener implements View.OnClickListener {
	final CreateLiftActivity activity;
	CreateLiftTagClickListener(CreateLiftActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		Integer position = (Integer) v.getTag(R.id.tvAdd);
		CreateLiftActivity.joinAt(activity, position);
	}
}
