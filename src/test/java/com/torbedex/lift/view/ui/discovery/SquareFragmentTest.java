/*
 * Tests the square screen's hot tab and nearby tab, using records made in setup by Bob and Carl
 * and viewed after Ann signs in last. Helpers find a tab once its first page has loaded and find
 * the row or first record of an author's group. Other helpers read checks, praises and comments
 * straight from the server store under its monitor. The tests cover praising, replying to and
 * deleting comments, filtering by distance, paging with no duplicates, and pausing the screen
 * mid-load without a toast.
 */
package com.torbedex.lift.view.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.baidu.location.LocationClient;
import com.torbedex.lift.GroupSteps;
import com.torbedex.lift.LocationManager;
import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.view.model.bean.SquareInfo;
import com.torbedex.lift.view.ui.SquareRecords;
import com.torbedex.lift.view.ui.activity.PersonalActivity;
import com.torbedex.lift.view.ui.activity.SquareNewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import java.util.concurrent.CountDownLatch;

/** The square's tabs: records made by Bob (in Shanghai) and Carl (in Beijing), seen by Ann. */
@RunWith(RobolectricTestRunner.class)
public class SquareFragmentTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();
    private SquareRecords records;
    private Store.User bob;
    private Store.User ann;
    /**
     * The ids of Bob's record and of his own comment on it, checked against the store later.
     */
    private String bobsRecord;
    private String bobsComment;

    @Before
    public void makeRecords() throws Exception {
        records = new SquareRecords(fixture);
        bob = fixture.signIn("bob@example.com", "secret", "Bob");
        // Each record call takes a habit id, a day number (as the paging test's loop names it), a
        // message and a latitude and longitude; Bob's record is placed in Shanghai.
        bobsRecord = records.record(records.habitIds().get(0), 0, "Up at six", 31.23, 121.47);
        bobsComment = SquareRecords.comment(bobsRecord, "First!");
        fixture.signIn("carl@example.com", "secret", "Carl");
        records.record(records.habitIds().get(1), 0, "Read a chapter", 39.90, 116.40);
        // Ann signs in last, so every screen the tests open is hers.
        ann = fixture.signIn("ann@example.com", "secret", "Ann");
    }

    private static SquareNewActivity open() {
        return Robolectric.buildActivity(SquareNewActivity.class).setup().get();
    }

    /** The tab of the type once its first page is in. */
    private static SquareFragment loaded(SquareNewActivity activity, final int type) {
        // A one-slot array lets the lambda hand out the tab it found.
        final SquareFragment[] tab = new SquareFragment[1];
        ServerFixture.waitUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof SquareFragment && ((SquareFragment) f).type == type) {
                    tab[0] = (SquareFragment) f;
                }
            }
            // Ready only when the adapter exists, the page request has been cleared and at least
            // one group is listed; an empty result never meets this.
            return tab[0] != null && tab[0].adapter != null && tab[0].squareTask == null && tab[0].adapter.getCount() > 0;
        });
        return tab[0];
    }

    /** The row of the author's group, as the list shows it. */
    private static View rowOf(SquareFragment tab, Store.User author) {
        for (int i = 0; i < tab.adapter.groups.size(); i++) {
            // Groups are matched by the author of their first record, and the first match wins.
            if (tab.adapter.groups.get(i).get(0).GenUser.equals(author.userId)) {
                // Builds a fresh row for that group position, so clicks act on the current data.
                return tab.adapter.getView(i, null, tab.listView.getRefreshableView());
            }
        }
        throw new AssertionError("no row of " + author.nickName);
    }

    private static SquareInfo infoOf(SquareFragment tab, Store.User author) {
        for (ArrayList<SquareInfo> group : tab.adapter.groups) {
            if (group.get(0).GenUser.equals(author.userId)) {
                return group.get(0);
            }
        }
        throw new AssertionError("no record of " + author.nickName);
    }

    @Test
    public void hotTabShowsTheRecordsPraisesOneAndOpensItsAuthor() {
        SquareNewActivity activity = open();
        SquareFragment hot = loaded(activity, 0);
        // The two authors give two groups.
        assertEquals(2, hot.adapter.groups.size());
        final SquareInfo info = infoOf(hot, bob);
        assertEquals("Up at six", info.UserMsg);

        rowOf(hot, bob).findViewById(R.id.tvPraise).performClick();
        // IsPraise turns 1 when the reply arrives; the count and the store are checked only after
        // that.
        ServerFixture.waitUntil(() -> info.IsPraise == 1);

        assertEquals(1, info.PraiseCount);
        synchronized (fixture.server.store) {
            assertEquals(1, praisesOf(bobsRecord));
        }
        // The avatar starts the author's PersonalActivity.
        rowOf(hot, bob).findViewById(R.id.ivAvatar).performClick();
        assertEquals(PersonalActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void repliesToAStrangersCommentAndDeletesOnlyTheOwnReply() {
        SquareNewActivity activity = open();
        SquareFragment hot = loaded(activity, 0);
        final SquareInfo info = infoOf(hot, bob);

        // Bob's comment: no delete for Ann, the input opens as a reply to him
        ViewGroup comments = (ViewGroup) rowOf(hot, bob).findViewById(R.id.linearLayout2);
        // Ann did not write this comment, so tapping it shows no confirm dialog and opens the
        // comment popup instead.
        comments.getChildAt(0).performClick();
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(latest == null || !latest.isShowing());
        assertTrue(hot.commentPopup.isShowing());
        View input = hot.commentPopup.getContentView();
        ((EditText) input.findViewById(R.id.etInput)).setText("Well done");
        input.findViewById(R.id.tvSend).performClick();
        // Bob's comment plus Ann's reply makes 2.
        ServerFixture.waitUntil(() -> info.CommentCount == 2);
        synchronized (fixture.server.store) {
            // The reply is stored second, with Ann as sender, Bob as receiver and Bob's comment as
            // replyId.
            Store.Comment reply = commentsOf(bobsRecord).get(1);
            assertEquals(ann, reply.sender);
            assertEquals(bob, reply.receiver);
            assertEquals(bobsComment, reply.replyId);
        }

        // Ann's reply (shown first) asks to be deleted
        comments = (ViewGroup) rowOf(hot, bob).findViewById(R.id.linearLayout2);
        comments.getChildAt(0).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the dialog deletes the reply, so only Bob's comment remains.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ServerFixture.waitUntil(() -> info.CommentCount == 1);
        synchronized (fixture.server.store) {
            assertEquals(1, commentsOf(bobsRecord).size());
            assertEquals(bobsComment, commentsOf(bobsRecord).get(0).id);
        }
    }

    @Test
    public void nearbyTabShowsOnlyTheRecordsWithinRange() {
        // Puts the device near Bob's record in Shanghai, with Carl's in Beijing out of range;
        // requesting the location and settling stores it before the screen opens.
        LocationClient.setTestLocation(31.20, 121.50, "Shanghai", "Shanghai", "Huangpu");
        LocationManager.getInstance(RuntimeEnvironment.getApplication()).requestLocation();
        ServerFixture.settle();
        SquareNewActivity activity = open();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);

        SquareFragment nearby = loaded(activity, 2);

        assertEquals(1, nearby.adapter.groups.size());
        SquareInfo info = nearby.adapter.groups.get(0).get(0);
        assertEquals(bob.userId, info.GenUser);
        // Bob's record is close but not at the device's point, so its Distance is above 0 and
        // below 10.
        assertTrue(info.Distance > 0 && info.Distance < 10);
    }

    @Test
    public void loadingMorePagesBringsEachRecordOnce() throws Exception {
        GroupSteps.signInAgain(bob);
        // Bob adds 22 more records, giving 24 in all with the two from setup.
        for (int day = 1; day <= 22; day++) {
            records.record(records.habitIds().get(0), day, null, 0, 0);
        }
        GroupSteps.signInAgain(ann);
        SquareNewActivity activity = open();
        final SquareFragment hot = loaded(activity, 0);
        // The first page holds 20 records, so more remain.
        assertEquals(20, count(hot));
        assertFalse(hot.noMoreData);

        hot.listView.footer.container.performClick();
        // A count above 20 means the second page was added to the first, not put in its place.
        ServerFixture.waitUntil(() -> hot.squareTask == null && count(hot) > 20);

        // Collecting GenIds into a set: 24 distinct ids for 24 records means no record came twice.
        Set<String> ids = new HashSet<String>();
        for (ArrayList<SquareInfo> group : hot.adapter.groups) {
            for (SquareInfo info : group) {
                ids.add(info.GenId);
            }
        }
        assertEquals(24, count(hot));
        assertEquals(24, ids.size());
        assertTrue(hot.noMoreData);
    }

    private static int count(SquareFragment tab) {
        // Adds up the group sizes, since one group can hold several records.
        int n = 0;
        for (ArrayList<SquareInfo> group : tab.adapter.groups) {
            n += group.size();
        }
        return n;
    }

    private Store.Check check(String genId) {
        // Searches every user's joined habits for the check with this GenId; callers hold the
        // store's monitor.
        for (Store.User u : fixture.server.store.users.values()) {
            for (Store.MyHabit mh : fixture.server.store.joinedBy(u).values()) {
                for (Store.Check ck : mh.checks.values()) {
                    if (ck.genId.equals(genId)) {
                        return ck;
                    }
                }
            }
        }
        throw new AssertionError("no record " + genId);
    }

    private int praisesOf(String genId) {
        return check(genId).praises.size();
    }

    private java.util.List<Store.Comment> commentsOf(String genId) {
        return check(genId).comments;
    }

    @Test
    public void leavingWhileTheSquareLoadsShowsNoError() {
        // Holds the getZoneMsgs reply so that it arrives only after the activity is paused.
        CountDownLatch reply = fixture.hold("Zone", "getZoneMsgs");
        ActivityController<SquareNewActivity> controller = Robolectric.buildActivity(SquareNewActivity.class).setup();
        // Clears earlier toasts, so any toast the late reply shows would be the latest one.
        ShadowToast.reset();
        controller.pause();
        reply.countDown();
        // settle lets the released reply be handled before the check.
        ServerFixture.settle();
        assertNull(ShadowToast.getLatestToast());
    }
}
