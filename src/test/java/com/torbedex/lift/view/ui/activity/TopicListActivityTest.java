/*
 * Exercises one habit's topic list against the stub server. Topics go straight into the store, and
 * the list is opened with the habit's id and name. The tests cover paging, the row menu's delete
 * and report options, opening a topic or one of its photos, and keeping a topic posted from the
 * add screen once its photos are up. Bob is added without signing in, so his topics stand for
 * other users' topics while Ann is signed in. Screens pass objects on through TempObjectHolder
 * keys, which the tests read back.
 */
package com.torbedex.lift.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.TopicPhotoEntry;
import com.torbedex.lift.view.model.bean.Topic;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TopicListActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();
    private Store.User ann;
    private Store.User bob;
    private Store.Habit habit;

    @Before
    public void signIn() throws Exception {
        bob = fixture.addUser("bob@example.com", "secret", "Bob");
        ann = fixture.signIn("ann@example.com", "secret", "Ann");
        habit = TopicScreens.habit(fixture, "Running");
    }

    /**
     * Opens the list and waits until the list view exists and the first page of topics has loaded,
     * so each test starts from a filled list.
     */
    private TopicListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicListActivity.class)
                .putExtra("DetailId", habit.id).putExtra("DetailName", habit.name);
        final TopicListActivity activity = Robolectric.buildActivity(TopicListActivity.class, intent).setup().get();
        ServerFixture.waitUntil(() -> activity.listView != null && !activity.topics.isEmpty());
        return activity;
    }

    /**
     * Taps the menu icon on the given row, then the menu option whose tag equals the given index.
     * In these tests option 0 deletes and option 1 reports.
     */
    private void clickMenu(TopicListActivity activity, int row, int option) {
        HabitScreens.row(activity.listView, row).findViewById(R.id.ivIcon).performClick();
        TopicScreens.option(activity.popup, option).performClick();
    }

    @Test
    public void listsTheHabitsTopicsInPages() {
        // Twelve topics are two more than the ten rows shown at first, so one load-more tap is
        // needed to reach them all.
        for (int i = 1; i <= 12; i++) {
            TopicScreens.topic(fixture, bob, habit, "topic " + i);
        }
        final TopicListActivity activity = open();
        assertEquals(habit.name, HabitScreens.text(activity, R.id.tvTopTitle));
        assertEquals(10, HabitScreens.rows(activity.listView));
        // The newest topic comes first: topic 12 was created last and heads the list, and after
        // loading more, topic 1 sits at row 11.
        assertEquals("topic 12", HabitScreens.text(HabitScreens.row(activity.listView, 0), R.id.tvContent));

        activity.listView.footer.container.performClick();
        ServerFixture.waitUntil(() -> activity.topics.size() == 12);
        assertEquals("topic 1", HabitScreens.text(HabitScreens.row(activity.listView, 11), R.id.tvContent));
        // After the second page arrives, the list records that there is no more data.
        assertTrue(activity.noMoreData);
    }

    @Test
    public void onlyTheAuthorDeletesATopic() {
        final Store.Topic bobs = TopicScreens.topic(fixture, bob, habit, "Bob's");
        final Store.Topic mine = TopicScreens.topic(fixture, ann, habit, "Ann's");
        final TopicListActivity activity = open();

        // Rows are newest first, so row 1 is Bob's topic. When Ann tries to delete it, a toast
        // refuses and the list keeps both topics.
        clickMenu(activity, 1, 0);
        ServerFixture.waitUntil(() -> "Only its author can delete this topic".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, activity.topics.size());

        // Row 0 is Ann's own topic, so this delete goes through. It removes the topic from both
        // the list and the store and leaves Bob's topic in place.
        clickMenu(activity, 0, 0);
        ServerFixture.waitUntil(() -> activity.topics.size() == 1);
        assertEquals(bobs.id, activity.topics.get(0).Id);
        synchronized (fixture.server.store) {
            assertFalse(fixture.server.store.topics.containsKey(mine.id));
            assertTrue(fixture.server.store.topics.containsKey(bobs.id));
        }
    }

    @Test
    public void reportsATopic() {
        Store.Topic bobs = TopicScreens.topic(fixture, bob, habit, "Bob's");
        TopicListActivity activity = open();
        // Option 1 on Bob's topic files one accusation. Its recId is the topic id as a string, and
        // its user is the signed-in Ann.
        clickMenu(activity, 0, 1);
        ServerFixture.waitUntil(() -> {
            synchronized (fixture.server.store) {
                return fixture.server.store.accusations.size() == 1;
            }
        });
        synchronized (fixture.server.store) {
            assertEquals(String.valueOf(bobs.id), fixture.server.store.accusations.get(0).recId);
            assertSame(ann, fixture.server.store.accusations.get(0).user);
        }
    }

    @Test
    public void opensATopicAndItsPhotos() {
        Store.Topic bobs = TopicScreens.topic(fixture, bob, habit, "Bob's");
        synchronized (fixture.server.store) {
            bobs.photos.add("upload/topic/" + bobs.id + "/1.jpg");
            bobs.photos.add("upload/topic/" + bobs.id + "/2.jpg");
        }
        TopicListActivity activity = open();

        // Position 1 of the inner list view maps to topics.get(0), one past position 0.
        activity.listView.getRefreshableView().performItemClick(null, 1, 0);
        assertEquals(TopicReplyListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The reply screen gets the tapped topic itself, not a copy, under key 12.
        assertSame(activity.topics.get(0), TempObjectHolder.takeObject(12));

        ViewGroup photos = (ViewGroup) HabitScreens.row(activity.listView, 0)
                .findViewById(R.id.linearLayout1);
        assertEquals(2, photos.getChildCount());
        // Tapping the second thumbnail opens the preview with index 1 under key 16 and the photo
        // entries under key 14. Each entry's url is the base address plus the stored path.
        photos.getChildAt(1).performClick();
        assertEquals(TopicPhotoPreviewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, TempObjectHolder.takeObject(16));
        @SuppressWarnings("unchecked")
        ArrayList<TopicPhotoEntry> entries = (ArrayList<TopicPhotoEntry>) TempObjectHolder.takeObject(14);
        assertEquals(fixture.server.baseUrl() + "upload/topic/" + bobs.id + "/2.jpg", entries.get(1).url);
    }

    @Test
    public void keepsTheTopicPostedHereWhenItsPhotosAreUp() {
        TopicScreens.topic(fixture, bob, habit, "Bob's");
        final TopicListActivity activity = open();
        activity.findViewById(R.id.tvAdd).performClick();
        Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
        Store.Topic mine = TopicScreens.topic(fixture, ann, habit, "Ann's");
        // The add screen's result is fed back by hand with code 999 and a Topic under "Topic",
        // just as the add screen sets them. Ann's topic is already in the store.
        shadowOf(activity).receiveResult(add, 999,
                new Intent().putExtra("Topic", Topic.copyTopic(mine.id, "Ann's", "", null)));

        // the upload service's broadcast once the topic's photos are on the server
        activity.sendBroadcast(new Intent("global_message_callback").putExtra("Act", 1).putExtra("Attach", mine.id));
        // Once the list has handled the broadcast, its groupId returns to 0. The list then holds
        // both topics, with Ann's newer one on top.
        ServerFixture.waitUntil(() -> activity.groupId == 0);
        assertEquals(2, HabitScreens.rows(activity.listView));
        assertEquals("Ann's", HabitScreens.text(HabitScreens.row(activity.listView, 0), R.id.tvContent));
    }
}
