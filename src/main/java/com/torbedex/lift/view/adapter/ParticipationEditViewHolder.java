/*
 * Caches one edit row's child views, found once on inflation, so getView can rebind a recycled row
 * without lookups.
 */
package com.torbedex.lift.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ParticipationEditViewHolder {
	
	final ParticipationEditAdapter adapter;
	
	public ImageView deleteIcon;

	public ImageView dragHandle;

	public TextView content;

	public TextView removeText;
	
	ParticipationEditViewHolder(ParticipationEditAdapter adapter) {
		this.adapter = adapter;
	}
}
