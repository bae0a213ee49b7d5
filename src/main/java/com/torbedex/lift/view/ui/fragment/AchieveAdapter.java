/*
 * Binds each achievement in the list to a medal row, reusing the recycled row when the list passes
 * one and inflating a new one otherwise, then filling its name, condition text and icon.
 */
package com.torbedex.lift.view.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.net.response.IAchieveListRes.Achieve;
import com.torbedex.lift.utils.AppConstants;

import java.util.List;

/**
 * A medal row: its picture, its name and its condition (with the progress towards it while it is
 * not achieved).
 */
final class AchieveAdapter extends ArrayAdapter<Achieve> {

	AchieveAdapter(Context context, List<Achieve> achieves) {
		super(context, R.layout.item_achieve_medal, achieves);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row still shows another medal's text and icon, so every field is set again
		// below.
		View view = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(R.layout.item_achieve_medal, parent, false);
		Achieve achieve = getItem(position);
		((TextView) view.findViewById(R.id.tvName)).setText(achieve.AchieveName);
		((TextView) view.findViewById(R.id.tvContent)).setText(achieve.ConditionDes);
		// Looks up a drawable by the achievement's Photo name; a positive id is used, and zero or
		// any other value falls back to the star icon.
		int drawRes = AppConstants.getDrawableId(getContext(), achieve.Photo);
		if (drawRes > 0) {
			((ImageView) view.findViewById(R.id.ivIcon)).setImageResource(drawRes);
		} else {
			((ImageView) view.findViewById(R.id.ivIcon)).setImageResource(R.drawable.achieve_star);
		}
		return view;
	}
}
