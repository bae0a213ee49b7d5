/*
 * Shows friends as rows with avatar, nickname and a selection checkbox. Each checkbox shows its
 * friend's isSelected flag, and toggles go to the listener given to the constructor. That listener
 * finds the row from the position tag stored on the checkbox under R.id.ivAgree. The adapter holds
 * the caller's list by reference, so the caller's edits show on the next redraw.
 */
package com.torbedex.lift.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torbedex.lift.utils.AppConstants;
import com.torbedex.lift.view.model.bean.GroupFriend;

import java.util.ArrayList;

public final class GroupFriendAdapter extends BaseAdapter {
	private StringBuilder textBuilder;
	
	/**
	 * getCount accepts null, but getView reads size() directly, so the list must be non-null
	 * whenever rows are drawn.
	 */
	private ArrayList<GroupFriend> friends;
	
	private LayoutInflater inflater;
	
	/**
	 * One listener shared by every row's checkbox; it tells rows apart only by the position tag
	 * set in getView.
	 */
	private CompoundButton.OnCheckedChangeListener checkedListener;
	

	public GroupFriendAdapter(Context context,
			ArrayList<GroupFriend> friends,
			CompoundButton.OnCheckedChangeListener checkedListener) {
		this.textBuilder = new StringBuilder();
		this.inflater = LayoutInflater.from(context);
		this.friends = friends;
		this.checkedListener = checkedListener;
	}

	@Override
	public int getCount() {
		return this.friends == null ? 0 : this.friends.size();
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
		GroupFriendHolder holder;
		if (convertView == null) {
			holder = new GroupFriendHolder(this);
			convertView = this.inflater.inflate(R.layout.item_group_search_invite, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.ivIcon);
			holder.name = (TextView) convertView.findViewById(R.id.tvName);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.ivAgree);
			convertView.setTag(holder);
		}else{
            holder = (GroupFriendHolder)convertView.getTag();
        }

		// A position past the current list size leaves the recycled row unchanged.
		if (position < this.friends.size()) {
			GroupFriend gf = this.friends.get(position);
			if (gf != null) {
				// Avatars use the app-wide AppConstants.defaultOptions rather than options of
				// their own.
				ImageLoader.getInstance().displayImage(gf.Photo, holder.avatar, AppConstants.defaultOptions);
				holder.name.setText(gf.NickName);

				this.textBuilder.setLength(0);

				// The listener is detached before setChecked, so restoring a recycled row's state
				// does not report a change the user never made; it is attached again right after.
				holder.checkBox.setOnCheckedChangeListener(null);
				holder.checkBox.setChecked(gf.isSelected);
				holder.checkBox.setOnCheckedChangeListener(this.checkedListener);
				// Set on every bind because a recycled checkbox still carries the previous row's
				// index; the listener reads it to find friends.get(index).
				holder.checkBox.setTag(R.id.ivAgree, position);
			}
		}

		return convertView;
	}
}
