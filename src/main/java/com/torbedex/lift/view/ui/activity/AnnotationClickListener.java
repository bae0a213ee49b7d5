/*
 * Dispatches clicks on the annotation screen: back, submit, a location toggle and an anonymous
 * toggle.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.LocationManager;
import com.torbedex.lift.R;
import com.torbedex.lift.utils.ToastUtils;

final class AnnotationClickListener implements View.OnClickListener {
	final AnnotationActivity activity;

	AnnotationClickListener(AnnotationActivity annotationactivity) {
		activity = annotationactivity;
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.ivTopLeftImg:
			activity.onBackPressed();
			break;
		case R.id.btnTopRightBtn:
			// The keyboard is hidden first so it is not left open when submit starts.
			activity.hideInputMethodManager(activity.inputView);
			AnnotationActivity.submit(activity);
			break;
		case R.id.tvLocation:
			// This flag also gates AnnotationLocationListener: while it is false, location updates
			// no longer fill the location field.
			activity.submitted = !activity.submitted;
			if (activity.submitted) {
				ToastUtils.showToast(activity.getApplicationContext(),
						R.string.to_locate);
				LocationManager.getInstance(activity.getApplicationContext())
						.requestLocation();
			} else {
				activity.locationView.setText(null);
			}
			break;
		case R.id.view_1:
			// Anonymity is held only as the view's selected state, flipped on each click.
			activity.anonymousView
					.setSelected(!activity.anonymousView.isSelected());
			break;
		}

	}
}
