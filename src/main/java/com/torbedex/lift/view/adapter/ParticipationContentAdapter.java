/*
 * Binds a list of HabitMyself entries to rows showing name, participation count, check count and
 * alarm and collaboration markers. Callers fill the public habits list and selectedPosition, then
 * the list view calls getView for each row. Each row's child views are looked up once on inflation
 * and cached in a ParticipationContentViewHolder stored as the row's tag, so recycled rows are
 * only rebound.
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
import com.torbedex.lift.view.model.bean.HabitMyself;

import java.util.ArrayList;

public final class ParticipationContentAdapter extends BaseAdapter {

	private Context context;

	private LayoutInflater inflater;
	
	/** 当前选中的位置 */
	public int selectedPosition = -1;
	
	/** 我参与了项目 **/
	public ArrayList<HabitMyself> habits;

	public ParticipationContentAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows before habits is assigned.
		return habits == null ? 0 : habits.size();
	}

	@Override
	public Object getItem(int position) {
		return habits.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ParticipationContentViewHolder holder;

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.item_participation_content, null);

			holder = new ParticipationContentViewHolder(this);

			holder.container = convertView.findViewById(R.id.linearLayout1);

			holder.row = convertView.findViewById(R.id.relativeLayout1);

			holder.content = (TextView) convertView.findViewById(R.id.tvContent);

			holder.count = (TextView) convertView.findViewById(R.id.tvCount);

			holder.collabraMark = convertView.findViewById(R.id.view_1);

			holder.alarmIcon = convertView.findViewById(R.id.ivIcon2);

			holder.checkText = (TextView) convertView.findViewById(R.id.tvCheck);

			holder.checkIcon = (ImageView) convertView.findViewById(R.id.ivIcon);

			convertView.setTag(holder);

		} else {

			holder = (ParticipationContentViewHolder) convertView.getTag();
		}

		// Rows past the end of the list or with a null entry are returned without rebinding.
		if (habits != null && habits.size() > position) {

			HabitMyself habitMyself = habits.get(position);

			if (habitMyself != null) {
				
				// 为已选 需要高亮显示
				boolean check = habitMyself.isCheck(selectedPosition);
				
				holder.container.setSelected(check);
				
				holder.content.setText(habitMyself.Name);

				holder.count.setText(context.getString(R.string.format_participation, habitMyself.JoinCount));

				// The alarm icon shows only when isAlarm is exactly 1, while the collaboration
				// mark shows for any non-zero IsCollabra.
				holder.alarmIcon.setVisibility(habitMyself.isAlarm == 1 ? View.VISIBLE : View.GONE);

				holder.checkText.setText(context.getString(R.string.format_check_count, habitMyself.Amount));
				
				holder.checkIcon.setSelected(check);
				
				holder.checkIcon.setTag(R.id.ivIcon, check ? 1 : 0);
				
				holder.collabraMark.setVisibility(habitMyself.IsCollabra != 0 ? View.VISIBLE : View.GONE);
			}
		}

		return convertView;
	}

}
