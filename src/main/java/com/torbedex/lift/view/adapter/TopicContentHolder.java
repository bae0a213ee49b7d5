package com.torbedex.lift.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the views of one topic row of TopicContentAdapter, kept in that row's tag.
 */
final class TopicContentHolder {

	final TopicContentAdapter adapter;
	TopicContentHolder(TopicContentAdapter adapter) { this.adapter = adapter; }

	public ImageView avatar;
	public TextView nameView;
	public TextView locationView;
	public TextView timeView;
	public TextView contentView;
	public ImageView iconView;
	public LinearLayout photoContainer;
	public TextView praiseView;
	public TextView replyView;
}
