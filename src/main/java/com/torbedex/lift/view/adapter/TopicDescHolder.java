package com.torbedex.lift.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of the topic row (row 0) of TopicDetailAdapter, kept in that row's tag.
 */
final class TopicDescHolder {

	final TopicDetailAdapter adapter;
	TopicDescHolder(TopicDetailAdapter adapter) { this.adapter = adapter; }

	public ImageView avatar;
	public TextView nameView;
	public TextView locationView;
	public TextView timeView;
	public TextView contentView;
	public ImageView iconView;
	public LinearLayout photoContainer;
	public TextView praiseView;
	public TextView replyView;
	public RelativeLayout praiseLayout;
	public LinearLayout praiseContainer;
}
