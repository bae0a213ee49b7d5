/*
 * Binds HabitMyself names to editable rows with a two-step removal. Tapping a row's delete icon
 * makes it the selected row, which then shows a remove text in place of the icon, and tapping that
 * text reports the position through the listener. Each row view carries its position in tags keyed
 * by view ids, so the three shared click listeners can tell which row was tapped. The adapter does
 * not change habits itself, because removing the entry and refreshing are left to the listener's
 * owner.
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

public final class ParticipationEditAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	/** 当前选中的位置 */
	public int selectedPosition = -1;

	/** 回调 */
	public OnItemRemoveListener listener;

	/** 我参与了项目 **/
	public ArrayList<HabitMyself> habits;

	/** 删除事件监听器 */
	private View.OnClickListener deleteListener = new DeleteClickListener(this);

	/** 确认删除事件监听器 */
	private View.OnClickListener removeListener = new RemoveClickListener(this);

	/** 默认item点击监听器,和remove共同使用 */
	private View.OnClickListener itemClickListener = new ItemClickListener(this);

	public ParticipationEditAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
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

		ParticipationEditViewHolder holder;

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.item_participation_edit, null);

			holder = new ParticipationEditViewHolder(this);

			holder.deleteIcon = (ImageView) convertView.findViewById(R.id.ivDel);

			holder.content = (TextView) convertView.findViewById(R.id.tvContent);

			holder.dragHandle = (ImageView) convertView.findViewById(R.id.drag_handle);

			holder.removeText = (TextView) convertView.findViewById(R.id.ivClickRemove);

			convertView.setTag(holder);

		} else {

			holder = (ParticipationEditViewHolder) convertView.getTag();
		}

		if (habits != null && habits.size() > position) {

			HabitMyself habitMyself = habits.get(position);

			if (habitMyself != null) {

				holder.content.setText(habitMyself.Name);

				// Position tags are rewritten on every bind because recycled rows move to new
				// positions.
				holder.content.setTag(R.id.tvContent, position);

				holder.content.setOnClickListener(itemClickListener);

				// 是选中项目
				if (position == selectedPosition && selectedPosition >= 0 && selectedPosition < getCount()) {

					holder.deleteIcon.setVisibility(View.GONE);

					holder.removeText.setVisibility(View.VISIBLE);

					// 设置最后的删除位置
					holder.removeText.setTag(R.id.ivClickRemove, position);

					holder.removeText.setOnClickListener(removeListener);

				} else {

					holder.removeText.setVisibility(View.GONE);

					holder.deleteIcon.setVisibility(View.VISIBLE);

					holder.deleteIcon.setTag(R.id.ivDel, position);

					holder.deleteIcon.setOnClickListener(deleteListener);
				}
			}
		}

		return convertView;
	}

}
