/*
 * Shows one Topic in detail: list position 0 is a header with the post, its photos and a row of
 * praiser avatars, and every later position is one TopicComment. The caller sets the public
 * comments and praises lists, which the adapter reads only when rows are bound. Two view types
 * keep recycled header and comment rows apart. getView first inflates or reuses the matching
 * holder, then fills it in a second switch on the same type, and clickable views share one
 * listener and carry keyed position tags.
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

public final class TopicDetailAdapter extends BaseAdapter {

	private View.OnClickListener clickListener;
	private LayoutInflater inflater;
	private Context context;
	private DisplayImageOptions displayOptions;
	private final LinearLayout.LayoutParams photoParams;
	/**
	 * Fixed 60 by 60 pixel praise avatars; the constructor sets their margins and uses the
	 * resulting width to compute maxPraiseCount.
	 */
	private final LinearLayout.LayoutParams praiseParams = new LinearLayout.LayoutParams(60, 60);
	
	private Topic topic;
	/**
	 * Set from outside; changes show only once the list rebinds, for example after
	 * notifyDataSetChanged.
	 */
	public ArrayList<TopicComment> comments;
	public ArrayList<TopicPraises> praises;
	/**
	 * Five is only the starting value; the constructor replaces it with the number of avatars that
	 * fit the screen width.
	 */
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
		// Each avatar takes 15 + 15 + 60 = 90px; after subtracting 28dp plus 40px, a 1080px screen
		// at density 3 gives (1080 - 124) / 90 = 10 avatars, rounded down.
		maxPraiseCount = (metrics.widthPixels - margin) / (praiseParams.leftMargin + praiseParams.rightMargin + praiseParams.width);
	}

	@Override
	public int getCount() {
		// The extra 1 is the header row, shown even when comments is null.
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
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Must match the cases in getView: 0 uses TopicDescHolder, 1 uses ReplyViewHolder. With
		// getViewTypeCount at 2, a recycled view is handed back only to a row of its own type,
		// which keeps the getTag casts valid.
		return position == 0 ? 0 : 1;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TopicDescHolder descHolder = null;
		ReplyViewHolder replyHolder = null;
		
		int type = getItemViewType(position);
		switch (type) {
		case 0:
			if (view == null) {
				descHolder = new TopicDescHolder(this);
				view = inflater.inflate(R.layout.item_topic_desc, null);
				descHolder.avatar = (ImageView) view.findViewById(R.id.ivAvatar);
				descHolder.nameView = (TextView) view.findViewById(R.id.tvName);
				descHolder.locationView = (TextView) view.findViewById(R.id.tvLocation);
				descHolder.timeView = (TextView) view.findViewById(R.id.tvTime);
				descHolder.contentView = (TextView) view.findViewById(R.id.tvContent);
				descHolder.iconView = (ImageView) view.findViewById(R.id.ivIcon);
				descHolder.photoContainer = (LinearLayout) view.findViewById(R.id.linearLayout1);
				descHolder.praiseView = (TextView) view.findViewById(R.id.tvPraise);
				descHolder.replyView = (TextView) view.findViewById(R.id.tvReply);
				descHolder.praiseLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout1);
				descHolder.praiseContainer = (LinearLayout) view.findViewById(R.id.linearLayout2);
				view.setTag(descHolder);
			}
			else descHolder = (TopicDescHolder) view.getTag();
			break;
			
		case 1:
			if (view == null) {
				replyHolder = new ReplyViewHolder(this);
				view = inflater.inflate(R.layout.item_topic_reply, null);
				replyHolder.container = (RelativeLayout) view.findViewById(R.id.relativeLayout2);
				replyHolder.avatar = (ImageView) view.findViewById(R.id.ivIcon2);
				replyHolder.nameView = (TextView) view.findViewById(R.id.tvName2);
				replyHolder.contentView = (TextView) view.findViewById(R.id.etInput);
				replyHolder.floorView = (TextView) view.findViewById(R.id.tvCount2);
				view.setTag(replyHolder);
			}
			else replyHolder = (ReplyViewHolder) view.getTag();
			break;
		}
		
		switch (type) {
		case 0:
			if (topic == null || descHolder == null) break;
			ImageLoader.getInstance().displayImage(topic.HeadSculpture, descHolder.avatar, AppConstants.defaultOptions);
			descHolder.avatar.setOnClickListener(clickListener);
			
			descHolder.nameView.setText(topic.NickName);
			if (topic.Address == null || topic.Address.length() == 0) descHolder.locationView.setVisibility(View.GONE);
			else {
				descHolder.locationView.setText(topic.Address);
				descHolder.locationView.setVisibility(View.VISIBLE);
			}
			
			descHolder.contentView.setText(topic.Msg);
			descHolder.iconView.setOnClickListener(clickListener);
			descHolder.timeView.setText(UserSession.getInstance().formatTimeAgo(topic.CreateTime));
			descHolder.praiseView.setCompoundDrawablePadding(4);
			descHolder.praiseView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.item_square_praise, 0, 0, 0);
			// Drawn selected only when IsPraise equals 1.
			descHolder.praiseView.setSelected(topic.IsPraise == 1);
			descHolder.praiseView.setOnClickListener(clickListener);
			// A count above zero is shown as a number; zero or less shows a fixed label instead,
			// and the reply count below works the same way.
			descHolder.praiseView.setText(topic.PraiseCnt > 0 ? Integer.toString(topic.PraiseCnt) : "赞");
			
			descHolder.replyView.setCompoundDrawablePadding(4);
			descHolder.replyView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.reply_non, 0, 0, 0);
			descHolder.replyView.setText(topic.CommentCnt > 0 ? Integer.toString(topic.CommentCnt) : "评论" );
			// The header always sits at position 0, so this tag is always 0.
			descHolder.replyView.setTag(R.id.tvReply, position);
			descHolder.replyView.setOnClickListener(clickListener);
			
			ArrayList<TopicPhotoEntry> photos = topic.getPhotos(context);
			LinearLayout photoContainer = descHolder.photoContainer;
			// Cleared first because a recycled header may still hold photo views from an earlier
			// bind.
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
					// Only the photo index is tagged here, since this list holds a single topic.
					photoView.setTag(R.id.linearLayout1, i);
					photoContainer.addView(photoView);
					ImageLoader.getInstance().displayImage(entry.getDisplayPath(), photoView, displayOptions);
				}
			}
			
			// Praises are rebound with every header bind, so a changed praises list appears once
			// the header row is bound again.
			bindPraises(descHolder.praiseLayout, descHolder.praiseContainer);
			break;
			
		case 1:
			// Comments start at position 1, so position 1 reads the first comment and shows floor
			// 1.
			int index = position - 1;
			// A position past the list or a null comment leaves the reused row showing its old
			// content.
			if (comments == null || index >= comments.size()) break;
			TopicComment item = comments.get(index);
			if (item == null) break;
			// These tags hold the list position, not the comment index, so the listener must
			// subtract 1 to reach the comment.
			replyHolder.container.setTag(R.id.relativeLayout2, position);
			replyHolder.container.setOnClickListener(clickListener);
			
			ImageLoader.getInstance().displayImage(item.Photo, replyHolder.avatar, AppConstants.defaultOptions);
			replyHolder.avatar.setTag(R.id.ivIcon2, position);
			replyHolder.avatar.setOnClickListener(clickListener);
			
			replyHolder.nameView.setText(item.NickName);
			replyHolder.contentView.setText(item.Msg);
			replyHolder.floorView.setText(context.getResources().getString(R.string.format_floor, index + 1));
			break;
		}
		return view;
	}
	
	private void bindPraises(RelativeLayout layout, LinearLayout container) {
		// With no praises the whole praise row is hidden; the container's old avatars are not
		// removed, only kept out of sight.
		if (praises == null || praises.size() == 0) {
			layout.setVisibility(View.GONE);
			return;
		}
		int count = praises.size();
		// At most maxPraiseCount avatars are drawn, taken from the start of the list; with 14
		// praises and a limit of 10, the first 10 show.
		count = count > maxPraiseCount ? maxPraiseCount : count;
		// Cleared so that rebinding the header does not stack new avatars on top of the previous
		// set.
		container.removeAllViews();
		ImageView imageView;
		for (int i = 0; i < count; ++i) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(praiseParams);
			container.addView(imageView);
			ImageLoader.getInstance().displayImage(praises.get(i).Photo, imageView, AppConstants.defaultOptions);
		}
		// Shown again here because an earlier bind with no praises may have hidden it.
		layout.setVisibility(View.VISIBLE);
		layout.setOnClickListener(clickListener);
	}
}
