package com.torbedex.lift.view.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** 向右滑动关闭打开界面 */
final class SwipeBackGestureListener extends GestureDetector.SimpleOnGestureListener {

    final BaseActivity activity;

    /**
     * Distances are in pixels along the raw event coordinates; velocity is in pixels per second.
     */
    final int minDistance = 100;

    final int minVelocity = 200;

    SwipeBackGestureListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!activity.gestureEnabled) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }
        // e1 can be null when the detector missed the down event.
        if (e1 == null || e2 == null) {
            return false;
        }

        // Needs rightward travel over 100 px, vertical drift under 100 px and horizontal speed
        // over 200 px/s either way. Example: x 50 to 200, y 300 to 350 at 400 px/s closes the
        // screen.
        if (e2.getX() - e1.getX() > minDistance && Math.abs(e2.getY() - e1.getY()) < minDistance
                && Math.abs(velocityX) > minVelocity) {
            activity.onBackPressed();
            return true;
        } else {
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }
}
