package com.torbedex.lift.view.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;

import com.torbedex.lift.view.ui.activity.AchieveMedalListener;
import com.torbedex.lift.view.ui.activity.AchieveMedalScheActivity;

/**
 * One tab of the medals page: the medals of its "type" (0 achieved, 1 not yet, 2 hidden), listed
 * again each time they arrive.
 */
public class AchieveFragment extends ListFragment implements AchieveMedalListener {
	private int type;
	private AchieveAdapter adapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		type = getArguments().getInt("type");
		AchieveMedalScheActivity activity = (AchieveMedalScheActivity) getActivity();
		adapter = new AchieveAdapter(activity, activity.getAchieves(type));
		setListAdapter(adapter);
		activity.addListener(type, this);
	}

	@Override
	public void onAchievesChanged() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroyView() {
		((AchieveMedalScheActivity) getActivity()).removeListener(type);
		super.onDestroyView();
	}
}
