/*
 * Binds one selectable habit row: it looks up the name and check box views once, and a tap on the
 * row asks the adapter to flip that habit.
 */
package com.torbedex.lift.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torbedex.lift.R;

/**
 * One row of a HabitSelectAdapter; a tap on it flips the habit.
 */
final class HabitSelectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	final HabitSelectAdapter adapter;

	TextView name;

	CheckBox check;

	HabitSelectHolder(HabitSelectAdapter adapter, View row) {
		super(row);
		this.adapter = adapter;
		name = (TextView) row.findViewById(R.id.tvName);
		check = (CheckBox) row.findViewById(R.id.checkBox);
		row.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The position is read at tap time, so it follows rows moved since binding.
		adapter.toggle(getAdapterPosition());
	}
}
