/*
 * Grid adapter for picking an icon while creating a group, with a fixed 20 cells. Each cell shows
 * the icon AppLauncher.getIconResource gives for its position, and marks the cell equal to the
 * activity's selectedIcon. GroupCreateItemClickListener updates selectedIcon and calls
 * notifyDataSetChanged to redraw the grid.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.AppLauncher;

final class GroupCreateIconAdapter extends BaseAdapter {
	final GroupCreateActivity activity;
	private LayoutInflater inflater;

	private GroupCreateIconAdapter(GroupCreateActivity activity) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	GroupCreateIconAdapter(GroupCreateActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public int getCount() {
		return 20;
	}

	@Override
	public Object getItem(int position) {
		// Items carry no data object and every id is 0, so callers must rely on the position
		// alone.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupCreateIconViewHolder holder = null;
		// Recycled views reuse the GroupCreateIconViewHolder stored as their tag, so the two
		// findViewById lookups run once per inflated view.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_group_icon_card, null);
			holder = new GroupCreateIconViewHolder(this);
			holder.iconView = (ImageView) convertView.findViewById(R.id.ivIcon);
			holder.showView = (ImageView) convertView.findViewById(R.id.ivShow);
			convertView.setTag(holder);
		} else {
			holder = (GroupCreateIconViewHolder) convertView.getTag();
		}
		int res = AppLauncher.getIconResource(activity, position);
		// The icon and its selection marker are updated only when getIconResource returns a positive
		// id.
		if (res > 0) {
			holder.iconView.setImageResource(res);
			holder.showView.setSelected(position == activity.selectedIcon);
		}

		return convertView;
	}
}
