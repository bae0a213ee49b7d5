/*
 * Lists group search results. Each row shows an icon looked up by name, the group name, a line
 * joining the habit name and member count, and an action button labelled from the group's status.
 * Button clicks go to one shared listener, which learns the row from the position tag under
 * R.id.tvAdd. One StringBuilder is reset and reused for every row's content line.
 */
package com.torbedex.lift.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.AppLauncher;
import com.torbedex.lift.view.model.bean.GroupSearch;

import java.util.ArrayList;

public final class GroupSearchAdapter extends BaseAdapter {
	/**
	 * Cleared with setLength(0) before each use, so one builder serves all rows.
	 */
	private StringBuilder textBuilder;
	
	private ArrayList<GroupSearch> groups;
	
	private View.OnClickListener clickListener;
	
	private LayoutInflater inflater;
	
	/**
	 * Kept so getView can turn icon names into drawable resource IDs.
	 */
	private Context context;

	public GroupSearchAdapter(Context context,
			ArrayList<GroupSearch> groups,
			View.OnClickListener clickListener) {
		this.textBuilder = new StringBuilder();
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.groups = groups;
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		return this.groups == null ? 0 : this.groups.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupSearchHolder holder;
		if (convertView == null) {
			holder = new GroupSearchHolder(this);
			convertView = this.inflater.inflate(R.layout.item_group_search, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.ivIcon);
			holder.name = (TextView) convertView.findViewById(R.id.tvName);
			holder.content = (TextView) convertView.findViewById(R.id.tvContent);
			holder.addButton = (TextView) convertView.findViewById(R.id.tvAdd);

			convertView.setTag(holder);
		}else{
            holder = (GroupSearchHolder)convertView.getTag();
        }

		// A position past the current list size leaves the recycled row unchanged.
		if (position < this.groups.size()) {
			GroupSearch gs = this.groups.get(position);
			if (gs != null) {
                // A result of 0 or less means no drawable matches, and the icon is cleared.
                int resourceId = AppLauncher.getIconResource(context, gs.Icon);
                if(resourceId > 0){
                    holder.icon.setImageResource(resourceId);
                }else{
                    holder.icon.setImageDrawable(null);
                }

				holder.name.setText(gs.CollabraName);

				this.textBuilder.setLength(0);
				// For example, HabitName "Running" with JoinCnt 25 gives "[Running]25" followed by
				// the fixed suffix.
				this.textBuilder.append('[').append(gs.HabitName).append(']')
						.append(Integer.toString(gs.JoinCnt)).append("个微友");

				holder.content.setText(this.textBuilder.toString());
				holder.addButton.setText(gs.getStatus2String());
				// The listener and the tag are set on every bind, because a recycled button still
				// holds the previous row's index.
				holder.addButton.setOnClickListener(this.clickListener);
				holder.addButton.setTag(R.id.tvAdd, position);
			}
		}

		return convertView;
	}
}
