/*
 * Runs the discovery tab of FragmentMainActivity under Robolectric. Bob creates a group that
 * invites Ann, which leaves a notice for her. The groups dot on the tab stays hidden until the
 * first poll runs. After that, each entry row of the tab starts its own activity. The main looper
 * is driven by hand, so the tab switch and the poll happen only when the test says.
 */
package com.torbedex.lift.view.ui.discovery;

import static com.torbedex.lift.view.ui.activity.HabitScreens.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.torbedex.lift.GroupSteps;
import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.view.ui.activity.AddFriendsActivity;
import com.torbedex.lift.view.ui.activity.FragmentMainActivity;
import com.torbedex.lift.view.ui.activity.GroupHomePageActivity;
import com.torbedex.lift.view.ui.activity.SquareNewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The Discovery tab of the main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own
     * ServerFixture with its own users and groups.
     */
    @Rule
    public final ServerFixture fixture = new ServerFixture();

    @Test
    public void aGroupNoticeDotsTheGroupsAfterThePollAndTheEntriesOpenTheirScreens() throws Exception {
        // Ann is only added here, not signed in, so Bob can sign in and invite her by user id.
        Store.User ann = fixture.addUser("ann@example.com", "secret", "Ann");
        fixture.signIn("bob@example.com", "secret", "Bob");
        GroupSteps.createGroup(fixture, "Readers", "Read 30 minutes", ann.userId); // Bob's invitation: a notice for Ann
        // Switches the session back to Ann, so the screen built next polls for her notices and not
        // Bob's.
        GroupSteps.signInAgain(ann);

        FragmentMainActivity main = Robolectric.buildActivity(FragmentMainActivity.class).setup().get();
        // Clicks the bottom-bar entry of the discovery tab; idling the looper then runs the
        // fragment transaction, so findFragmentByTag can find the tab.
        main.findViewById(R.id.relativeLayout1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = main.getSupportFragmentManager().findFragmentByTag("发现").getView();
        View groupsDot = tab.findViewById(R.id.view_2);
        View squareDot = tab.findViewById(R.id.view_1);
        // The dot is hidden before any poll has run, so a later VISIBLE can only come from the
        // poll.
        assertEquals(View.GONE, groupsDot.getVisibility());

        // Moves the main looper's clock 3000 ms ahead so the scheduled poll fires; waitUntil then
        // waits for its reply to reach the view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000)); // the first poll
        ServerFixture.waitUntil(() -> groupsDot.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, squareDot.getVisibility()); // no new records of people Ann follows

        // The same shadow records every activity that main starts, so each click is checked in
        // turn.
        ShadowActivity shadow = shadowOf(main);
        tab.findViewById(R.id.linearLayout1).performClick();
        started(shadow, GroupHomePageActivity.class);
        tab.findViewById(R.id.linearLayout2).performClick();
        started(shadow, SquareNewActivity.class);
        tab.findViewById(R.id.btnTopRightBtn).performClick();
        started(shadow, AddFriendsActivity.class);
    }
}
