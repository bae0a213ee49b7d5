/*
 * Feeds a list of GroupHabit entries to a list view, one row per entry. getView inflates
 * item_group_parcitipation only when no recycled view is passed, caches the child views in a
 * HabitViewHolder2 stored as the view's tag, and on reuse reads that holder back. Each row shows
 * the icon resolved through AppLauncher, the CollabraName, a bracketed habit line with the join
 * count, and the comment count. The constructor keeps a reference to the caller's list, not a
 * copy, so rows show what that list holds when they are bound.
 */
package com.torbedex.lift.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.AppLauncher;
import com.torbedex.lift.view.model.bean.GroupHabit;

import java.util.ArrayList;

/**
 * 群组参与列表
 *
 */
public final class GroupHabitAdapter extends BaseAdapter {
    private Context context;
	private LayoutInflater inflater;
	private ArrayList<GroupHabit> habits;
    /**
     * Reused across getView calls to build the content text; setLength(0) clears it before each
     * row so text from the previous row does not carry over.
     */
    private StringBuilder builder = new StringBuilder();
	
	public GroupHabitAdapter(final Context context, final ArrayList<GroupHabit> list) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.habits = list;
	}
	
	/**
	 * Every row reports id 0 and getItem returns null, so row data has to be read by position from
	 * the list passed to the constructor.
	 */
	@Override
	public final long getItemId(final int position) {
		return 0;
	}

	@Override
	public final Object getItem(final int position) {
		return null;
	}

	@Override
	public final int getCount() {
		// A null list counts as empty, giving zero rows.
		return this.habits != null ? this.habits.size() : 0;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		HabitViewHolder2 phv;
		
        if (convertView == null) {
        	phv = new HabitViewHolder2(this);
            convertView = this.inflater.inflate(R.layout.item_group_parcitipation, null);
            phv.icon = (ImageView) convertView.findViewById(R.id.ivIcon);
            phv.name = (TextView) convertView.findViewById(R.id.tvName);
            phv.content = (TextView) convertView.findViewById(R.id.tvContent);
            phv.count = (TextView) convertView.findViewById(R.id.tvCount);
            convertView.setTag(phv);
        } else {
            phv = (HabitViewHolder2) convertView.getTag();
        }
        
        // Positions past the end of the list, and null entries, leave the recycled view's earlier
        // content in place.
        if (position < this.habits.size()) {
            final GroupHabit item = this.habits.get(position);
            if (item != null) {
				final int resId = AppLauncher.getIconResource(this.context, item.Icon);
				// A result of 0 or less means no icon resource was found, and the image is
				// cleared.
				if (resId > 0) {
					phv.icon.setImageResource(resId);
				} else {
					phv.icon.setImageDrawable(null);
				}

                phv.name.setText(item.CollabraName);
                this.builder.setLength(0);
                // For HabitName "Run" and JoinCnt 5 this gives "[Run]5个微友".
                phv.content.setText(this.builder.append('[').append(item.HabitName).append(']').append(Integer.toString(item.JoinCnt)).append("个微友").toString());
                phv.count.setText(Integer.toString(item.CommentCnt));
            }
        }
        
        return convertView;
	}
}
