/*
 * Tests the people list screen in two of its modes, picked by the "Action" extra. Mode 0 lists
 * whom the user follows, in pages, with an unfollow button on each row. Mode 2 lists who praised
 * the check-in whose id is in "FriendID". open builds the screen and waits for its first load,
 * loadTask, to finish.
 */
package com.torbedex.lift.view.ui.activity;

import static com.torbedex.lift.ServerFixture.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.torbedex.lift.R;
import com.torbedex.lift.RecordSteps;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.view.model.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FollowActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();

    private static FollowActivity open(int action, String friendId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowActivity.class)
                .putExtra("Action", action).putExtra("FriendID", friendId);
        FollowActivity screen = Robolectric.buildActivity(FollowActivity.class, intent).setup().get();
        waitUntil(() -> screen.loadTask == null);
        return screen;
    }

    @Test
    public void listsWhomIFollowInPagesAndUnfollowsFromTheList() throws Exception {
        Store.User ann = fixture.signIn("ann@example.com", "secret", "Ann");
        synchronized (fixture.server.store) {
            // Sixteen followed users are one more than the first page shows, so a second page is
            // needed.
            for (int i = 1; i <= 16; i++) {
                Store.User u = fixture.server.store.newUser();
                u.nickName = "Friend " + i;
                fixture.server.store.following(ann).add(u.userId);
            }
        }
        FollowActivity screen = open(0, null);
        assertEquals(screen.getString(R.string.follow_peer), HabitScreens.text(screen, R.id.tvTopTitle));
        // The first page shows 15 of the 16.
        assertEquals(15, HabitScreens.rows(screen.listView));

        // Clicking the footer loads the next page; the wait ends only when loading is done and all
        // 16 are held.
        screen.listView.footer.container.performClick();
        waitUntil(() -> screen.loadTask == null && screen.follows.size() == 16);
        // Row index 15 is the sixteenth user, the only one on the second page.
        assertEquals("Friend 16", HabitScreens.text(HabitScreens.row(screen.listView, 15), R.id.tvName));

        // The row's tvAdd unfollows. Relation becomes 0, the button shows the follow text again,
        // and the server drops one follow, leaving 15.
        HabitScreens.row(screen.listView, 0).findViewById(R.id.tvAdd).performClick();
        waitUntil(() -> screen.actionTask == null);
        assertEquals(0, screen.follows.get(0).Relation);
        assertEquals(screen.getString(R.string.attention),
                HabitScreens.text(HabitScreens.row(screen.listView, 0), R.id.tvAdd));
        synchronized (fixture.server.store) {
            assertEquals(15, fixture.server.store.following(ann).size());
        }
    }

    @Test
    public void listsWhoPraisedARecord() throws Exception {
        fixture.signIn("ann@example.com", "secret", "Ann");
        String run = RecordSteps.join(fixture, "Run").Id;
        String genId = RecordSteps.check(run, UserSession.getInstance().getServerNowMillis(), 1).Value.GenId;
        Store.User bob = fixture.addUser("bob@example.com", "secret", "Bob");
        synchronized (fixture.server.store) {
            // Bob's praise goes straight into the store on every check of every habit Ann joined,
            // which here is the single check-in made above.
            for (Store.MyHabit mh : fixture.server.store.joinedBy(fixture.server.store.userByAccount("ann@example.com")).values()) {
                for (Store.Check ck : mh.checks.values()) {
                    ck.praises.put(bob.userId, Store.now());
                }
            }
        }

        // Mode 2 takes the check-in's GenId in the "FriendID" extra.
        FollowActivity screen = open(2, genId);

        assertEquals(screen.getString(R.string.follow_praise), HabitScreens.text(screen, R.id.tvTopTitle));
        assertEquals(1, HabitScreens.rows(screen.listView));
        assertEquals("Bob", HabitScreens.text(HabitScreens.row(screen.listView, 0), R.id.tvName));
    }
}
