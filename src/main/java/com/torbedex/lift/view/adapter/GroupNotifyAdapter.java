/*
 * Shows group notices of three kinds in one list: invitations, sign-in reminders and join
 * requests, each with its own layout and holder class. getItemViewType maps each notice's
 * NoticeType to a view type and getViewTypeCount reports three, so the list view only hands
 * getView recycled views of the same type; getView then either inflates the layout and builds the
 * holder, or casts the recycled view's tag back to that holder. Invitation and request rows carry
 * an add button wired to the constructor's listener and tagged with the row position, while
 * reminder rows have no button.
 */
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
	 * NoticeType values found in the data; their order differs from the view-type numbers below
	 * (request is 2 here, reminder 3), so getItemViewType has to keep both sets in step.
	 */
	private static final int NOTICE_TYPE_INVITE = 1;
	private static final int NOTICE_TYPE_REQ = 2;
	private static final int NOTICE_TYPE_REMIND = 3;

	/**
	 * View types must stay within 0 to getViewTypeCount() - 1, here 0 to 2.
	 */
	private static final int ITEM_VIEW_TYPE_INVITE = 0;
	private static final int ITEM_VIEW_TYPE_REMIND = 1;
	private static final int ITEM_VIEW_TYPE_REQ = 2;

	private LayoutInflater inflater;
	private ArrayList<GroupNotity> notices;
	private OnClickListener listener;
    /**
     * Shared scratch buffer for row text; each use starts with setLength(0) so earlier text is
     * dropped.
     */
    private StringBuilder builder = new StringBuilder();
    private Context context;

	public GroupNotifyAdapter(final Context context, final ArrayList<GroupNotity> notices, OnClickListener listener) {
		this.inflater = LayoutInflater.from(context);
        this.context = context;
		this.notices = notices;
		this.listener = listener;
	}
	
	/**
	 * All ids are 0 and getItem returns null; the add button's tag carries the position instead.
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
		return this.notices != null ? this.notices.size() : 0;
	}

    /**
     * Must equal the number of distinct values getItemViewType can return, so the list view keeps
     * a separate pool of recycled rows for each layout.
     */
    @Override
    public final int getViewTypeCount() {
        return 3;
    }

    @Override
    public final int getItemViewType(final int position) {
        // Example: NoticeType 3 maps to view type 1, the reminder layout; NoticeType 2 maps to
        // view type 2, the request layout.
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

        // Out-of-range positions and unknown NoticeType values fall back to BaseAdapter's default
        // of 0, so they are laid out as invitations.
        return super.getItemViewType(position);
    }

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		
		// Exactly one of the three holders below is set for the type found; the other two stay
		// null and are never touched.
		int type = getItemViewType(position);
		InviteViewHolder inviteHolder = null;
		RemindViewHolder remindHolder = null;
		ApplyViewHolder applyHolder = null;

        if (convertView == null) {
            switch (type) {
                case ITEM_VIEW_TYPE_INVITE:
                    inviteHolder = new InviteViewHolder(this);
                    convertView = this.inflater.inflate(R.layout.item_group_invite, null);
                    inviteHolder.icon = (ImageView) convertView.findViewById(R.id.ivIcon);
                    inviteHolder.name = (TextView) convertView.findViewById(R.id.tvName);
                    inviteHolder.content = (TextView) convertView.findViewById(R.id.tvContent);
                    inviteHolder.time = (TextView) convertView.findViewById(R.id.tvTime);
                    inviteHolder.addButton = (TextView) convertView.findViewById(R.id.tvAdd);
                    convertView.setTag(inviteHolder);
                    break;
                case ITEM_VIEW_TYPE_REMIND:
                    remindHolder = new RemindViewHolder(this);
                    convertView = this.inflater.inflate(R.layout.item_group_remind, null);
                    remindHolder.icon = (ImageView) convertView.findViewById(R.id.ivIcon);
                    remindHolder.name = (TextView) convertView.findViewById(R.id.tvName);
                    remindHolder.content = (TextView) convertView.findViewById(R.id.tvContent);
                    remindHolder.time = (TextView) convertView.findViewById(R.id.tvTime);
                    convertView.setTag(remindHolder);
                    break;
                case ITEM_VIEW_TYPE_REQ:
                    applyHolder = new ApplyViewHolder(this);
                    convertView = this.inflater.inflate(R.layout.item_group_apply, null);
                    applyHolder.icon = (ImageView) convertView.findViewById(R.id.ivIcon);
                    applyHolder.name = (TextView) convertView.findViewById(R.id.tvName);
                    applyHolder.content = (TextView) convertView.findViewById(R.id.tvContent);
                    applyHolder.addButton = (TextView) convertView.findViewById(R.id.tvAdd);
                    convertView.setTag(applyHolder);
                    break;
                default:
                    break;
            }
        } else {
            // The cast holds because recycled views are matched by view type, as getViewTypeCount
            // and getItemViewType arrange; a recycled view of another layout would make it fail.
            switch (type) {
                case ITEM_VIEW_TYPE_INVITE:
                    inviteHolder = (InviteViewHolder) convertView.getTag();
                    break;
                case ITEM_VIEW_TYPE_REMIND:
                    remindHolder = (RemindViewHolder) convertView.getTag();
                    break;
                case ITEM_VIEW_TYPE_REQ:
                    applyHolder = (ApplyViewHolder) convertView.getTag();
                    break;
                default:
                    break;
            }
		}

		// Rows past the end of the list are returned without being filled.
		if (this.notices != null && this.notices.size() > position) {
			GroupNotity item = this.notices.get(position);
			
			switch (type) {
                case ITEM_VIEW_TYPE_INVITE:
                    // A resource id of 0 or less means no icon was found, so the image is cleared
                    // instead of keeping a recycled row's picture.
                    final int resId = AppLauncher.getIconResource(this.context, item.Icon);
                    if (resId > 0) {
                        inviteHolder.icon.setImageResource(resId);
                    } else {
                        inviteHolder.icon.setImageDrawable(null);
                    }
                    inviteHolder.name.setText(item.CollabraName);
                    this.builder.setLength(0);
                    // Example: a name "Run" and a join amount of 5 give "[Run]5个微友".
                    inviteHolder.content.setText(this.builder.append('[').append(item.getName()).append(']').append(item.getJoinAmount()).append("个微友").toString());
                    inviteHolder.time.setText(UserSession.getInstance().formatTimeAgo(item.CreateTime));
                    inviteHolder.addButton.setOnClickListener(this.listener);
                    // The position is stored under the key R.id.tvAdd, and the listener is set
                    // again on every bind, so a recycled button always points at the notice now
                    // shown.
                    inviteHolder.addButton.setTag(R.id.tvAdd, position);
                    break;

                case ITEM_VIEW_TYPE_REMIND:
                    final int resId2 = AppLauncher.getIconResource(this.context, item.Icon);
                    if (resId2 > 0) {
                        remindHolder.icon.setImageResource(resId2);
                    } else {
                        remindHolder.icon.setImageDrawable(null);
                    }
                    this.builder.setLength(0);
                    // For CollabraName "A" the name line reads "A组提醒你签到".
                    remindHolder.name.setText(this.builder.append(item.CollabraName).append("组提醒你签到").toString());
                    this.builder.setLength(0);
                    remindHolder.content.setText(this.builder.append('[').append(item.getName()).append(']').append(item.getJoinAmount()).append("个微友").toString());
                    remindHolder.time.setText(UserSession.getInstance().formatTimeAgo(item.CreateTime));
                    break;

                case ITEM_VIEW_TYPE_REQ:
                    // Request rows show the applicant's photo through ImageLoader rather than an
                    // icon resource, with AppConstants.defaultOptions as fallback settings.
                    ImageLoader.getInstance().displayImage(item.getUserPhoto(),
                            applyHolder.icon,AppConstants.defaultOptions);
                    applyHolder.name.setText(item.getName());
                    this.builder.setLength(0);
                    // For CollabraName "A" this reads "申请加入A组".
                    applyHolder.content.setText(this.builder.append("申请加入").append(item.CollabraName).append("组").toString());
                    applyHolder.addButton.setOnClickListener(this.listener);
                    applyHolder.addButton.setTag(R.id.tvAdd, position);
                    break;

                default:
                    break;
			}
			
		}
		
		return convertView;
	}

}
