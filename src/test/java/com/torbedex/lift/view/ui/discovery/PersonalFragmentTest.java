/*
 * Checks the personal tab after Ann joins and checks in Run, follows Bob and is followed back. The
 * tab's adapter shows her name, a count of one for her records, fans and followed users, and her
 * check-in record. Tapping the habit grid switch lists her habit instead. Tapping the settings
 * icon starts SettingActivity.
 */
package com.torbedex.lift.view.ui.discovery;

import static com.torbedex.lift.ServerFixture.waitUntil;
import static com.torbedex.lift.view.ui.activity.HabitScreens.started;
import static com.torbedex.lift.view.ui.activity.HabitScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.torbedex.lift.PeopleSteps;
import com.torbedex.lift.R;
import com.torbedex.lift.RecordSteps;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.ui.activity.FragmentMainActivity;
import com.torbedex.lift.view.ui.activity.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();

    @Test
    public void showsMyProfileCountersRecordsAndHabits() throws Exception {
        Store.User bob = fixture.addUser("bob@example.com", "secret", "Bob");
        Store.User ann = fixture.signIn("ann@example.com", "secret", "Ann");
        String run = RecordSteps.join(fixture, "Run").Id;
        RecordSteps.check(run, UserSession.getInstance().getServerNowMillis(), 1);
        PeopleSteps.follow(bob, 1);
        // Bob's follow of Ann is written straight into the store under its monitor, which gives
        // Ann one fan.
        synchronized (fixture.server.store) {
            fixture.server.store.following(bob).add(ann.userId);
        }

        FragmentMainActivity main = Robolectric.buildActivity(FragmentMainActivity.class).setup().get();
        // Clicks the bottom-bar entry of this tab; the fragment is added later, so the test waits
        // for its tag.
        main.findViewById(R.id.relativeLayout2).performClick();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("自己") != null);
        PersonalFragment me = (PersonalFragment) main.getSupportFragmentManager().findFragmentByTag("自己");
        // Waits for one record, for the habit request to end (habitsTask cleared) and for the
        // session's system message count to reach 1 before reading rows.
        waitUntil(() -> me.records.size() == 1 && me.habitsTask == null
                && UserSession.getInstance().userInfo.SysMsgCount == 1);
        ListView list = me.getView().findViewById(R.id.listview);

        // Row 0 is the profile header, row 1 the counters, row 2 the grid switch and row 3 the
        // first record.
        assertEquals("Ann", text(me.adapter.getView(0, null, list), R.id.tvName));
        assertEquals("1", text(me.adapter.getView(1, null, list), R.id.tvRecord));
        assertEquals("1", text(me.adapter.getView(1, null, list), R.id.tvFans));
        assertEquals("1", text(me.adapter.getView(1, null, list), R.id.tvAttention));
        assertEquals("#Run 签到", text(me.adapter.getView(3, null, list), R.id.tvName));

        // the habit grid
        me.adapter.getView(2, null, list).findViewById(R.id.view_2).performClick();
        waitUntil(() -> me.adapter.getMyselfCount() == 1);
        assertEquals("Run", text(me.adapter.getView(3, null, list), R.id.tvName));

        me.getView().findViewById(R.id.ivSet).performClick();
        started(shadowOf(main), SettingActivity.class);
    }
}
