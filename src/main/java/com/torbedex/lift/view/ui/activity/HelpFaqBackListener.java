package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.view.ui.BaseActivity;

/**
 * The back button closes the FAQ list; a row opens the questions of that FAQ type.
 */
final class HelpFaqBackListener implements View.OnClickListener {

	final HelpCenterFaqActivity activity;

	HelpFaqBackListener(HelpCenterFaqActivity helpcenterfaqactivity) {
		activity = helpcenterfaqactivity;
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == R.id.ivTopLeftImg) {
			activity.onBackPressed();
			return;
		}
		int position = (Integer) view.getTag();
		openType(activity, activity.adapter.getItem(position), position);
	}

	/** Opens the questions of the FAQ type at index, under its title. */
	static void openType(BaseActivity from, String title, int index) {
		Bundle b = new Bundle();
		b.putString("FAQTitle", title);
		b.putInt("FAQIndex", index);
		from.openActivityWithBundle(HelpCenterMoreActivity.class, b);
	}
}
