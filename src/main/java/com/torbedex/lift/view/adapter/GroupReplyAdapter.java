/*
 * Lists replies in a group, one row per GroupReply showing avatar, nickname, message and relative
 * time. getView inflates item_group_replay only when no recycled view is passed, stores the child
 * views in a ReplyViewHolder2 tag, and rebinds them from the entry at the given position. The
 * constructor keeps the caller's list by reference, so rows show whatever it holds when bound.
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torbedex.lift.utils.AppConstants;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.GroupReply;

import java.util.ArrayList;

/**
 * 群组评论显示
 *
 */
public final class GroupReplyAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<GroupReply> replies;
    private StringBuilder builder = new StringBuilder();

	public GroupReplyAdapter(final Context context, final ArrayList<GroupReply> list) {
		this.inflater = LayoutInflater.from(context);
		this.replies = list;
	}
	
	/**
	 * Every row reports id 0 and getItem returns null; replies are reached by position in the
	 * constructor's list.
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
		return this.replies != null ? this.replies.size() : 0;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		ReplyViewHolder2 phv;
		
        // A new view is inflated only when the list view has none to recycle; otherwise the holder
        // stored in its tag is reused.
        if (convertView == null) {
        	phv = new ReplyViewHolder2(this);
            convertView = this.inflater.inflate(R.layout.item_group_replay, null);
            phv.icon = (ImageView) convertView.findViewById(R.id.ivIcon);
            phv.name = (TextView) convertView.findViewById(R.id.tvName);
            phv.content = (TextView) convertView.findViewById(R.id.tvContent);
            phv.day = (TextView) convertView.findViewById(R.id.tvDay);
            convertView.setTag(phv);
        } else {
            phv = (ReplyViewHolder2) convertView.getTag();
        }
        
        // Positions past the end of the list, and null entries, leave the recycled view's earlier
        // content in place.
        if (position < this.replies.size()) {
            final GroupReply item = this.replies.get(position);
            if (item != null) {
                // The default image is shown until the reply author's photo loads, or if it does not
                // load.
                ImageLoader.getInstance().displayImage(item.Photo,
                        phv.icon,AppConstants.defaultOptions);
                phv.name.setText(item.NickName);
                this.builder.setLength(0);
                phv.content.setText(item.Msg);
				// CreateTime is shown as relative time through UserSession.formatTimeAgo, like the
				// notice rows.
				phv.day.setText(UserSession.getInstance().formatTimeAgo(item.CreateTime));
            }
        }
        
        return convertView;
	}
}
