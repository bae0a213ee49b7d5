package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.torbedex.lift.R;

/**
 * The back button closes the page. On the list of FAQ types (index 100) a row opens that type's
 * questions; on a type's questions a row opens its answer.
 */
final class HelpMoreBackListener implements View.OnClickListener {

	final HelpCenterMoreActivity activity;

	HelpMoreBackListener(HelpCenterMoreActivity helpcentermoreactivity) {
		activity = helpcentermoreactivity;
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == R.id.ivTopLeftImg) {
			activity.onBackPressed();
			return;
		}
		int position = (Integer) view.getTag();
		String title = activity.adapter.getItem(position);
		if (activity.faqIndex == 100) {
			HelpFaqBackListener.openType(activity, title, position);
			return;
		}
		Bundle b = new Bundle();
		b.putString("FAQTitle", title);
		b.putString("FAQContent", activity.getFaqAnswer(activity.faqIndex, position));
		activity.openActivityWithBundle(HelpCenterDescActivity.class, b);
	}
}
