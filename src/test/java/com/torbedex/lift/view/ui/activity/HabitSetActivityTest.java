/*
 * Checks that a setting switched off in HabitSetActivity changes what a later join does in
 * IntroduceActivity. The test saves the setting first, then opens a habit's detail screen against
 * the server from ServerFixture and joins it there. The server must record the join, the screen
 * must show the check-in tip as a toast, and no further screen may start; in
 * IntroduceActivityTest, by contrast, HabitSetActivity is started after a join.
 */
package com.torbedex.lift.view.ui.activity;

import static com.torbedex.lift.ServerFixture.waitUntil;
import static com.torbedex.lift.view.ui.activity.HabitScreens.habitNamed;
import static com.torbedex.lift.view.ui.activity.HabitScreens.joined;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.HabitMyself;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HabitSetActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void turnedOffItNoLongerFollowsAJoinAndTheCheckInTipShowsInstead() {
        Store.User ann = fixture.signIn("ann@example.com", "secret", "Ann");
        HabitMyself joinedBefore = new HabitMyself();
        joinedBefore.Id = "1";
        joinedBefore.Name = "Read";
        // Stored before the screen is built: setup() runs the whole start-up at once, so an object
        // the screen takes from the holder while starting must already be there.
        TempObjectHolder.putObject(41, joinedBefore);
        HabitSetActivity settings = Robolectric.buildActivity(HabitSetActivity.class).setup().get();
        settings.findViewById(R.id.linearLayout3).performClick();
        // One click selects the row's icon; the top-right button must then save this state before
        // the detail screen is opened.
        assertTrue(settings.findViewById(R.id.ivIcon).isSelected());
        settings.findViewById(R.id.btnTopRightBtn).performClick();
        // Finishing shows the save is complete, so the detail screen opened next sees the new
        // setting.
        assertTrue(settings.isFinishing());

        Store.Habit run = habitNamed(fixture, "Run");
        Intent intent = new Intent(app, IntroduceActivity.class).putExtra("Id", run.id)
                .putExtra("NowTicks", UserSession.getInstance().getServerNowMillis());
        IntroduceActivity detail = Robolectric.buildActivity(IntroduceActivity.class, intent).setup().get();
        // Waits for the habit to load from the server, so the add tap acts on a filled-in screen.
        waitUntil(() -> detail.habitDesc != null);
        detail.findViewById(R.id.tvAdd).performClick();
        waitUntil(() -> app.getString(R.string.check_in_tip).equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(joined(fixture, ann, run.id));
        // Null means no screen at all was started, so HabitSetActivity did not follow the join.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
