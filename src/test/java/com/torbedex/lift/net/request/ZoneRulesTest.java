package com.torbedex.lift.net.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.torbedex.lift.GroupSteps;
import com.torbedex.lift.PeopleSteps;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.RecordingCallback;
import com.torbedex.lift.net.response.ICheckNotityRes;
import com.torbedex.lift.net.response.IReplyDelRes;
import com.torbedex.lift.net.response.ISquareSingleRes;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.view.model.bean.SquareInfo;
import com.torbedex.lift.view.ui.SquareRecords;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Rules of praise, comments and unread counts, through the app's requests: Bob's record, Ann reacts. */
@RunWith(RobolectricTestRunner.class)
public class ZoneRulesTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();
    private SquareRecords records;
    private Context context;
    private Store.User bob;
    private Store.User ann;
    private String genId;

    @Before
    public void makeRecord() throws Exception {
        context = RuntimeEnvironment.getApplication();
        records = new SquareRecords(fixture);
        bob = fixture.signIn("bob@example.com", "secret", "Bob");
        genId = records.record(records.habitIds().get(0), 0, "Up at six", 31.23, 121.47);
        ann = fixture.signIn("ann@example.com", "secret", "Ann");
    }

    private SquareInfo record() throws Exception {
        RecordingCallback<ISquareSingleRes> single = new RecordingCallback<ISquareSingleRes>();
        new SquareSingleRequest(context, single, genId).execute();
        return single.await().response.Value;
    }

    private <T extends BaseResponse2> T send(Request<T> request) throws Exception {
        RecordingCallback<T> cb = new RecordingCallback<T>();
        request.make(cb).execute();
        return cb.await().response;
    }

    private interface Request<T extends BaseResponse2> {
        com.torbedex.lift.net.BaseRequestTask<T> make(RecordingCallback<T> cb);
    }

    @Test
    public void praisingTwiceCountsOnce() throws Exception {
        assertTrue(send(cb -> new HabitActionRequest(context, cb, genId, 1)).isSuccess());
        assertTrue(send(cb -> new HabitActionRequest(context, cb, genId, 1)).isSuccess());

        SquareInfo info = record();
        assertEquals(1, info.PraiseCount);
        assertEquals(1, info.IsPraise);
        assertEquals(1, info.PraisePhotos.size());
    }

    @Test
    public void onlyTheAuthorDeletesAComment() throws Exception {
        GroupSteps.signInAgain(bob);
        String comment = SquareRecords.comment(genId, "First!");
        GroupSteps.signInAgain(ann);

        IReplyDelRes refused = send(cb -> new ReplyDeleteRequest(context, cb, comment));
        assertFalse(refused.isSuccess());
        assertEquals(1, record().CommentCount);

        GroupSteps.signInAgain(bob);
        IReplyDelRes deleted = send(cb -> new ReplyDeleteRequest(context, cb, comment));
        assertEquals(Arrays.asList(comment), deleted.Value);
        assertEquals(0, record().CommentCount);
    }

    @Test
    public void unreadCountsAreTheNewRecordsOfFollowedUsersAndTheNewMessages() throws Exception {
        PeopleSteps.follow(bob, 1);
        ICheckNotityRes annCounts = send(cb -> new CheckNotifyRequest(context, cb, 0, -1));
        assertEquals(Arrays.asList(1, 0, 0), annCounts.Value);
        send(cb -> new HabitActionRequest(context, cb, genId, 1));
        // a count the app holds is not asked again, and still answered from the time last sent
        annCounts = send(cb -> new CheckNotifyRequest(context, cb, -1, 0));
        assertEquals(Arrays.asList(1, 0, 0), annCounts.Value);

        GroupSteps.signInAgain(bob);
        ICheckNotityRes bobCounts = send(cb -> new CheckNotifyRequest(context, cb, -1, 0));
        assertEquals(Arrays.asList(0, 1, 0), bobCounts.Value);
    }
}
