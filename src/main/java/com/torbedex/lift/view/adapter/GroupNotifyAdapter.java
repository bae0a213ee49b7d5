package com.torbedex.lift.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.AppLauncher;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torbedex.lift.utils.AppConstants;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.GroupNotity;

import java.util.ArrayList;

/**
 * 群组通知列表：邀请、提醒、申请
 *
 */
public final class GroupNotifyAdapter extends BaseAdapter {
	/**
	 * NoticeType values from the data; they map to view type indexes below.
	 */
	private static final int NOTICE_TYPE_INVITE = 1;
	private static final int NOTICE_TYPE_REQ = 2;
	private static final int NOTICE_TYPE_REMIND = 3;

	/**
	 * View types must run from 0 to getViewTypeCount() - 1. ListView keeps a separate recycle pool
	 * for each type.
	 */
	private static final int ITEM_VIEW_TYPE_INVITE = 0;
	private static final int ITEM_VIEW_TYPE_REMIND = 1;
	private static final int ITEM_VIEW_TYPE_REQ = 2;

	private LayoutInflater inflater;
	private ArrayList<GroupNotity> notices;
	private OnClickListener listener;
    /**
     * One builder is shared by all rows, since getView runs on the UI thread. setLength(0) clears
     * it before each text is built.
     */
    private StringBuilder builder = new StringBuilder();
    private Context context;

	public GroupNotifyAdapter(final Context context, final ArrayList<GroupNotity> list, OnClickListener l) {
		this.inflater = LayoutInflater.from(context);
        this.context = context;
		this.notices = list;
		this.listener = l;
	}
	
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
		return this.notices != null ? this.notices.size() : 0;
	}

    @Override
    public final int getViewTypeCount() {
        // Must equal the number of ITEM_VIEW_TYPE values. An index equal to or above this count
        // breaks ListView recycling.
        return 3;
    }

    @Override
    public final int getItemViewType(final int position) {
        if (null != this.notices && this.notices.size() > position) {
            final int type = this.notices.get(position).NoticeType;
            if (NOTICE_TYPE_INVITE == type) {
                return ITEM_VIEW_TYPE_INVITE;
            } else if (NOTICE_TYPE_REMIND == type) {
                return ITEM_VIEW_TYPE_REMIND;
            } else if (NOTICE_TYPE_REQ == type) {
                return ITEM_VIEW_TYPE_REQ;
            }
        }

        // An unknown NoticeType or an out-of-range position falls back to BaseAdapter's default of
        // 0, which is ITEM_VIEW_TYPE_INVITE.
        return super.getItemViewType(position);
    }

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		
		// Only the holder matching this type is set. The other two stay null, and each case below
		// uses only its own holder.
		int type = getItemViewType(position);
		InviteViewHolder ihv = null;
		RemindViewHolder rhv = null;
		ApplyViewHolder aphv = null;

        if (convertView == null) {
            switch (type) {
                case ITEM_VIEW_TYPE_INVITE:
                    ihv = new InviteViewHolder(this);
                    convertView = this.inflater.inflate(R.layout.item_group_invite, null);
                    ihv.icon = (ImageView) convertView.findViewById(R.id.ivIcon);
                    ihv.name = (TextView) convertView.findViewById(R.id.tvName);
                    ihv.content = (TextView) convertView.findViewById(R.id.tvContent);
                    ihv.time = (TextView) convertView.findViewById(R.id.tvTime);
                    ihv.addButton = (TextView) convertView.findViewById(R.id.tvAdd);
                    convertView.setTag(ihv);
                    break;
                case ITEM_VIEW_TYPE_REMIND:
                    rhv = new RemindViewHolder(this);
                    convertView = this.inflater.inflate(R.layout.item_group_remind, null);
                    rhv.icon = (ImageView) convertView.findViewById(R.id.ivIcon);
                    rhv.name = (TextView) convertView.findViewById(R.id.tvName);
                    rhv.content = (TextView) convertView.findViewById(R.id.tvContent);
                    rhv.time = (TextView) convertView.findViewById(R.id.tvTime);
                    convertView.setTag(rhv);
                    break;
                case ITEM_VIEW_TYPE_REQ:
                    aphv = new ApplyViewHolder(this);
                    convertView = this.inflater.inflate(R.layout.item_group_apply, null);
                    aphv.icon = (ImageView) convertView.findViewById(R.id.ivIcon);
                    aphv.name = (TextView) convertView.findViewById(R.id.tvName);
                    aphv.content = (TextView) convertView.findViewById(R.id.tvContent);
                    aphv.addButton = (TextView) convertView.findViewById(R.id.tvAdd);
                    convertView.setTag(aphv);
                    break;
                default:
                    break;
            }
        } else {
            // ListView passes back only a view created for the same type, so the tag cast matches
            // the layout inflated above.
            switch (type) {
                case ITEM_VIEW_TYPE_INVITE:
                    ihv = (InviteViewHolder) convertView.getTag();
                    break;
                case ITEM_VIEW_TYPE_REMIND:
                    rhv = (RemindViewHolder) convertView.getTag();
                    break;
                case ITEM_VIEW_TYPE_REQ:
                    aphv = (ApplyViewHolder) convertView.getTag();
                    break;
                default:
                    break;
            }
		}

		if (this.notices != null && this.notices.size() > position) {
			GroupNotity item = this.notices.get(position);
			
			switch (type) {
                case ITEM_VIEW_TYPE_INVITE:
                    final int resId = AppLauncher.getIconResource(this.context, item.Icon);
                    if (resId > 0) {
                        ihv.icon.setImageResource(resId);
                    } else {
                        ihv.icon.setImageDrawable(null);
                    }
                    ihv.name.setText(item.CollabraName);
                    this.builder.setLength(0);
                    // For a name "Run" and a join amount of 5, this reads "[Run]5个微友".
                    ihv.content.setText(this.builder.append('[').append(item.getName()).append(']').append(item.getJoinAmount()).append("个微友").toString());
                    ihv.time.setText(UserSession.getInstance().formatTimeAgo(item.CreateTime));
                    ihv.addButton.setOnClickListener(this.listener);
                    // The listener reads the position under the R.id.tvAdd key. Invite and apply
                    // rows share the same listener and key.
                    ihv.addButton.setTag(R.id.tvAdd, position);
                    break;

                case ITEM_VIEW_TYPE_REMIND:
                    final int resId2 = AppLauncher.getIconResource(this.context, item.Icon);
                    if (resId2 > 0) {
                        rhv.icon.setImageResource(resId2);
                    } else {
                        rhv.icon.setImageDrawable(null);
                    }
                    this.builder.setLength(0);
                    // The group name followed by "组提醒你签到". Remind rows have no button and set no
                    // listener.
                    rhv.name.setText(this.builder.append(item.CollabraName).append("组提醒你签到").toString());
                    this.builder.setLength(0);
                    rhv.content.setText(this.builder.append('[').append(item.getName()).append(']').append(item.getJoinAmount()).append("个微友").toString());
                    rhv.time.setText(UserSession.getInstance().formatTimeAgo(item.CreateTime));
                    break;

                case ITEM_VIEW_TYPE_REQ:
                    ImageLoader.getInstance().displayImage(item.getUserPhoto(),
                            aphv.icon,AppConstants.defaultOptions);
                    aphv.name.setText(item.getName());
                    this.builder.setLength(0);
                    // For a group "A", this reads "申请加入A组".
                    aphv.content.setText(this.builder.append("申请加入").append(item.CollabraName).append("组").toString());
                    aphv.addButton.setOnClickListener(this.listener);
                    aphv.addButton.setTag(R.id.tvAdd, position);
                    break;

                default:
                    break;
			}
			
		}
		
		return convertView;
	}

}
