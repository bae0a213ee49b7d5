/*
 * Walks the add-friends screen against the stub server. Seventeen "Sam" users and Bob are
 * suggested. A search for "sam" fills one page of 15, and a footer click loads the remaining 2.
 * The first result's add button follows that user on the server, and a row tap opens
 * PersonalActivity with the user passed in TempObjectHolder under key 9. Each step waits for the
 * screen's task field to return to null.
 */
package com.torbedex.lift.view.ui.activity;

import static com.torbedex.lift.ServerFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.bean.FollowInfo;
import com.torbedex.lift.view.model.bean.FriendUserBasicInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AddFriendsActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();

    @Test
    public void suggestsUsersSearchesInPagesFollowsAndOpensAProfile() {
        fixture.addUser("bob@example.com", "secret", "Bob");
        for (int i = 1; i <= 17; i++) {
            fixture.addUser("sam" + i + "@example.com", "secret", "Sam " + i);
        }
        Store.User ann = fixture.signIn("ann@example.com", "secret", "Ann");
        AddFriendsActivity screen = Robolectric.buildActivity(AddFriendsActivity.class).setup().get();
        waitUntil(() -> screen.loadTask == null);
        // 18 rows are expected: Bob plus the 17 Sams.
        assertEquals(18, HabitScreens.rows(screen.listView));

        GroupScreens.search(screen, "sam");
        // The first search page is expected to hold 15 results.
        waitUntil(() -> screen.searchTask == null && screen.searchResults.size() == 15);
        screen.listView.footer.container.performClick();
        waitUntil(() -> screen.searchTask == null && screen.searchResults.size() == 17);
        Set<String> found = new HashSet<String>();
        for (FollowInfo f : screen.searchResults) {
            found.add(f.UserId);
        }
        // Seventeen distinct ids show the second page added only users not already found.
        assertEquals(17, found.size());
        assertEquals(17, HabitScreens.rows(screen.listView));

        // follow the first one found
        FollowInfo first = screen.searchResults.get(0);
        HabitScreens.row(screen.listView, 0).findViewById(R.id.tvAdd).performClick();
        waitUntil(() -> screen.followTask == null);
        // Relation becomes 1 once the follow request succeeds.
        assertEquals(1, first.Relation);
        // The store is read while holding its lock, the same lock taken when reading it elsewhere
        // in these tests.
        synchronized (fixture.server.store) {
            assertTrue(fixture.server.store.following(ann).contains(first.UserId));
        }

        // a tap on the row opens the profile
        screen.listView.getRefreshableView().performItemClick(null, 1, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first.UserId, ((FriendUserBasicInfo) TempObjectHolder.takeObject(9)).UserId);
    }
}
