/*
 * Shows the user's topic messages as rows with the message text, the habit name followed by a
 * relative creation time, and a reply count. The list is given at construction and kept by
 * reference. getView reuses recycled rows through a TopicUserMsgViewHolder kept in the row tag.
 */
package com.torbedex.lift.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.TopicUserMsg;

import java.util.ArrayList;

/**
 * 话题为主的  我的留言适配器
 *
 */
public final class TopicUserMsgAdapter extends BaseAdapter {

	private Context context;

	private LayoutInflater inflater;

	private ArrayList<TopicUserMsg> topicMsgs;

	public TopicUserMsgAdapter(Context context, ArrayList<TopicUserMsg> topicMsgs) {
		this.inflater = LayoutInflater.from(context);
		this.topicMsgs = topicMsgs;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return topicMsgs != null ? topicMsgs.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TopicUserMsgViewHolder holder;

		if (convertView == null) {

			holder = new TopicUserMsgViewHolder(this);

			convertView = inflater.inflate(R.layout.item_msg_user_topic, null);

			holder.name = (TextView) convertView.findViewById(R.id.tvName);

			holder.content = (TextView) convertView.findViewById(R.id.tvContent);

			holder.count = (TextView) convertView.findViewById(R.id.tvCount);

			convertView.setTag(holder);

		} else {

			holder = (TopicUserMsgViewHolder) convertView.getTag();
		}

		// Only in-range positions with a non-null message are rebound.
		if (position < topicMsgs.size()) {

			TopicUserMsg msg = topicMsgs.get(position);

			if (msg != null) {

				holder.content.setText(msg.Msg);

				// Two spaces separate the habit name from the time text that UserSession formats
				// from CreateTime.
				holder.name.setText(new StringBuilder(msg.HabitName).append("  ").append(UserSession.getInstance().formatTimeAgo(msg.CreateTime)));

				// CommentCnt is inserted into the format_respond string resource.
				holder.count.setText(context.getString(R.string.format_respond, msg.CommentCnt));
			}
		}

		return convertView;
	}

}
