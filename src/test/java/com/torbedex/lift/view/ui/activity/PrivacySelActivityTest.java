/*
 * Takes a joined habit from the habit settings screen to the privacy picker and back. The join
 * result goes into TempObjectHolder slot 41, which HabitSetActivity reads when it is built. The
 * picker's start intent is captured so the picker can be built from it and its result delivered
 * back. Choosing the third option must store privacy 2 on the server and relabel the settings
 * screen.
 */
package com.torbedex.lift.view.ui.activity;

import static com.torbedex.lift.ServerFixture.waitUntil;
import static com.torbedex.lift.view.ui.activity.HabitScreens.habitNamed;
import static com.torbedex.lift.view.ui.activity.HabitScreens.joined;
import static com.torbedex.lift.view.ui.activity.HabitScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.utils.TempObjectHolder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacySelActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void setsOneOfTheThreePrivacyLevelsFromTheSettingsAfterJoining() throws Exception {
        Store.User ann = fixture.signIn("ann@example.com", "secret", "Ann");
        Store.Habit run = habitNamed(fixture, "Run");
        TempObjectHolder.putObject(41, HabitScreens.join(run.id));
        HabitSetActivity settings = Robolectric.buildActivity(HabitSetActivity.class).setup().get();
        // A freshly joined habit shows open_to_all, and this matches view_1 being preselected in
        // the picker.
        assertEquals(app.getString(R.string.open_to_all), text(settings, R.id.tvCheck));

        settings.findViewById(R.id.linearLayout2).performClick();
        // The same intent is later used to deliver the picker's result back to the settings
        // screen.
        Intent request = shadowOf(settings).getNextStartedActivity();
        PrivacySelActivity privacy = Robolectric.buildActivity(PrivacySelActivity.class, request).setup().get();
        assertTrue(privacy.findViewById(R.id.view_1).isSelected());
        privacy.findViewById(R.id.view_3).performClick();
        privacy.findViewById(R.id.btnTopRightBtn).performClick();
        // Saving finishes the picker only after the server call, so waiting for isFinishing also
        // waits for the store update.
        waitUntil(privacy::isFinishing);
        assertEquals(2, joined(fixture, ann, run.id).privacy);
        assertEquals(999, shadowOf(privacy).getResultCode());

        // Robolectric does not pass results between separately built activities, so the 999 result
        // is delivered by hand.
        shadowOf(settings).receiveResult(request, 999, null);
        assertEquals(app.getString(R.string.just_me), text(settings, R.id.tvCheck));
    }
}
