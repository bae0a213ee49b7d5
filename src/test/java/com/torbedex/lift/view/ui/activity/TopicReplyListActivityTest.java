/*
 * Tests the reply screen for one topic against the stub server. Each test puts Ann's topic into
 * the store and hands the screen a Topic bean under key 12. It then waits until the adapter's
 * praise list is set. The tests cover paged replies and sending a reply, replying to a reply,
 * praising and taking the praise back, and deleting the topic. Store contents are always read
 * under the store's lock.
 */
package com.torbedex.lift.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.bean.Topic;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicReplyListActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();
    private Store.User ann;
    private Store.User bob;
    private Store.Topic topic;

    @Before
    public void signIn() throws Exception {
        bob = fixture.addUser("bob@example.com", "secret", "Bob");
        ann = fixture.signIn("ann@example.com", "secret", "Ann");
        topic = TopicScreens.topic(fixture, ann, TopicScreens.habit(fixture, "Running"), "Who runs today?");
    }

    /** Opened as the topic list opens it: the row's Topic under key 12. */
    private TopicReplyListActivity open() {
        // Only Id and Msg are filled in on the bean handed to the screen.
        Topic row = new Topic();
        row.Id = topic.id;
        row.Msg = topic.msg;
        TempObjectHolder.putObject(12, row);
        final TopicReplyListActivity activity = Robolectric.buildActivity(TopicReplyListActivity.class).setup().get();
        // The test treats a non-null praises list as the sign that the screen has loaded before it
        // taps anything.
        ServerFixture.waitUntil(() -> activity.adapter.praises != null);
        return activity;
    }

    /**
     * Types into the reply popup's input and taps its send view. The popup's content view must
     * already exist.
     */
    private static void send(TopicReplyListActivity activity, String text) {
        ((EditText) activity.replyPopup.getContentView().findViewById(R.id.etInput)).setText(text);
        activity.replyPopup.getContentView().findViewById(R.id.tvSend).performClick();
    }

    private int replies() {
        synchronized (fixture.server.store) {
            return topic.comments.size();
        }
    }

    @Test
    public void showsTheRepliesInPagesAndReplies() {
        for (int i = 1; i <= 12; i++) {
            TopicScreens.reply(fixture, topic, bob, "reply " + i);
        }
        final TopicReplyListActivity activity = open();
        // Row 0 is the topic itself, so rows minus one counts the replies. The first page shows
        // ten, oldest first, with reply 1 at row 1.
        assertEquals(10, HabitScreens.rows(activity.pullView) - 1);
        assertEquals("reply 1", HabitScreens.text(HabitScreens.row(activity.pullView, 1), R.id.etInput));

        activity.pullView.footer.container.performClick();
        ServerFixture.waitUntil(() -> activity.comments.size() == 12);

        activity.findViewById(R.id.tvAdd).performClick();
        // Idling the main looper lets the popup show before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.replyPopup.isShowing());
        send(activity, "Me!");
        // The new reply becomes the thirteenth in both the screen and the store, and the topic's
        // CommentCnt rises to 13.
        ServerFixture.waitUntil(() -> activity.comments.size() == 13);
        assertEquals(13, replies());
        synchronized (fixture.server.store) {
            assertEquals("Me!", topic.comments.get(12).msg);
            assertSame(ann, topic.comments.get(12).user);
        }
        assertEquals(13, activity.topic.CommentCnt);
    }

    @Test
    public void aReplyToAReplyNamesItsTarget() {
        Store.TopicComment bobs = TopicScreens.reply(fixture, topic, bob, "I do");
        TopicReplyListActivity activity = open();

        // Tapping Bob's reply row sets the popup hint to name Bob. The sent reply is stored as
        // that hint, a full-width colon and the typed text, with replyId set to Bob's reply id.
        HabitScreens.row(activity.pullView, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("回复Bob",
                ((EditText) activity.replyPopup.getContentView().findViewById(R.id.etInput)).getHint().toString());
        send(activity, "Me too");
        ServerFixture.waitUntil(() -> replies() == 2);
        synchronized (fixture.server.store) {
            Store.TopicComment answer = topic.comments.get(1);
            assertEquals(bobs.id, answer.replyId);
            assertEquals("回复Bob：Me too", answer.msg);
        }
    }

    @Test
    public void praisesAndTakesThePraiseBack() {
        final TopicReplyListActivity activity = open();
        // The praise view toggles. The first tap adds Ann's praise to the store and the adapter
        // and sets IsPraise to 1. The second tap removes it and sets IsPraise back to 0.
        HabitScreens.row(activity.pullView, 0).findViewById(R.id.tvPraise).performClick();
        ServerFixture.waitUntil(() -> activity.topic.IsPraise == 1);
        synchronized (fixture.server.store) {
            assertEquals(1, topic.praises.size());
        }
        assertEquals(1, activity.adapter.praises.size());

        HabitScreens.row(activity.pullView, 0).findViewById(R.id.tvPraise).performClick();
        ServerFixture.waitUntil(() -> activity.topic.IsPraise == 0);
        synchronized (fixture.server.store) {
            assertEquals(0, topic.praises.size());
        }
    }

    @Test
    public void deletesTheTopicAndTellsTheList() {
        final TopicReplyListActivity activity = open();
        // Menu option 0 on the topic row deletes the topic. The screen then finishes with result
        // code 999 and the deleted Topic under the extra "delete".
        HabitScreens.row(activity.pullView, 0).findViewById(R.id.ivIcon).performClick();
        TopicScreens.option(activity.popup, 0).performClick();
        ServerFixture.waitUntil(activity::isFinishing);
        synchronized (fixture.server.store) {
            assertFalse(fixture.server.store.topics.containsKey(topic.id));
        }
        assertEquals(999, shadowOf((Activity) activity).getResultCode());
        Topic deleted = (Topic) shadowOf((Activity) activity).getResultIntent().getSerializableExtra("delete");
        assertEquals(topic.id, deleted.Id);
    }
}
