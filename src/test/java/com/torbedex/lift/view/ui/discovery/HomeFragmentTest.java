/*
 * Checks the home tab of FragmentMainActivity once both its category request and its album request
 * have loaded. The list shows a banner row and then category rows. A category tap starts
 * HabitSubContentActivity with the tapped TopCategory. A tap on the banner starts
 * IntroduceActivity for the first album's habit. A second test checks that the first visit starts
 * the guide overlay activity.
 */
package com.torbedex.lift.view.ui.discovery;

import static com.torbedex.lift.ServerFixture.waitUntil;
import static com.torbedex.lift.view.ui.activity.HabitScreens.habitNamed;
import static com.torbedex.lift.view.ui.activity.HabitScreens.started;
import static com.torbedex.lift.view.ui.activity.HabitScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.view.model.bean.TopCategory;
import com.torbedex.lift.view.ui.activity.FragmentMainActivity;
import com.torbedex.lift.view.ui.activity.HabitSubContentActivity;
import com.torbedex.lift.view.ui.activity.IndicatHomePageActivity;
import com.torbedex.lift.view.ui.activity.IntroduceActivity;
import com.torbedex.lift.view.widget.pulltorefresh.PTRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();

    @Test
    public void showsTheCategoriesAndTheBannerAndOpensThem() {
        FragmentMainActivity main = Robolectric.buildActivity(FragmentMainActivity.class).setup().get();
        // setup() alone adds this tab, so the test finds it by its tag without any click.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("首页");
        PTRefreshListView list = home.getView().findViewById(R.id.listview);
        // Both flags must be set before any row is read; otherwise the adapter can lack the banner
        // or the categories.
        waitUntil(() -> home.categoriesLoaded && home.albumsLoaded);
        ListView rows = list.getRefreshableView();
        // row 1 of the list is the banner, the categories follow
        View health = rows.getAdapter().getView(2, null, rows);
        assertEquals("Health", text(health, R.id.tvTitle));
        assertEquals("Sleep  Exercise  Diet  ", text(health, R.id.tvContent));

        // Position 2 matches the view built from getView(2), so the item listener sees the Health
        // category.
        rows.performItemClick(health, 2, 0);
        // started returns the Intent the shadow recorded; its serialized TopCategory is the one
        // the tapped row carries.
        TopCategory opened = (TopCategory) started(shadowOf(main), HabitSubContentActivity.class)
                .getSerializableExtra("TopCategory");
        assertEquals("Health", opened.Name);

        // a tap on the banner opens its first album's habit
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View banner = rows.getChildAt(1).findViewById(R.id.viewPager);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A down and then an up 50 ms later at the same point, with no move between them, is read
        // as a tap on the pager, not a swipe.
        long t = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(habitNamed(fixture, "Early to rise").id,
                started(shadowOf(main), IntroduceActivity.class).getStringExtra("Id"));
    }

    @Test
    public void theFirstVisitShowsTheGuideOverlay() {
        // Nothing in this test signs in or writes preferences, so this is a first visit.
        FragmentMainActivity main = Robolectric.buildActivity(FragmentMainActivity.class).setup().get();
        // Moving the clock 500 ms ahead lets a start that was posted with a delay run before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        started(shadowOf(main), IndicatHomePageActivity.class);
    }
}
