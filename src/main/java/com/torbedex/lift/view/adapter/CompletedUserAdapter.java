package com.torbedex.lift.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torbedex.lift.R;
import com.torbedex.lift.utils.AppConstants;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.CompletedHabitUserInfo;

import java.util.ArrayList;

/**
 * The users who completed a habit today, each with avatar, name and a follow button, then a
 * loading footer while setShowLoadMore is on. Avatar and button taps go to the caller's listener
 * with the row position tagged under the view's own id.
 */
public final class CompletedUserAdapter extends RecyclerView.Adapter<CompletedUserAdapter.Holder> {
    public final ArrayList<CompletedHabitUserInfo> users = new ArrayList<CompletedHabitUserInfo>();
    private final View.OnClickListener clickListener;
    private boolean showLoadMore;

    public CompletedUserAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public boolean isEmpty() {
        return users.isEmpty();
    }

    /** Shows or hides the footer and redraws the whole list. */
    public void setShowLoadMore(boolean show) {
        showLoadMore = show;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return users.size() + (showLoadMore ? 1 : 0);
    }

    /** 0 a user row, 1 the footer. */
    @Override
    public int getItemViewType(int position) {
        return position < users.size() ? 0 : 1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.item_follow_info : R.layout.item_loading_more_line;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (position >= users.size()) {
            return;
        }
        CompletedHabitUserInfo user = users.get(position);
        Context context = holder.itemView.getContext();
        ImageLoader.getInstance().displayImage(user.Photo, holder.avatarView, AppConstants.defaultOptions);
        holder.nameView.setText(user.NickName);
        holder.avatarView.setTag(R.id.ivAvatar, position);
        holder.avatarView.setOnClickListener(clickListener);
        holder.addView.setTag(R.id.tvAdd, position);
        holder.addView.setOnClickListener(clickListener);
        holder.addView.setText(user.isFollow() ? R.string.attention_cancle : R.string.attention);
        holder.addView.setTextColor(context.getResources().getColor(
                user.isFollow() ? R.color.grey_word : R.color.blue_font_style));
        // The signed-in user's own row hides the button; INVISIBLE keeps its space.
        holder.addView.setVisibility(user.UserId.equals(UserSession.getInstance().getUserId())
                ? View.INVISIBLE : View.VISIBLE);
    }

    static final class Holder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView addView;

        Holder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.ivAvatar);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
            addView = (TextView) itemView.findViewById(R.id.tvAdd);
        }
    }
}
