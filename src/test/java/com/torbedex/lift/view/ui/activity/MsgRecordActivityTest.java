/*
 * Checks that MsgRecordActivity pages through one user's records. Bob makes twelve records, one
 * for each day 0–11, on his first habit. Ann then opens the screen with Bob's UserId as an extra.
 * The first load shows 10 records, and a click on the footer loads the remaining 2. Praising the
 * first record must update that record's own SquareInfo.
 */
package com.torbedex.lift.view.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.view.model.bean.SquareInfo;
import com.torbedex.lift.view.ui.SquareRecords;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** One user's records: Bob checked in on twelve days; Ann reads them. */
@RunWith(RobolectricTestRunner.class)
public class MsgRecordActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();
    private Store.User bob;

    @Before
    public void makeRecords() throws Exception {
        SquareRecords records = new SquareRecords(fixture);
        bob = fixture.signIn("bob@example.com", "secret", "Bob");
        for (int day = 0; day < 12; day++) {
            records.record(records.habitIds().get(0), day, null, 0, 0);
        }
        fixture.signIn("ann@example.com", "secret", "Ann");
    }

    @Test
    public void showsTheUsersRecordsPageByPageAndPraisesOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgRecordActivity.class).putExtra("UserId", bob.userId);
        final MsgRecordActivity activity = Robolectric.buildActivity(MsgRecordActivity.class, intent).setup().get();
        // recordsRequest is null only when no load is in flight, so together with the size check
        // the page is complete.
        ServerFixture.waitUntil(() -> activity.recordsRequest == null && activity.records.size() == 10);

        activity.listView.footer.container.performClick();
        // With 12 records and pages of 10, the second page adds exactly 2.
        ServerFixture.waitUntil(() -> activity.recordsRequest == null && activity.records.size() == 12);
        final SquareInfo first = activity.records.get(0);
        // Row 0 is built straight from the adapter, so the click reaches the praise handler bound
        // to records.get(0).
        activity.adapter.getView(0, null, activity.listView.getRefreshableView()).findViewById(R.id.tvPraise).performClick();
        ServerFixture.waitUntil(() -> first.IsPraise == 1);

        // Collecting GenIds in a set catches a record that comes back on both pages, which would
        // leave fewer than 12 distinct ids.
        Set<String> ids = new HashSet<String>();
        for (SquareInfo info : activity.records) {
            ids.add(info.GenId);
            assertEquals(bob.userId, info.GenUser);
        }
        assertEquals(12, ids.size());
        assertEquals(1, first.PraiseCount);
    }
}
