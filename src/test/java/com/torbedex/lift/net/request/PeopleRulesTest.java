package com.torbedex.lift.net.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torbedex.lift.PeopleSteps;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.RecordingCallback;
import com.torbedex.lift.net.response.IHabitOtherRes;
import com.torbedex.lift.net.response.IHabitRecordRes;
import com.torbedex.lift.net.response.IKeySearchUserRes;
import com.torbedex.lift.net.response.IUserDetailRes;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.view.model.bean.FollowInfo;
import com.torbedex.lift.view.model.bean.HabitMyself;
import com.torbedex.lift.view.model.bean.HabitRecord;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The rules the people screens rest on, through the app's own requests. */
@RunWith(RobolectricTestRunner.class)
public class PeopleRulesTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();

    private static IUserDetailRes profile(String userId) throws InterruptedException {
        RecordingCallback<IUserDetailRes> cb = new RecordingCallback<IUserDetailRes>();
        new UserDetailRequest(RuntimeEnvironment.getApplication(), cb, userId).execute();
        assertEquals(CallbackStatus.COMPLETED, cb.await().status);
        assertTrue(cb.response.isSuccess());
        return cb.response;
    }

    @Test
    public void followingTwiceKeepsOneFollow() throws Exception {
        Store.User bob = fixture.addUser("bob@example.com", "secret", "Bob");
        Store.User ann = fixture.signIn("ann@example.com", "secret", "Ann");

        assertTrue(PeopleSteps.follow(bob, 1).isSuccess());
        assertTrue(PeopleSteps.follow(bob, 1).isSuccess());

        assertEquals(Arrays.asList(bob.userId), PeopleSteps.listIds(null, 0));
        assertEquals(Arrays.asList(ann.userId), PeopleSteps.listIds(bob.userId, 1));
        assertEquals(1, profile(bob.userId).Value.NegativeCount);
        assertEquals(1, profile(bob.userId).Value.Relation);
        assertEquals(1, profile(null).Value.PositiveCount);
    }

    @Test
    public void unfollowingRemovesTheFollowFromBothLists() throws Exception {
        Store.User bob = fixture.addUser("bob@example.com", "secret", "Bob");
        fixture.signIn("ann@example.com", "secret", "Ann");
        assertTrue(PeopleSteps.follow(bob, 1).isSuccess());

        assertTrue(PeopleSteps.follow(bob, 4).isSuccess());

        assertEquals(Collections.emptyList(), PeopleSteps.listIds(null, 0));
        assertEquals(Collections.emptyList(), PeopleSteps.listIds(bob.userId, 1));
        assertEquals(0, profile(bob.userId).Value.NegativeCount);
        assertEquals(0, profile(bob.userId).Value.Relation);
    }

    @Test
    public void aPrivateHabitDoesNotShowOnAnotherUsersPage() throws Exception {
        Store.User bob = PeopleSteps.bobWithAPrivateHabit(fixture);
        fixture.signIn("ann@example.com", "secret", "Ann");

        RecordingCallback<IHabitOtherRes> habits = new RecordingCallback<IHabitOtherRes>();
        new HabitOtherRequest(RuntimeEnvironment.getApplication(), habits, bob.userId).execute();
        assertTrue(habits.await().response.isSuccess());
        List<String> names = new ArrayList<String>();
        for (HabitMyself h : habits.response.Value) {
            names.add(h.Name);
        }
        assertEquals(Arrays.asList("Run"), names);

        RecordingCallback<IHabitRecordRes> records = new RecordingCallback<IHabitRecordRes>();
        new HabitRecordRequest(RuntimeEnvironment.getApplication(), records, bob.userId, null).execute();
        assertTrue(records.await().response.isSuccess());
        names.clear();
        for (HabitRecord r : records.response.Value) {
            names.add(r.HabitName);
        }
        assertEquals(Arrays.asList("Run"), names);
        assertEquals(1, profile(bob.userId).Value.SysMsgCount);
    }

    @Test
    public void searchPagesReturnEachUserOnce() throws Exception {
        for (int i = 1; i <= 20; i++) {
            fixture.addUser("sam" + i + "@example.com", "secret", "Sam " + i);
        }
        fixture.signIn("ann@example.com", "secret", "Ann");

        Set<String> found = new HashSet<String>();
        int rows = 0;
        for (int offset : new int[] { 0, 15 }) {
            RecordingCallback<IKeySearchUserRes> cb = new RecordingCallback<IKeySearchUserRes>();
            new KeySearchUserRequest(RuntimeEnvironment.getApplication(), cb, "sam", offset).execute();
            assertTrue(cb.await().response.isSuccess());
            assertEquals(20, cb.response.TotalRecord);
            for (FollowInfo f : cb.response.mList) {
                found.add(f.UserId);
                rows++;
            }
        }
        assertEquals(20, rows);
        assertEquals(20, found.size());
    }
}
