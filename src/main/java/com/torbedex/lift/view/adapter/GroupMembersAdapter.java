/*
 * Lists group members, one row per GroupMembers entry, each with an avatar, a nickname and an
 * optional delete button. getView inflates item_group_members when no view is recycled, keeps its
 * child views in a MembersViewHolder tag, loads the avatar through ImageLoader and sets the
 * nickname. The public deletable flag and the listener given to the constructor decide whether the
 * delete button shows and what a tap on it does.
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torbedex.lift.utils.AppConstants;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.GroupMembers;

import java.util.ArrayList;

/**
 * 群组成员列表，可显示删除按钮
 *
 */
public final class GroupMembersAdapter extends BaseAdapter {

    /**
     * Read each time a row is bound, so changing it affects only rows bound afterwards; when true,
     * every member except the signed-in user gets a delete button.
     */
    public boolean deletable;
    private LayoutInflater inflater;
    private ArrayList<GroupMembers> members;
    /**
     * One listener serves all rows' delete buttons; each button carries its row index under the
     * key R.id.ivDel so the listener can tell which member was tapped.
     */
    private OnClickListener deleteListener;

    public GroupMembersAdapter(final Context context, final ArrayList<GroupMembers> members, final OnClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.members = members;
        this.deleteListener = listener;
    }

    /**
     * Ids are all 0 and getItem returns null; members are reached by position in the constructor's
     * list.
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
        return this.members != null ? this.members.size() : 0;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        MembersViewHolder phv;
        if (convertView == null) {
            phv = new MembersViewHolder(this);
            convertView = this.inflater.inflate(R.layout.item_group_members, null);
            phv.delButton = (ImageView) convertView.findViewById(R.id.ivDel);
            phv.icon = (ImageView) convertView.findViewById(R.id.ivIcon);
            phv.name = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(phv);
        } else {
            phv = (MembersViewHolder) convertView.getTag();
        }

        if (position < this.members.size()) {
            final GroupMembers item = this.members.get(position);
            if (item != null) {
                // the current user cannot be removed from the group
                if (this.deletable && !item.UserId.equals(UserSession.getInstance().getUserId())) {
                    phv.delButton.setTag(R.id.ivDel, position);
                    phv.delButton.setOnClickListener(this.deleteListener);
                    phv.delButton.setVisibility(View.VISIBLE);
                } else {
                    // Hiding the button explicitly matters because a recycled row may still show
                    // it from a member bound earlier.
                    phv.delButton.setVisibility(View.GONE);
                }

                // ImageLoader loads Photo into the avatar with the shared
                // AppConstants.defaultOptions.
                ImageLoader.getInstance().displayImage(item.Photo, phv.icon,
                        AppConstants.defaultOptions);
                phv.name.setText(item.NickName);
            }
        }

        return convertView;
    }
}
