/*
 * Caches the views of one comment row; TopicDetailAdapter stores it as the row's tag and fills
 * these fields each time a comment is bound.
 */
package com.torbedex.lift.view.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ReplyViewHolder {

	final TopicDetailAdapter adapter;
	ReplyViewHolder(TopicDetailAdapter adapter) { this.adapter = adapter; }

	public RelativeLayout container;
	public ImageView avatar;
	public TextView nameView;
	public TextView contentView;
	public TextView floorView;
}
