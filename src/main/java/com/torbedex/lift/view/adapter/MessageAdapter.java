/*
 * Lists user messages, each row showing an avatar, nickname and relative time. A row also shows
 * either the comment text or an icon, chosen by the message's UpdateType. Rows reuse a holder
 * stored as the view tag.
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torbedex.lift.utils.AppConstants;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.UserMsg;

import java.util.ArrayList;

public final class MessageAdapter extends BaseAdapter {
	private ArrayList<UserMsg> messages;
	
	private LayoutInflater inflater;

	public MessageAdapter(Context context, ArrayList<UserMsg> messages) {
		this.inflater = LayoutInflater.from(context);

		this.messages = messages;
	}

	@Override
	public int getCount() {
		return this.messages == null ? 0 : this.messages.size();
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
		MessageHolder holder;
		if (convertView == null) {
			holder = new MessageHolder(this);
			convertView = this.inflater.inflate(R.layout.item_msg_user, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.ivAvatar);
			holder.name = (TextView) convertView.findViewById(R.id.tvName);
			holder.content = (TextView) convertView.findViewById(R.id.tvContent);
			holder.icon = (ImageView) convertView.findViewById(R.id.ivIcon);
			holder.time = (TextView) convertView.findViewById(R.id.tvTime);

			convertView.setTag(holder);
		}else{
            holder = (MessageHolder)convertView.getTag();
        }

		// A position past the list size leaves the recycled row unchanged; messages must be
		// non-null here.
		if (position < this.messages.size()) {
			UserMsg msg = this.messages.get(position);
			if (msg != null) {
				ImageLoader.getInstance().displayImage(msg.Photo, holder.avatar,
						AppConstants.defaultOptions);
				holder.name.setText(msg.NickName);
				// CreateTime is formatted as a relative time by the shared UserSession.
				holder.time.setText(UserSession.getInstance().formatTimeAgo(msg.CreateTime));

				// Type 1 shows the comment text and hides the icon, and type 0 does the reverse;
				// any other value keeps the visibility the recycled row already had.
				if (msg.UpdateType == 1) {
					holder.content.setText(msg.CommentMsg);

					holder.content.setVisibility(View.VISIBLE);
					holder.icon.setVisibility(View.GONE);
				} else if (msg.UpdateType == 0) {
					holder.content.setVisibility(View.GONE);
					holder.icon.setVisibility(View.VISIBLE);
				}
			}
		}

		return convertView;
	}
}
