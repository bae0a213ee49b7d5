package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.TopicPhotoEntry;
import com.torbedex.lift.view.ui.BaseActivity;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 话题大图预览: pages through a topic's photos (TempObjectHolder key 14) from the one at key 16. The
 * page number shows for a while after each page change; a tap on a photo closes the screen.
 */
public class TopicPhotoPreviewActivity extends BaseActivity {
	/** How long the page number stays, in ms. */
	private static final long OVERLAY_TIME = 2000;

	ArrayList<TopicPhotoEntry> photos;
	/** The page number. */
	TextView overlay;
	PhotoViewAttacher.OnPhotoTapListener tapListener = new TopicPhotoPreviewTapListener(this);

	private ViewPager viewPager;
	private Handler handler = new Handler(new TopicPhotoPreviewHandlerCallback(this));
	private Runnable hideOverlay = new TopicPhotoPreviewHideRunnable(this);

	/** Shows "position/count" and hides it again after OVERLAY_TIME. */
	final void updateIndex(int position) {
		overlay.setText(new StringBuilder().append(position + 1).append('/').append(photos.size()));
		overlay.setVisibility(View.VISIBLE);
		handler.removeCallbacks(hideOverlay);
		handler.postDelayed(hideOverlay, OVERLAY_TIME);
	}

	@Override
	protected final void initView() {
		overlay = (TextView) findViewById(R.id.tvCount);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(new TopicPhotoPagerAdapter(this));
		viewPager.setOnPageChangeListener(new TopicPhotoPreviewPageListener(this));
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_photo_preview);
		photos = (ArrayList<TopicPhotoEntry>) TempObjectHolder.takeObject(14);
		Object index = TempObjectHolder.takeObject(16);
		if (photos == null || photos.size() == 0) {
			finish();
			return;
		}
		initView();
		int position = index != null ? (Integer) index : 0;
		viewPager.setCurrentItem(position);
		updateIndex(position);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(hideOverlay);
	}
}
