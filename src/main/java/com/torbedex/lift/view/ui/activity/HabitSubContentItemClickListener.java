package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.torbedex.lift.view.model.UserSession;
import com.umeng.analytics.MobclickAgent;

/**
 * Opens the introduction screen for the tapped habit, passing its Id and the value of
 * getServerNowMillis as NowTicks.
 */
final class HabitSubContentItemClickListener implements
		AdapterView.OnItemClickListener {

	final HabitSubContentActivity activity;

	HabitSubContentItemClickListener(
			HabitSubContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		if (activity.adapter != null && activity.habits != null
				&& activity.habits.size() != 0) {
			// Positions are shifted by one, so position 1 maps to habits[0]. The range check drops
			// position 0 and any position past the last habit.
			int index = position - 1;
			if (index >= 0 && index < activity.habits.size()) {
				Bundle bundle = new Bundle();
				bundle.putString("Id", activity.habits.get(index).Id);
				bundle.putLong("NowTicks",UserSession.getInstance().getServerNowMillis());
				activity.launchActivity(IntroduceActivity.class, bundle,
						true, 3, (byte) 2);
				MobclickAgent.onEvent(activity, "TheSecondaryClassification-ClickIntoTheHabit");
			}
		}
	}
}
