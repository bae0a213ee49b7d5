/*
 * Opens Bob's profile as Ann and checks three things. It shows his records and public habits, it
 * follows and unfollows him, and its fans counter opens his followers. The user is passed through
 * TempObjectHolder slot 9, which must be filled before the activity is built. In the adapter,
 * position 1 is the counter header, position 2 the tab bar and position 3 the first item, as the
 * lookups below use them. Each network step is awaited through a screen field, and follow state is
 * read from the server store under its lock.
 */
package com.torbedex.lift.view.ui.activity;

import static com.torbedex.lift.ServerFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.torbedex.lift.PeopleSteps;
import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.bean.FriendUserBasicInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();
    private Store.User bob;
    private Store.User ann;

    @Before
    public void setUp() throws Exception {
        bob = PeopleSteps.bobWithAPrivateHabit(fixture);
        ann = fixture.signIn("ann@example.com", "secret", "Ann");
    }

    /**
     * Reads the server's follow list rather than the button, so the asserts check what the server
     * stored.
     */
    private boolean annFollowsBob() {
        synchronized (fixture.server.store) {
            return fixture.server.store.following(ann).contains(bob.userId);
        }
    }

    @Test
    public void showsAnotherUsersRecordsAndHabitsAndFollowsThem() {
        FriendUserBasicInfo user = new FriendUserBasicInfo();
        user.UserId = bob.userId;
        user.NickName = "Bob";
        TempObjectHolder.putObject(9, user);
        PersonalActivity screen = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.listview);
        // Records and habits load separately, so both must be done before the header counts are
        // read.
        waitUntil(() -> screen.habitRecords.size() == 1 && screen.habitsLoaded);
        assertEquals("Run", screen.habitRecords.get(0).HabitName);
        assertEquals("1", HabitScreens.text(screen.adapter.getView(1, null, list), R.id.tvRecord));

        // the habits tab leaves out the private habit
        screen.adapter.getView(2, null, list).findViewById(R.id.view_2).performClick();
        // Index 1 of loadedFlags belongs to the habits tab opened by the click on view_2.
        waitUntil(() -> screen.loadedFlags[1]);
        assertEquals(1, screen.habitsMyself.size());
        assertEquals("Run", HabitScreens.text(screen.adapter.getView(3, null, list), R.id.tvName));

        // follow, then unfollow
        Button follow = (Button) screen.findViewById(R.id.btnTopRightBtn);
        follow.performClick();
        // followRequest is cleared when the follow call finishes, and the button label and the
        // fans count change at that point.
        waitUntil(() -> screen.followRequest == null);
        assertTrue(annFollowsBob());
        assertEquals(screen.getString(R.string.attention_cancle), follow.getText().toString());
        // Bob's fans count reads 1 once Ann follows him.
        assertEquals("1", HabitScreens.text(screen.adapter.getView(1, null, list), R.id.tvFans));
        follow.performClick();
        waitUntil(() -> screen.followRequest == null);
        assertFalse(annFollowsBob());
        assertEquals(screen.getString(R.string.attention), follow.getText().toString());

        // the fans counter opens Bob's followers
        screen.adapter.getView(1, null, list).findViewById(R.id.linearLayout2).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FollowActivity.class.getName(), next.getComponent().getClassName());
        // Action 1 and FriendID tell FollowActivity to list Bob's followers.
        assertEquals(1, next.getIntExtra("Action", -1));
        assertEquals(bob.userId, next.getStringExtra("FriendID"));
    }
}
