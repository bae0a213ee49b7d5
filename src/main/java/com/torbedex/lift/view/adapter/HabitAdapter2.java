/*
 * Binds HabitObj entries to rows with the habit name, a participation count and an action button
 * whose label and color depend on HabitStatus. Row views are reused through HabitViewHolder. The
 * button's taps go to the listener the caller supplies, with the row position stored as the
 * button's tag under R.id.tvAdd.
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

public final class HabitAdapter2 extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<HabitObj> habits;
    private View.OnClickListener clickListener;
    
    public HabitAdapter2(Context context, ArrayList<HabitObj> habits, View.OnClickListener clickListener) {
        this.context = context;
        
        this.inflater = LayoutInflater.from(context);
        this.habits = habits;
        this.clickListener = clickListener;
    }

    @Override
    public final int getCount() {
        // size() is called on habits directly, so the list must be non-null whenever the count is
        // asked for.
        return habits.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HabitViewHolder holder = null;
        View view = null;
        
        if (null == convertView) {
            holder = new HabitViewHolder(this);
            view = inflater.inflate(R.layout.item_create_lift, null);
            
            holder.titleView = (TextView) view.findViewById(R.id.tvTitle);
            holder.countView = (TextView) view.findViewById(R.id.tvCount);
            holder.addView = (TextView) view.findViewById(R.id.tvAdd);
            
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (HabitViewHolder) view.getTag();
        }
        
        if (position < habits.size()) {
            HabitObj habit = habits.get(position);
            if (null != habit) {
                holder.titleView.setText(habit.Name);
                // JoinCount is passed as the format argument of the format_participation string.
                holder.countView.setText(context.getString(
                        R.string.format_participation, habit.JoinCount));
                
                holder.addView.setTag(R.id.tvAdd, position);
                holder.addView.setOnClickListener(clickListener);
                
                TextView addText = holder.addView;
                // Status 1 shows the create label and status 2 the add label, both in blue; every
                // other value shows the added label in grey. Each branch sets both text and color,
                // so a recycled row does not keep its previous look.
                switch (habit.HabitStatus) {
                case 1:
                    addText.setText(context.getString(R.string.create));
                    addText.setTextColor(context.getResources().getColor(R.color.blue_font_style));
                    break;
                
                case 2:
                    addText.setText(context.getString(R.string.plus_add));
                    addText.setTextColor(context.getResources().getColor(R.color.blue_font_style));
                    break;
                    
                default:
                    addText.setText(context.getString(R.string.added));
                    addText.setTextColor(context.getResources().getColor(R.color.grey_word));
                    break;
                }
            }
        }
        
        return view;
    }

}
