/*
 * Robolectric tests of UserMessageFActivity against a ServerFixture, checking what Bob sees as his
 * messages. The setup has Bob post a record, then signs Ann in to praise it and comment on it, and
 * signs Bob back in, so the activity loads under his session. Each test finds a tab fragment by
 * class and "type" argument. It then waits until the fragment's list request has cleared and its
 * messages list has the expected size, and checks the entries. Last, it clicks a row and expects
 * the activity that row opens.
 */
package com.torbedex.lift.view.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.torbedex.lift.GroupSteps;
import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.RecordingCallback;
import com.torbedex.lift.net.request.HabitActionRequest;
import com.torbedex.lift.net.request.TopicCommentCreateRequest;
import com.torbedex.lift.net.request.TopicsCreateRequest;
import com.torbedex.lift.net.response.ITopicCommentCreateRes;
import com.torbedex.lift.net.response.ITopicsCreateRes;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.view.ui.SquareRecords;
import com.torbedex.lift.view.ui.activity.MsgDetailActivity;
import com.torbedex.lift.view.ui.activity.TopicReplyListActivity;
import com.torbedex.lift.view.ui.activity.UserMessageFActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Bob's messages: Ann praised and commented on his record; topics of both. */
@RunWith(RobolectricTestRunner.class)
public class UserMessageTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();
    /**
     * Built from the fixture; it gives the habit ids and posts records and comments.
     */
    private SquareRecords records;
    private Store.User bob;
    private Store.User ann;

    @Before
    public void makeMessages() throws Exception {
        records = new SquareRecords(fixture);
        bob = fixture.signIn("bob@example.com", "secret", "Bob");
        // Posted while Bob is signed in, so the record is his; the returned id is what the praise
        // and the comment below point at.
        String genId = records.record(records.habitIds().get(0), 0, "Up at six", 31.23, 121.47);
        ann = fixture.signIn("ann@example.com", "secret", "Ann");
        RecordingCallback<BaseResponse2> praise = new RecordingCallback<BaseResponse2>();
        // Sent under Ann's session; await() holds the setup until the callback has its answer, so
        // the comment reaches the server after the praise.
        new HabitActionRequest(RuntimeEnvironment.getApplication(), praise, genId, 1).execute();
        praise.await();
        // Still under Ann's session, so the comment is hers.
        SquareRecords.comment(genId, "Well done");
        // The activities the tests build then load messages for Bob.
        GroupSteps.signInAgain(bob);
    }

    /**
     * Returns the first fragment of the given class whose "type" argument equals type; a fragment
     * of that class with no arguments at all is accepted for any type. Only fragments the
     * activity's manager holds at the time of the call are searched, and when none fits, an
     * AssertionError names the missing type.
     */
    private static <T extends Fragment> T tab(UserMessageFActivity activity, Class<T> kind, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f) && (f.getArguments() == null || f.getArguments().getInt("type") == type)) {
                return kind.cast(f);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    @Test
    public void squareTabListsThePraiseAndCommentAndOpensTheRecord() {
        UserMessageFActivity activity = Robolectric.buildActivity(UserMessageFActivity.class).setup().get();
        final UserMsgSquareFragment square = tab(activity, UserMsgSquareFragment.class, 0);
        // The entries are read only once the request has cleared and both messages are in, so the
        // checks never see a partly filled list.
        ServerFixture.waitUntil(() -> square.listRequest == null && square.messages.size() == 2);
        // The later comment comes first, with UpdateType 1; the praise follows with UpdateType 0
        // and Ann's nick name.
        assertEquals(1, square.messages.get(0).UpdateType);
        assertEquals("Well done", square.messages.get(0).CommentMsg);
        assertEquals(0, square.messages.get(1).UpdateType);
        assertEquals("Ann", square.messages.get(1).NickName);

        square.listView.getRefreshableView().performItemClick(null, 1, 0);
        // Opening the record goes through a square request; the wait ends when that request has
        // cleared and one entry sits in squareCache, before the started activity is read.
        ServerFixture.waitUntil(() -> square.squareRequest == null && square.squareCache.size() == 1);

        assertEquals(MsgDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void topicTabsListMyTopicsAndTheOnesICommentedOn() throws Exception {
        String habitId = records.habitIds().get(0);
        // Ann's topic is made under her session so that, for Bob, it shows only in the commented
        // tab.
        GroupSteps.signInAgain(ann);
        RecordingCallback<ITopicsCreateRes> hers = new RecordingCallback<ITopicsCreateRes>();
        new TopicsCreateRequest(RuntimeEnvironment.getApplication(), hers, habitId, null, "Best running shoes?").execute();
        // The id of Ann's new topic comes back in the response's Value, and Bob's reply is posted
        // to it.
        int hersId = hers.await().response.Value;
        GroupSteps.signInAgain(bob);
        RecordingCallback<ITopicsCreateRes> his = new RecordingCallback<ITopicsCreateRes>();
        new TopicsCreateRequest(RuntimeEnvironment.getApplication(), his, habitId, null, "Who else gets up at six?").execute();
        his.await();
        RecordingCallback<ITopicCommentCreateRes> reply = new RecordingCallback<ITopicCommentCreateRes>();
        new TopicCommentCreateRequest(RuntimeEnvironment.getApplication(), reply, hersId, 0, "Light ones").execute();
        reply.await();
        UserMessageFActivity activity = Robolectric.buildActivity(UserMessageFActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The pager is moved to the page first, so the lookup runs after the pager has been asked
        // for that page's fragment.
        final UserMsgTopicsFragment myTopics = tab(activity, UserMsgTopicsFragment.class, 1);
        ServerFixture.waitUntil(() -> myTopics.listRequest == null && myTopics.messages.size() == 1);
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        final UserMsgTopicsFragment commented = tab(activity, UserMsgTopicsFragment.class, 2);
        ServerFixture.waitUntil(() -> commented.listRequest == null && commented.messages.size() == 1);
        assertEquals("Who else gets up at six?", myTopics.messages.get(0).Msg);
        assertEquals("Best running shoes?", commented.messages.get(0).Msg);
        // CommentCnt counts Bob's one reply to Ann's topic.
        assertEquals(1, commented.messages.get(0).CommentCnt);

        myTopics.listView.getRefreshableView().performItemClick(null, 1, 0);
        // As on the square tab, the next activity is read only after the topic info request has
        // cleared and one entry is cached.
        ServerFixture.waitUntil(() -> myTopics.topicInfoRequest == null && myTopics.topicInfoCache.size() == 1);

        assertEquals(TopicReplyListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
