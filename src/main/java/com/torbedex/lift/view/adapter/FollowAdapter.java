/*
 * Binds FollowInfo entries to rows showing an avatar, a nickname and a follow button. Avatars load
 * through Universal Image Loader with AppConstants.defaultOptions. The button carries its row
 * position as a tag keyed by R.id.tvAdd and reports taps to the listener the caller supplies,
 * which can read that position back and look the entry up in follows.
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
import com.torbedex.lift.view.model.bean.FollowInfo;

import java.util.ArrayList;

public final class FollowAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Public so the caller's click listener can reach the entry for a tapped position.
     */
    public ArrayList<FollowInfo> follows;
    private View.OnClickListener clickListener;
    
    public FollowAdapter(Context context, ArrayList<FollowInfo> follows, View.OnClickListener clickListener) {
        this.context = context;
        
        this.inflater = LayoutInflater.from(context);
        this.follows = follows;
        this.clickListener = clickListener;
    }

    @Override
    public final int getCount() {
        return (null == follows) ? 0 : follows.size();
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
        FollowViewHolder holder = null;
        View view = null;
        
        if (null == convertView) {
            holder = new FollowViewHolder(this);
            view = inflater.inflate(R.layout.item_follow_info, null);
            
            holder.avatarView = (ImageView) view.findViewById(R.id.ivAvatar);
            holder.nameView = (TextView) view.findViewById(R.id.tvName);
            holder.addView = (TextView) view.findViewById(R.id.tvAdd);
            
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (FollowViewHolder) view.getTag();
        }
        
        if (position < follows.size()) {
            FollowInfo followInfo = follows.get(position);
            if (null != followInfo) {
                ImageLoader.getInstance().displayImage(
                        followInfo.Photo, holder.avatarView, AppConstants.defaultOptions);
                holder.nameView.setText(followInfo.NickName);
                // UserId is dereferenced here, so each entry needs a non-null UserId. On the
                // signed-in user's own row the button is made INVISIBLE, which keeps its space in
                // the layout.
                if (followInfo.UserId.equals(UserSession.getInstance().getUserId())) {
                    holder.addView.setVisibility(View.INVISIBLE);
                } else {
                    holder.addView.setTag(R.id.tvAdd, position);
                    holder.addView.setOnClickListener(clickListener);
                    
                    TextView operView = holder.addView;
                    // A Relation of 0 shows the attention label in blue; any other value shows the
                    // cancel label in grey.
                    if (followInfo.Relation == 0) {
                        operView.setText(context.getString(R.string.attention));
                        operView.setTextColor(context.getResources().getColor(R.color.blue_font_style));
                    } else {
                        operView.setText(context.getString(R.string.cancel));
                        operView.setTextColor(context.getResources().getColor(R.color.grey_word));
                    }
                    
                    // The button is set visible explicitly because a recycled row may last have
                    // been the current user's row, where it was hidden.
                    holder.addView.setVisibility(View.VISIBLE);
                }
            }
        }
        
        return view;
    }

}
