/*
 * Drives the topic posting screen against the stub server. Two PNG files are queued as selected
 * photos, the screen is opened for a habit, text is typed and the top-right button posts the
 * topic. The test checks the stored topic and the result handed back. Only after that does it run
 * the upload service the screen started, and it checks that the photo entries cached for the topic
 * carry the server's full photo addresses. The photo cache is a shared singleton, so its grouped
 * entries are cleared after the test.
 */
package com.torbedex.lift.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.service.LocalService;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.view.model.PhotoManager;
import com.torbedex.lift.view.model.TopicPhotoCache;
import com.torbedex.lift.view.model.TopicPhotoEntry;
import com.torbedex.lift.view.model.bean.PhotoInfo;
import com.torbedex.lift.view.model.bean.Topic;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TopicAddActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();
    private Store.User ann;
    private Store.Habit habit;

    @Before
    public void signIn() throws Exception {
        ann = fixture.signIn("ann@example.com", "secret", "Ann");
        habit = TopicScreens.habit(fixture, "Running");
    }

    @After
    public void clearPhotos() {
        TopicPhotoCache.getInstance().groupPhotos.clear();
    }

    /**
     * Returns the one topic in the store and fails if the post created none or several. Reading
     * under the store's lock matches the lock TopicScreens takes when it writes.
     */
    private Store.Topic onlyTopic() {
        synchronized (fixture.server.store) {
            assertEquals(1, fixture.server.store.topics.size());
            return fixture.server.store.topics.values().iterator().next();
        }
    }

    @Test
    public void postsATopicWhosePhotosAreUploadedAfterIt() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "DCIM");
        // Each selected photo points at a real PNG written by TopicScreens.picture, so the upload
        // service has bytes to send for ids 801 and 802.
        PhotoManager.getInstance().selectedPhotos.add(new PhotoInfo(801, TopicScreens.picture(dir, "a.png").getPath(), 1));
        PhotoManager.getInstance().selectedPhotos.add(new PhotoInfo(802, TopicScreens.picture(dir, "b.png").getPath(), 2));
        Intent open = new Intent(app, TopicAddActivity.class).putExtra("DetailId", habit.id);
        TopicAddActivity activity = Robolectric.buildActivity(TopicAddActivity.class, open).setup().get();

        ((EditText) activity.findViewById(R.id.etInput)).setText("Two photos of my run");
        activity.findViewById(R.id.btnTopRightBtn).performClick();
        // The test takes a started service as the sign that the post is done, so the store check
        // below does not run before the topic exists.
        ServerFixture.waitUntil(() -> shadowOf(app).peekNextStartedService() != null);

        Store.Topic topic = onlyTopic();
        assertSame(ann, topic.user);
        assertEquals("Two photos of my run", topic.msg);
        // The screen finishes with result code 999 and puts the posted Topic under the extra
        // "Topic"; its Id must equal the stored topic's id.
        assertEquals(999, shadowOf((Activity) activity).getResultCode());
        Topic posted = (Topic) shadowOf((Activity) activity).getResultIntent().getSerializableExtra("Topic");
        assertEquals(topic.id, posted.Id);

        // the upload service runs after the screen has closed
        Intent upload = shadowOf(app).getNextStartedService();
        // Creating the service and sending it one start command with startId 1 runs the upload
        // with no activity open. The test then waits for the cache's upload task list to empty.
        Robolectric.buildService(LocalService.class, upload).create().startCommand(0, 1);
        ServerFixture.waitUntil(() -> TopicPhotoCache.getInstance().uploadTasks.isEmpty());
        ArrayList<TopicPhotoEntry> shown = TopicPhotoCache.getInstance().groupPhotos.get(topic.id);
        synchronized (fixture.server.store) {
            assertEquals(2, topic.photos.size());
            // Each cached entry's url is the server's base address followed by the relative path
            // the store kept for that photo, in the same order.
            assertEquals(fixture.server.baseUrl() + topic.photos.get(0), shown.get(0).url);
            assertEquals(fixture.server.baseUrl() + topic.photos.get(1), shown.get(1).url);
        }
    }
}
