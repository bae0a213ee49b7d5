package com.torbedex.lift.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torbedex.lift.R;
import com.torbedex.lift.view.model.HabitManager;
import com.torbedex.lift.view.model.bean.HabitMyself;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The user's habits, each picked or not; a tap on a row flips it. The picked ones are the keys of
 * the caller's map (habit id to its place in the list).
 */
public final class HabitSelectAdapter extends RecyclerView.Adapter<HabitSelectHolder> {

	private LayoutInflater inflater;

	private ArrayList<HabitMyself> habits;

	private HashMap<String, Integer> selected;

	public HabitSelectAdapter(Context context, HashMap<String, Integer> selected) {
		this.inflater = LayoutInflater.from(context);
		this.habits = HabitManager.getInstance().getHabitList(context);
		this.selected = selected;
	}

	public boolean hasSelected() {
		return !selected.isEmpty();
	}

	/** The ids of the picked habits, in the order of the habit list. */
	public ArrayList<String> getSelected() {
		ArrayList<String> ids = new ArrayList<String>();
		for (HabitMyself habit : habits) {
			if (selected.containsKey(habit.Id)) {
				ids.add(habit.Id);
			}
		}
		return ids;
	}

	final void toggle(int position) {
		String id = habits.get(position).Id;
		if (selected.remove(id) == null) {
			selected.put(id, position);
		}
		notifyItemChanged(position);
	}

	@Override
	public HabitSelectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new HabitSelectHolder(this, inflater.inflate(R.layout.item_habit_select, parent, false));
	}

	@Override
	public void onBindViewHolder(HabitSelectHolder holder, int position) {
		HabitMyself habit = habits.get(position);
		holder.name.setText(habit.Name);
		holder.check.setChecked(selected.containsKey(habit.Id));
	}

	@Override
	public int getItemCount() {
		return habits.size();
	}
}
