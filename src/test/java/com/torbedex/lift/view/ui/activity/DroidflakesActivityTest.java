/*
 * Runs the confetti screen with native graphics and follows its life cycle. The screen fills its
 * container with a view of 200 flakes and switches that view to stopping after a short time. It
 * finishes itself only after the view has been drawn frame by frame.
 */
package com.torbedex.lift.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.FrameLayout;

import com.torbedex.lift.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DroidflakesActivityTest {

    @Test
    public void confettiFallsOutAndTheScreenClosesItself() {
        DroidflakesActivity activity = Robolectric.buildActivity(DroidflakesActivity.class).setup().get();
        FrameLayout container = (FrameLayout) activity.findViewById(R.id.linearLayout1);
        assertSame(activity.confettiView, container.getChildAt(0));
        assertEquals(200, activity.confettiView.flakes.size());

        // After 600 ms of main-looper time the view is stopping, but the screen is still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(activity.confettiView.stopping);
        assertFalse(activity.isFinishing());

        // the host draws frames: 20 s of them at 10 per second
        Bitmap screen = Bitmap.createBitmap(activity.confettiView.getWidth(),
                activity.confettiView.getHeight(), Bitmap.Config.ARGB_8888);
        // The loop stops early once the screen is finishing. At 200 frames of 100 ms each, it
        // gives the screen at most that long before the final assertion fails.
        for (int frame = 0; frame < 200 && !activity.isFinishing(); frame++) {
            activity.confettiView.draw(new Canvas(screen));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(activity.isFinishing());
    }
}
