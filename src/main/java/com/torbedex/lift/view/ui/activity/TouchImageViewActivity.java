/*
 * Shows the picture named by the intent extra "image_url" in a zoomable view, loaded through the
 * shared image loader; the top-left arrow leads back.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torbedex.lift.R;
import com.torbedex.lift.utils.AppConstants;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.widget.TouchImageView;

/**
 * 图片详情页面: shows the picture at the extra "image_url" full screen, to zoom and move.
 */
public class TouchImageViewActivity extends BaseActivity {
	TouchImageView imageView;

	@Override
	protected final void initView() {
		findViewById(R.id.ivTopLeftImg).setOnClickListener(new ImageBackClickListener(this));
		imageView = (TouchImageView) findViewById(R.id.ivImage);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_touch_image);
		// initView runs first because it fills imageView, which the load below needs.
		initView();
		Bundle extras = getIntent().getExtras();
		// A missing extras bundle leaves url null instead of throwing.
		String url = extras == null ? null : extras.getString("image_url");
		ImageLoader.getInstance().displayImage(url, imageView, AppConstants.defaultOptions);
	}
}
