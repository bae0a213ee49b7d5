/*
 * Backs a ListView of habit groups: the constructor takes HabitManager's group list once, and
 * getView fills a new or recycled row with the group's name, tags it with its position and
 * attaches the shared listener.
 */
package com.torbedex.lift.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.view.model.GroupingModel;
import com.torbedex.lift.view.model.HabitManager;

import java.util.ArrayList;

/**
 * The user's habit groups, read live from HabitManager. A tap on a row goes to the item listener,
 * with the row's position under the tag R.id.tvName.
 */
public final class GroupingListAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private ArrayList<GroupingModel> groupings;

	private View.OnClickListener itemListener;

	public GroupingListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		// The returned list is kept as is, so getCount, getItem and getView all read that one
		// object; getCount needs it to be non-null.
		this.groupings = HabitManager.getInstance().getGroupings(context);
	}

	/**
	 * Rows bound before this call keep the previous listener until they are bound again.
	 */
	public void setItemListener(View.OnClickListener listener) {
		this.itemListener = listener;
	}

	@Override
	public int getCount() {
		return groupings.size();
	}

	@Override
	public Object getItem(int position) {
		return groupings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_grouping, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tvName)).setText(groupings.get(position).name);
		// Set on every bind, not only on inflation, because a recycled row may have shown another
		// position.
		convertView.setTag(R.id.tvName, position);
		convertView.setOnClickListener(itemListener);
		return convertView;
	}
}
