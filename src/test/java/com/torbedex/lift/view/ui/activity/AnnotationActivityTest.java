/*
 * Checks that the note screen writes a text note and a picked place onto today's check-in on the
 * stub server. Setup signs in, joins "Run", checks in once and fixes the location that the
 * location client will report. Each test hands the check-in to the screen under TempObjectHolder
 * key 7 and saves. It then waits for publishTask to go back to null before reading the server
 * store under its lock.
 */
package com.torbedex.lift.view.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.torbedex.lift.R;
import com.torbedex.lift.RecordSteps;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.HabitMyself;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AnnotationActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();
    private Store.User ann;
    private HabitMyself habit;

    @Before
    public void checkIn() throws Exception {
        ann = fixture.signIn("ann@example.com", "secret1", "Ann");
        String run = RecordSteps.join(fixture, "Run").Id;
        habit = RecordSteps.check(run, UserSession.getInstance().getServerNowMillis(), 1).Value;
        // Latitude 31.2 and longitude 121.5 come first, then three place names that the screen
        // joins into one address line.
        LocationClient.setTestLocation(31.2, 121.5, "Shanghai", "Shanghai", "Huangpu");
    }

    @Test
    public void writesTheNoteWithItsPlaceOnTheCheckIn() {
        TempObjectHolder.putObject(7, habit);
        final AnnotationActivity activity = Robolectric.buildActivity(AnnotationActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etInput)).setText("Ran along the river");
        activity.findViewById(R.id.tvLocation).performClick();
        // Runs the location callback posted to the main looper, so the place text is set before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ShanghaiShanghaiHuangpu", ((TextView) activity.findViewById(R.id.tvLocation)).getText().toString());
        // The view_1 marker turns selected once a place has been set.
        assertTrue(activity.findViewById(R.id.view_1).isSelected());

        activity.findViewById(R.id.btnTopRightBtn).performClick();
        ServerFixture.waitUntil(() -> activity.publishTask == null);

        synchronized (fixture.server.store) {
            // checks.lastEntry() gives the newest check-in on this habit, the one made in setup.
            Store.Check check = fixture.server.store.joinedBy(ann).get(habit.Id).checks.lastEntry().getValue();
            assertEquals(habit.GenId, check.genId);
            assertEquals("Ran along the river", check.note);
            assertEquals("ShanghaiShanghaiHuangpu", check.address);
            // The stored position is longitude first and then latitude, the reverse of the order
            // of setTestLocation's arguments.
            assertArrayEquals(new double[] { 121.5, 31.2 }, check.position, 1e-9);
        }
        // The screen also writes the note back into the habit object it was handed.
        assertEquals("Ran along the river", habit.UserMsg);
        assertEquals(999, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.add_comments_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aHabitNotCheckedInTodayGetsNoNote() throws Exception {
        RecordSteps.check(habit.Id, UserSession.getInstance().getServerNowMillis(), 4);
        // Without a GenId the save fails with the literal message below and the screen stays open.
        habit.GenId = null;
        TempObjectHolder.putObject(7, habit);
        final AnnotationActivity activity = Robolectric.buildActivity(AnnotationActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etInput)).setText("Rest day");
        activity.findViewById(R.id.btnTopRightBtn).performClick();
        ServerFixture.waitUntil(() -> activity.publishTask == null);

        assertEquals("Check in first", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
