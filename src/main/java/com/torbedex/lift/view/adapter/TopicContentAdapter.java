/*
 * Binds a feed of Topic posts, one row per list element, showing the poster's avatar, name,
 * optional address, relative time, text, praise and reply counts and a row of photo thumbnails. A
 * single click listener from the caller is attached to the avatar, the icon and every photo. Each
 * of those views carries its row position, and for photos the photo index, as a keyed tag so the
 * listener can tell which item was tapped. Photo views are rebuilt on every bind and loaded
 * through the shared ImageLoader instance.
 */
package com.torbedex.lift.view.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.DensityUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.torbedex.lift.utils.AppConstants;
import com.torbedex.lift.view.model.TopicPhotoEntry;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.Topic;

import java.util.ArrayList;

public final class TopicContentAdapter extends BaseAdapter {

	private View.OnClickListener clickListener;
	private ArrayList<Topic> topics;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Used only for photo thumbnails: default_bg shows while loading, on failure and for an empty
	 * path, and results are cached in memory and on disk; avatars use AppConstants.defaultOptions
	 * instead.
	 */
	private DisplayImageOptions displayOptions;
	/**
	 * One params object is shared by every photo view this adapter creates, so all thumbnails get
	 * the same square size and margins.
	 */
	private final LinearLayout.LayoutParams photoParams;
	
	public TopicContentAdapter(Context context, ArrayList<Topic> topics, View.OnClickListener clickListener) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageOnLoading(R.drawable.default_bg);
		builder.showImageOnFail(R.drawable.default_bg);
		builder.showImageForEmptyUri(R.drawable.default_bg);
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		displayOptions = builder.displayer(new SimpleBitmapDisplayer()).build();
		
		this.context = context;
		this.topics = topics;
		this.clickListener = clickListener;
		inflater = LayoutInflater.from(context);
		
		//set the size of each photo
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		int margin = (int) DensityUtils.dpToPx(context, 40.0f) + 24;
		// Three thumbnails share the screen width left after subtracting 40dp plus 24px; a 1080px
		// screen at density 3 gives 1080 - (120 + 24) = 936, so each photo is 312px square, with
		// integer division dropping any remainder.
		width = (width - margin) / 3;
		photoParams = new LinearLayout.LayoutParams(width, width);
		// These margins are raw pixels, not dp.
		photoParams.setMargins(4, 0, 4, 0);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return topics == null ? 0 : topics.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TopicContentHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.item_topic_content, null);
			holder = new TopicContentHolder(this);
			holder.avatar = (ImageView) view.findViewById(R.id.ivAvatar);
			holder.nameView = (TextView) view.findViewById(R.id.tvName);
			holder.locationView = (TextView) view.findViewById(R.id.tvLocation);
			holder.timeView = (TextView) view.findViewById(R.id.tvTime);
			holder.contentView = (TextView) view.findViewById(R.id.tvContent);
			holder.iconView = (ImageView) view.findViewById(R.id.ivIcon);
			holder.photoContainer = (LinearLayout) view.findViewById(R.id.linearLayout1);
			holder.praiseView = (TextView) view.findViewById(R.id.tvPraise);
			holder.replyView = (TextView) view.findViewById(R.id.tvReply);
			view.setTag(holder);
		}
		else holder = (TopicContentHolder) view.getTag();
		
		// A position past the list, or a null topic, leaves the recycled row showing whatever it
		// held before.
		if (topics != null && topics.size() > position) {
			Topic topic = topics.get(position);
			if (topic != null) {
				ImageLoader.getInstance().displayImage(topic.HeadSculpture, holder.avatar, AppConstants.defaultOptions);
				// The tag keyed by the view id holds the row position, so the shared listener can
				// find the Topic when the avatar or icon is tapped.
				holder.avatar.setTag(R.id.ivAvatar, position);
				holder.avatar.setOnClickListener(clickListener);
				
				holder.nameView.setText(topic.NickName);
				if (topic.Address == null || topic.Address.length() == 0) holder.locationView.setVisibility(View.GONE);
				else {
					holder.locationView.setText(topic.Address);
					holder.locationView.setVisibility(View.VISIBLE);
				}
				
				holder.timeView.setText(UserSession.getInstance().formatTimeAgo(topic.CreateTime));
				holder.contentView.setText(topic.Msg);
				
				holder.iconView.setOnClickListener(clickListener);
				holder.iconView.setTag(R.id.ivIcon, position);
				holder.praiseView.setText(context.getString(R.string.format_praise, topic.PraiseCnt));
				holder.replyView.setText(context.getString(R.string.format_respond, topic.CommentCnt));
				
				ArrayList<TopicPhotoEntry> photos = topic.getPhotos(context);
				LinearLayout photoContainer = holder.photoContainer;
				// Recycled rows may still hold the previous topic's photos, so the container is
				// emptied before new views are added.
				photoContainer.removeAllViews();
				// A topic without photos returns here with an empty container; every other field
				// is already filled.
				if (photos == null) return view;
				
				TopicPhotoEntry entry;
				int i = 0;
				int count = photos.size();
				for (; i < count; ++i) {
					entry = photos.get(i);
					ImageView photoView = new ImageView(context);
					photoView.setId(R.id.view_1);
					photoView.setLayoutParams(photoParams);
					photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					photoView.setOnClickListener(clickListener);
					// Two keyed tags identify a tapped photo: R.id.linearLayout1 holds the row
					// position and R.id.linearLayout2 the photo's index within the topic.
					photoView.setTag(R.id.linearLayout1, position);
					photoView.setTag(R.id.linearLayout2, i);
					photoContainer.addView(photoView);
					ImageLoader.getInstance().displayImage(entry.getDisplayPath(), photoView, displayOptions);
				}
			}
		}
		return view;
	}
}
