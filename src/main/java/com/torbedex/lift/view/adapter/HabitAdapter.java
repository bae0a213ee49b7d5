/*
 * Lists habits, showing each one's name and its participation count formatted through a string
 * resource. getItem returns the habit itself through getHabit. setHabits swaps the whole list and
 * redraws.
 */
package com.torbedex.lift.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.view.model.bean.HabitObj;

import java.util.ArrayList;

public final class HabitAdapter extends BaseAdapter {

	private ArrayList<HabitObj> habits;

	private Context context;

	private LayoutInflater inflater;

	public HabitAdapter(Context context, ArrayList<HabitObj> habits) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.habits = habits;
	}

	/**
	 * Returns null for a null list or a position at or past its end, so callers must check the
	 * result.
	 */
	public HabitObj getHabit(int position) {
		if (this.habits != null && this.habits.size() > position) {
			return this.habits.get(position);
		}
		return null;
	}

	/**
	 * Replacing the list and notifying in one step keeps getCount and the drawn rows in agreement.
	 */
	public void setHabits(ArrayList<HabitObj> habits) {
		this.habits = habits;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.habits == null ? 0 : this.habits.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getHabit(position);
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HabitHolder holder;
		if (convertView == null) {
			holder = new HabitHolder(this);
			convertView = this.inflater.inflate(R.layout.item_group_search_terget, null);
			holder.name = (TextView) convertView.findViewById(R.id.tvName);
			holder.count = (TextView) convertView.findViewById(R.id.tvCount);
			convertView.setTag(holder);
		}else{
            holder = (HabitHolder)convertView.getTag();
        }

		// A position past the list size leaves the recycled row unchanged; habits must be non-null
		// here.
		if (position < this.habits.size()) {
			HabitObj habit = this.habits.get(position);
			if (habit != null) {

				holder.name.setText(habit.Name);
				// JoinCount is passed as the format argument of the format_participation resource
				// string.
				holder.count.setText(
						this.context.getString(R.string.format_participation, habit.JoinCount));
			}
		}

		return convertView;
	}
}
