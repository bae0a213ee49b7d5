package com.torbedex.lift.view.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.torbedex.lift.view.model.bean.TopicComment;
import com.torbedex.lift.view.model.bean.TopicPraises;

import java.util.ArrayList;

/**
 * Row 0 shows the topic, and rows 1..n show comments. The comments and praises lists are public
 * and are read each time a row is bound.
 */
public final class TopicDetailAdapter extends BaseAdapter {

	private View.OnClickListener clickListener;
	private LayoutInflater inflater;
	private Context context;
	private DisplayImageOptions displayOptions;
	private final LinearLayout.LayoutParams photoParams;
	/**
	 * Praise avatars are 60 x 60 px. The margins set in the constructor are also in pixels.
	 */
	private final LinearLayout.LayoutParams praiseParams = new LinearLayout.LayoutParams(60, 60);
	
	private Topic topic;
	public ArrayList<TopicComment> comments;
	public ArrayList<TopicPraises> praises;
	private int maxPraiseCount = 5;

	public TopicDetailAdapter(Context context, View.OnClickListener clickListener, Topic topic) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageOnLoading(R.drawable.default_bg);
		builder.showImageOnFail(R.drawable.default_bg);
		builder.showImageForEmptyUri(R.drawable.default_bg);
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		displayOptions = builder.displayer(new SimpleBitmapDisplayer()).build();
		
		this.context = context;
		this.clickListener = clickListener;
		this.topic = topic;
		inflater = LayoutInflater.from(context);
		
		//set the size of each photo
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		int margin = (int) DensityUtils.dpToPx(context, 40.0f) + 24;
		width = (width - margin) / 3;
		photoParams = new LinearLayout.LayoutParams(width, width);
		photoParams.setMargins(4, 0, 4, 0);
		praiseParams.setMargins(15, 10, 15, 10);
		
		//number of praise avatars that fit in one row
		margin = (int) (DensityUtils.dpToPx(context, 28.0f) + 40);
		// This replaces the default of 5 with the number of avatars that fit in one row. For
		// example, at 1080 px and density 3, the margin is 84 + 40 = 124, each avatar takes 15 +
		// 15 + 60 = 90, and (1080 - 124) / 90 = 10.
		maxPraiseCount = (metrics.widthPixels - margin) / (praiseParams.leftMargin + praiseParams.rightMargin + praiseParams.width);
	}

	@Override
	public int getCount() {
		// There is always one header row, even when comments is null.
		return comments == null ? 1 : comments.size() + 1;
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
	public int getViewTypeCount() {
		// Two types are needed so the list only hands a recycled view back to rows of the same
		// layout.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? 0 : 1;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Only the holder that matches this row's type is set. The other one stays null.
		TopicDescHolder holder_0 = null;
		ReplyViewHolder holder_1 = null;
		
		int type = getItemViewType(position);
		switch (type) {
		case 0:
			if (view == null) {
				holder_0 = new TopicDescHolder(this);
				view = inflater.inflate(R.layout.item_topic_desc, null);
				holder_0.avatar = (ImageView) view.findViewById(R.id.ivAvatar);
				holder_0.nameView = (TextView) view.findViewById(R.id.tvName);
				holder_0.locationView = (TextView) view.findViewById(R.id.tvLocation);
				holder_0.timeView = (TextView) view.findViewById(R.id.tvTime);
				holder_0.contentView = (TextView) view.findViewById(R.id.tvContent);
				holder_0.iconView = (ImageView) view.findViewById(R.id.ivIcon);
				holder_0.photoContainer = (LinearLayout) view.findViewById(R.id.linearLayout1);
				holder_0.praiseView = (TextView) view.findViewById(R.id.tvPraise);
				holder_0.replyView = (TextView) view.findViewById(R.id.tvReply);
				holder_0.praiseLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout1);
				holder_0.praiseContainer = (LinearLayout) view.findViewById(R.id.linearLayout2);
				view.setTag(holder_0);
			}
			else holder_0 = (TopicDescHolder) view.getTag();
			break;
			
		case 1:
			if (view == null) {
				holder_1 = new ReplyViewHolder(this);
				view = inflater.inflate(R.layout.item_topic_reply, null);
				holder_1.container = (RelativeLayout) view.findViewById(R.id.relativeLayout2);
				holder_1.avatar = (ImageView) view.findViewById(R.id.ivIcon2);
				holder_1.nameView = (TextView) view.findViewById(R.id.tvName2);
				holder_1.contentView = (TextView) view.findViewById(R.id.etInput);
				holder_1.floorView = (TextView) view.findViewById(R.id.tvCount2);
				view.setTag(holder_1);
			}
			else holder_1 = (ReplyViewHolder) view.getTag();
			break;
		}
		
		switch (type) {
		case 0:
			// A null topic leaves the header as it was recycled.
			if (topic == null || holder_0 == null) break;
			ImageLoader.getInstance().displayImage(topic.HeadSculpture, holder_0.avatar, AppConstants.defaultOptions);
			holder_0.avatar.setOnClickListener(clickListener);
			
			holder_0.nameView.setText(topic.NickName);
			if (topic.Address == null || topic.Address.length() == 0) holder_0.locationView.setVisibility(View.GONE);
			else {
				holder_0.locationView.setText(topic.Address);
				holder_0.locationView.setVisibility(View.VISIBLE);
			}
			
			holder_0.contentView.setText(topic.Msg);
			holder_0.iconView.setOnClickListener(clickListener);
			holder_0.timeView.setText(UserSession.getInstance().formatTimeAgo(topic.CreateTime));
			holder_0.praiseView.setCompoundDrawablePadding(4);
			holder_0.praiseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.item_square_praise, 0, 0, 0);
			holder_0.praiseView.setSelected(topic.IsPraise == 1);
			holder_0.praiseView.setOnClickListener(clickListener);
			// Shows the count when above 0, otherwise a text label. The same rule applies to the
			// reply count below.
			holder_0.praiseView.setText(topic.PraiseCnt > 0 ? Integer.toString(topic.PraiseCnt) : "赞");
			
			holder_0.replyView.setCompoundDrawablePadding(4);
			holder_0.replyView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.reply_non, 0, 0, 0);
			holder_0.replyView.setText(topic.CommentCnt > 0 ? Integer.toString(topic.CommentCnt) : "评论" );
			// In the header, this tag is always 0.
			holder_0.replyView.setTag(R.id.tvReply, position);
			holder_0.replyView.setOnClickListener(clickListener);
			
			ArrayList<TopicPhotoEntry> photos = topic.getPhotos(context);
			LinearLayout photoContainer = holder_0.photoContainer;
			photoContainer.removeAllViews();
			photoContainer.setOnClickListener(clickListener);
			if (photos != null) {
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
					// Only the photo index is tagged here, because this list has a single topic.
					photoView.setTag(R.id.linearLayout1, i);
					photoContainer.addView(photoView);
					ImageLoader.getInstance().displayImage(entry.getDisplayPath(), photoView, displayOptions);
				}
			}
			
			bindPraises(holder_0.praiseLayout, holder_0.praiseContainer);
			break;
			
		case 1:
			// Comments start at row 1. The floor shown is index + 1, so it equals the row
			// position.
			int index = position - 1;
			// Rows past the end of comments stay unbound.
			if (comments == null || index >= comments.size()) break;
			TopicComment item = comments.get(index);
			if (item == null) break;
			holder_1.container.setTag(R.id.relativeLayout2, position);
			holder_1.container.setOnClickListener(clickListener);
			
			ImageLoader.getInstance().displayImage(item.Photo, holder_1.avatar, AppConstants.defaultOptions);
			holder_1.avatar.setTag(R.id.ivIcon2, position);
			holder_1.avatar.setOnClickListener(clickListener);
			
			holder_1.nameView.setText(item.NickName);
			holder_1.contentView.setText(item.Msg);
			holder_1.floorView.setText(context.getResources().getString(R.string.format_floor, index + 1));
			break;
		}
		return view;
	}
	
	/**
	 * Hides the praise row when there are no praises. Otherwise it shows at most maxPraiseCount
	 * avatars, so 12 praises with a limit of 10 show the first 10.
	 */
	private void bindPraises(RelativeLayout layout, LinearLayout container) {
		if (praises == null || praises.size() == 0) {
			layout.setVisibility(View.GONE);
			return;
		}
		int count = praises.size();
		count = count > maxPraiseCount ? maxPraiseCount : count;
		// The old avatars are only cleared on this path. On the empty path they stay, but the row
		// is hidden.
		container.removeAllViews();
		ImageView imageView;
		for (int i = 0; i < count; ++i) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(praiseParams);
			container.addView(imageView);
			ImageLoader.getInstance().displayImage(praises.get(i).Photo, imageView, AppConstants.defaultOptions);
		}
		layout.setVisibility(View.VISIBLE);
		layout.setOnClickListener(clickListener);
	}
}
