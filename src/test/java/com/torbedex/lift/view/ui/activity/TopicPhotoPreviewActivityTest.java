/*
 * Opens the photo preview as the topic list does, with three photo entries under key 14 and the
 * tapped index 1 under key 16. It checks that the pager starts on that photo and that the counter
 * reads position over total. It also checks that the overlay is gone after the main looper has
 * idled three seconds, and that a photo tap finishes the screen. HabitScreens.reset runs after the
 * test.
 */
package com.torbedex.lift.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.TopicPhotoEntry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TopicPhotoPreviewActivityTest {

    @After
    public void stopLoader() {
        HabitScreens.reset();
    }

    @Test
    public void pagesThroughTheTopicsPhotosFromTheTappedOne() {
        ArrayList<TopicPhotoEntry> photos = new ArrayList<TopicPhotoEntry>();
        for (int i = 0; i < 3; i++) {
            photos.add(new TopicPhotoEntry("file:///sdcard/DCIM/" + i + ".jpg"));
        }
        TempObjectHolder.putObject(14, photos);
        TempObjectHolder.putObject(16, 1);
        TopicPhotoPreviewActivity activity = Robolectric.buildActivity(TopicPhotoPreviewActivity.class).setup().get();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The counter is one-based: index 1 of 3 pages shows 2/3.
        assertEquals("2/3", HabitScreens.text(activity, R.id.tvCount));

        pager.setCurrentItem(2);
        assertEquals("3/3", HabitScreens.text(activity, R.id.tvCount));
        // Advancing the paused main looper by three seconds runs any work due in that time, after
        // which the overlay must be GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, activity.overlay.getVisibility());

        activity.tapListener.onPhotoTap(pager, 0.5f, 0.5f);
        assertTrue(activity.isFinishing());
    }
}
