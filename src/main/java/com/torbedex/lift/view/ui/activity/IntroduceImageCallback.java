/*
 * Image loader listener for the introduction pictures. On failure it sets the default background;
 * on success it hands the bitmap to the activity to use as the view's background, picking the call
 * by platform version. Start and cancel events do nothing.
 */
package com.torbedex.lift.view.ui.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.torbedex.lift.R;

final class IntroduceImageCallback extends SimpleImageLoadingListener {
    final IntroduceActivity activity;

    IntroduceImageCallback(IntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        view.setBackgroundResource(R.drawable.default_bg);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bmp) {
        // With a null view or bitmap nothing is set, so the view keeps whatever background it
        // already had.
        if (view == null || bmp == null) {
            return;
        }
        final int sdk = Build.VERSION.SDK_INT;
        // View.setBackground exists from API 16 on; older platforms use setBackgroundBitmapCompat.
        if (sdk >= 16) {
            activity.setBackgroundBitmap(view, bmp);
        } else {
            activity.setBackgroundBitmapCompat(view, bmp);
        }
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }

}
