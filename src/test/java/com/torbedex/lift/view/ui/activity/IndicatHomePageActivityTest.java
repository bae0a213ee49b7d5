/*
 * Checks that the home-page guide closes on a tap. A touch-down alone leaves it open, and the
 * matching touch-up 50 ms later at the same point finishes the activity.
 */
package com.torbedex.lift.view.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndicatHomePageActivityTest {

    @Test
    public void aTapClosesTheGuide() {
        IndicatHomePageActivity guide = Robolectric.buildActivity(IndicatHomePageActivity.class).setup().get();
        long t = SystemClock.uptimeMillis();
        // Both events carry the same down time t, so the guide receives them as one gesture rather
        // than two.
        guide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        assertFalse(guide.isFinishing());
        guide.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 300, 0));
        assertTrue(guide.isFinishing());
    }
}
