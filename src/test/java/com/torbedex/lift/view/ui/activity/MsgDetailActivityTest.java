/*
 * Drives the record detail screen as Ann, looking at a record and first comment that Bob created
 * before she signed in. The test fetches that record with SquareSingleRequest and passes it to the
 * screen through TempObjectHolder slot 8. It then praises the record, sends a reply, and deletes
 * that reply. Each step waits on fields of the screen's SquareInfo, because the requests finish
 * asynchronously, and the server store is checked under its lock.
 */
package com.torbedex.lift.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.net.RecordingCallback;
import com.torbedex.lift.net.request.SquareSingleRequest;
import com.torbedex.lift.net.response.ISquareSingleRes;
import com.torbedex.lift.stubserver.Store;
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
import org.robolectric.shadows.ShadowAlertDialog;

/** One record with its comments: Bob's record and his comment, opened by Ann. */
@RunWith(RobolectricTestRunner.class)
public class MsgDetailActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();
    private String genId;
    private Store.User bob;

    @Before
    public void makeRecord() throws Exception {
        SquareRecords records = new SquareRecords(fixture);
        bob = fixture.signIn("bob@example.com", "secret", "Bob");
        genId = records.record(records.habitIds().get(0), 0, "Up at six", 31.23, 121.47);
        SquareRecords.comment(genId, "First!");
        // Ann signs in only after Bob has posted, so the praise and the reply that follow are
        // hers, while the comment "First!" stays Bob's.
        fixture.signIn("ann@example.com", "secret", "Ann");
    }

    @Test
    public void praisesCommentsAndDeletesTheOwnComment() throws Exception {
        RecordingCallback<ISquareSingleRes> single = new RecordingCallback<ISquareSingleRes>();
        new SquareSingleRequest(RuntimeEnvironment.getApplication(), single, genId).execute();
        // The screen reads slot 8 when it is created, so the object must be stored before
        // buildActivity.
        TempObjectHolder.putObject(8, single.await().response.Value);
        final MsgDetailActivity activity = Robolectric.buildActivity(MsgDetailActivity.class).setup().get();
        // info is the screen's own object, so the waits below see the updates the screen makes to
        // it.
        final SquareInfo info = activity.squareInfo;

        activity.findViewById(R.id.tvPraise).performClick();
        ServerFixture.waitUntil(() -> info.IsPraise == 1);
        activity.findViewById(R.id.tvReply).performClick();
        View input = activity.popupWindow.getContentView();
        ((EditText) input.findViewById(R.id.etInput)).setText("Nice start");
        input.findViewById(R.id.tvSend).performClick();
        ServerFixture.waitUntil(() -> info.CommentCount == 2);
        ((ViewGroup) activity.findViewById(R.id.linearLayout2)).getChildAt(0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ServerFixture.waitUntil(() -> info.CommentCount == 1);

        assertEquals(1, info.PraiseCount);
        assertEquals("First!", info.CommentList.get(0).Msg);
        synchronized (fixture.server.store) {
            // Bob has joined one habit, and the record is the first check under it.
            Store.Check ck = fixture.server.store.joinedBy(bob).values().iterator().next().checks.firstEntry().getValue();
            assertEquals(1, ck.praises.size());
            assertEquals(1, ck.comments.size());
            assertEquals(bob, ck.comments.get(0).sender);
        }
        activity.onBackPressed();
        // The result code 999 carries the updated SquareInfo back to the caller.
        assertEquals(999, shadowOf(activity).getResultCode());
        assertEquals(genId, ((SquareInfo) shadowOf(activity).getResultIntent().getSerializableExtra("SquareInfo")).GenId);
    }
}
