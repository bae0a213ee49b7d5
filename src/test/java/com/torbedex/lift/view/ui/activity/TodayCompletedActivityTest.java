/*
 * Tests the screen that lists who checked a habit in today. The screen is opened with a DetailId
 * extra. Users sign in one after another through ServerFixture and check in through RecordSteps,
 * so the list order can be set by the order of check-ins. open waits until listRequest is null.
 * row forces a measure and layout so RecyclerView binds its view holders before rows are read.
 * Follow buttons, and a follow made on a profile opened from a row, are checked through the row's
 * button text.
 */
package com.torbedex.lift.view.ui.activity;

import static com.torbedex.lift.ServerFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torbedex.lift.GroupSteps;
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
public class TodayCompletedActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();

    /** The signed-in user checks the habit in now, through the app's own request. */
    private static void checkToday(String habitId) throws InterruptedException {
        // The check time is the server's current time, so the check lands on the server's today.
        assertTrue(RecordSteps.check(habitId, UserSession.getInstance().getServerNowMillis(), 1).isSuccess());
    }

    /** The signed-in user joins "Run" and checks it in today; answers its id. */
    private String runToday() throws InterruptedException {
        // Joins as the signed-in user, checks in, and returns the habit's id so others can join
        // the same habit.
        String run = RecordSteps.join(fixture, "Run").Id;
        checkToday(run);
        return run;
    }

    private static TodayCompletedActivity open(String detailId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodayCompletedActivity.class)
                .putExtra("DetailId", detailId);
        TodayCompletedActivity screen = Robolectric.buildActivity(TodayCompletedActivity.class, intent).setup().get();
        // listRequest becomes null once the list request has finished, so the adapter is filled
        // when open returns.
        waitUntil(() -> screen.listRequest == null);
        return screen;
    }

    /** A user row as the list draws it now. */
    private static View row(TodayCompletedActivity screen, int position) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        // RecyclerView binds view holders only during layout, so without an exact 480 by 800
        // measure and layout, findViewHolderForAdapterPosition would have no holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsWhoCheckedTheHabitInTodayInTheOrderTheyCheckedIn() throws Exception {
        Store.User ann = fixture.signIn("ann@example.com", "secret", "Ann");
        // The first user joins first but checks in last. The expected order of the second user,
        // the third user, then the first shows that rows follow check-in time, not join order.
        String run = RecordSteps.join(fixture, "Run").Id;
        fixture.signIn("bob@example.com", "secret", "Bob");
        runToday();
        fixture.signIn("cal@example.com", "secret", "Cal");
        runToday();
        // signInAgain switches the session back to the first user, who then checks in last.
        GroupSteps.signInAgain(ann);
        checkToday(run);

        TodayCompletedActivity screen = open(run);

        assertEquals(screen.getString(R.string.completed_today_), HabitScreens.text(screen, R.id.tvTopTitle));
        assertEquals(3, screen.adapter.getItemCount());
        assertEquals("Bob", HabitScreens.text(row(screen, 0), R.id.tvName));
        assertEquals("Cal", HabitScreens.text(row(screen, 1), R.id.tvName));
        assertEquals("Ann", HabitScreens.text(row(screen, 2), R.id.tvName));
        // With rows present, the empty view is hidden.
        assertEquals(View.GONE, screen.findViewById(android.R.id.empty).getVisibility());
    }

    @Test
    public void aHabitNobodyCheckedInTodayShowsTheEmptyView() throws Exception {
        fixture.signIn("ann@example.com", "secret", "Ann");
        String meditate = RecordSteps.join(fixture, "Meditate").Id;
        // Checking in one DAY before the server's now leaves nobody checked in today.
        assertTrue(RecordSteps.check(meditate,
                UserSession.getInstance().getServerNowMillis() - RecordSteps.DAY, 1).isSuccess());

        TodayCompletedActivity screen = open(meditate);

        assertEquals(View.VISIBLE, screen.findViewById(android.R.id.empty).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void aRowsButtonFollowsThatUser() throws Exception {
        Store.User bob = fixture.signIn("bob@example.com", "secret", "Bob");
        String run = runToday();
        Store.User ann = fixture.signIn("ann@example.com", "secret", "Ann");
        checkToday(RecordSteps.join(fixture, "Run").Id);
        TodayCompletedActivity screen = open(run);
        // Row 1 is the viewer's own check-in, made second, and its follow button is invisible.
        assertEquals(View.INVISIBLE, row(screen, 1).findViewById(R.id.tvAdd).getVisibility());

        row(screen, 0).findViewById(R.id.tvAdd).performClick();
        // actionRequest becomes null once the follow request has answered.
        waitUntil(() -> screen.actionRequest == null);

        synchronized (fixture.server.store) {
            assertTrue(fixture.server.store.following(ann).contains(bob.userId));
        }
        // After following, the row's button shows the string for cancelling a follow.
        assertEquals(screen.getString(R.string.attention_cancle), HabitScreens.text(row(screen, 0), R.id.tvAdd));
    }

    @Test
    public void aFollowOnTheProfileOpenedFromARowShowsOnTheRow() throws Exception {
        fixture.signIn("bob@example.com", "secret", "Bob");
        String run = runToday();
        fixture.signIn("ann@example.com", "secret", "Ann");
        TodayCompletedActivity screen = open(run);

        row(screen, 0).findViewById(R.id.ivAvatar).performClick();
        // A one-element array receives the intent GroupScreens.open started, which returnResult
        // needs later.
        Intent[] started = new Intent[1];
        PersonalActivity profile = GroupScreens.open(screen, PersonalActivity.class, started);
        // the profile's detail reply carries the relation, so it is awaited before the follow
        waitUntil(() -> profile.userInfoRequest == null);
        profile.findViewById(R.id.btnTopRightBtn).performClick();
        waitUntil(() -> profile.followRequest == null);
        profile.onBackPressed();
        // Hands the profile's result back to the list screen, which then updates the row it was
        // opened from.
        GroupScreens.returnResult(screen, started[0], profile);

        assertEquals(screen.getString(R.string.attention_cancle), HabitScreens.text(row(screen, 0), R.id.tvAdd));
    }
}
