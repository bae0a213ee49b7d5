/*
 * Puts images loaded for the home list into the view's background instead of its image. On failure
 * it chooses a fallback background from the Integer tag under R.id.ivIcon: 0 for category icons, 1
 * for carousel pages.
 */
package com.torbedex.lift.view.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torbedex.lift.R;

final class HomeImageLoadListener extends SimpleImageLoadingListener {
    final HomeAdapter adapter;

	HomeImageLoadListener(HomeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Unboxing needs that tag set before the load starts; HomeAdapter and HomePagerAdapter
		// both set it first.
		int type = (Integer)view.getTag(R.id.ivIcon);
        if (type == 0) {
            view.setBackgroundResource(R.drawable.habits_item_nonexistence);
        } else if (type == 1) {
            view.setBackgroundResource(R.drawable.default_bg);
        }
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		if (view == null || bitmap == null) {
			return;
		}
		// Below API 16 the deprecated setBackgroundDrawable is used, because setBackground was
		// added in API 16.
		if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(new BitmapDrawable(this.adapter.context.getResources(), bitmap));
		} else {
            @SuppressWarnings("deprecation") Drawable drawable = new BitmapDrawable(this.adapter.context.getResources(), bitmap);
			view.setBackgroundDrawable(drawable);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
