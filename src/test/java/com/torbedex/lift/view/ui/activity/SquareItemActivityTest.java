/*
 * Fetches the square feed and feeds it to SquareItemActivity. In @Before, one user writes a record
 * with four comments and then a second user signs in, so the feed is fetched and the praise given
 * by the viewer. The feed result goes in through TempObjectHolder slot 10. The test then drives
 * the adapter's row directly: "more" loads the older comment, praise sets IsPraise, and back
 * returns result code 999.
 */
package com.torbedex.lift.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.net.RecordingCallback;
import com.torbedex.lift.net.request.SquareRequest;
import com.torbedex.lift.net.response.ISquareRes;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.bean.SquareInfo;
import com.torbedex.lift.view.ui.SquareRecords;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A list of records (a group of the square): Bob's record with four of his comments, seen by Ann. */
@RunWith(RobolectricTestRunner.class)
public class SquareItemActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();

    @Before
    public void makeRecord() throws Exception {
        SquareRecords records = new SquareRecords(fixture);
        fixture.signIn("bob@example.com", "secret", "Bob");
        // The record is written while its author is signed in, and each comment follows in order
        // "Note 1" to "Note 4".
        String genId = records.record(records.habitIds().get(0), 0, "Up at six", 31.23, 121.47);
        for (int i = 1; i <= 4; i++) {
            SquareRecords.comment(genId, "Note " + i);
        }
        // The viewer signs in last, so every request in the test runs as the viewer.
        fixture.signIn("ann@example.com", "secret", "Ann");
    }

    @Test
    public void loadsTheOlderCommentsAndPraisesAndReportsTheChange() throws Exception {
        RecordingCallback<ISquareRes> feed = new RecordingCallback<ISquareRes>();
        // await() blocks until the callback has the reply, and its Value is the feed handed to the
        // screen.
        new SquareRequest(RuntimeEnvironment.getApplication(), feed, null, 0, null).execute();
        TempObjectHolder.putObject(10, feed.await().response.Value);
        SquareItemActivity activity = Robolectric.buildActivity(SquareItemActivity.class).setup().get();
        final SquareInfo info = activity.adapter.items.get(0);
        // The feed carries three of the four comments, which leaves one for tvMore to fetch.
        assertEquals(3, info.CommentList.size());

        // With a null convertView, getView builds a fresh row bound to item 0. Its clicks change
        // the same SquareInfo that info refers to, which is why the waits can watch info.
        View row = activity.adapter.getView(0, null, activity.listView);
        row.findViewById(R.id.tvMore).performClick();
        ServerFixture.waitUntil(() -> info.CommentList.size() == 4);
        row.findViewById(R.id.tvPraise).performClick();
        ServerFixture.waitUntil(() -> info.IsPraise == 1);

        // Index 3 is the comment added after the three already shown: "Note 1", the oldest.
        assertEquals("Note 1", info.CommentList.get(3).Msg);
        assertEquals(1, info.PraiseCount);
        activity.onBackPressed();
        // Going back after the comments and praise changed returns result code 999.
        assertEquals(999, shadowOf(activity).getResultCode());
    }
}
