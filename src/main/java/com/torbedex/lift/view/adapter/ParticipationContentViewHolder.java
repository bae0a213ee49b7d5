package com.torbedex.lift.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one habit row. It is stored as the row view's tag so recycled rows skip the
 * lookups.
 */
final class ParticipationContentViewHolder {

	final ParticipationContentAdapter adapter;

	public View container;

	public View row;

	public View collabraMark;

	public View alarmIcon;

	public TextView content;

	public TextView count;

	public TextView checkText;

	public ImageView checkIcon;

	ParticipationContentViewHolder(ParticipationContentAdapter adapter) {
		this.adapter = adapter;
	}
}
