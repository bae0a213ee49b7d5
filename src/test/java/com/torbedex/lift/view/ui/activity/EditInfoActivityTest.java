/*
 * Tests the profile text editor for the nickname (ACTION 1) and the signature (ACTION 2). The
 * typed text is cut to the field's limit, saved to the stub server and copied into the signed-in
 * session's user info.
 */
package com.torbedex.lift.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.view.model.UserSession;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditInfoActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();
    private Store.User ann;

    @Before
    public void signIn() throws Exception {
        ann = fixture.signIn("ann@example.com", "secret", "Ann");
    }

    /** Opens the editor for the action, types the text and saves; returns the text the field kept. */
    private static String save(int action, String text) {
        // The ACTION extra picks which field the screen edits.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditInfoActivity.class).putExtra("ACTION", action);
        final EditInfoActivity activity = Robolectric.buildActivity(EditInfoActivity.class, intent).setup().get();
        EditText input = (EditText) activity.findViewById(R.id.etInput);
        input.setText(text);
        activity.findViewById(R.id.btnTopRightBtn).performClick();
        // Saving closes the screen, so the field is read only after the screen is finishing.
        ServerFixture.waitUntil(() -> activity.isFinishing());
        // The text is read back from the field rather than taken from what was typed, so it shows
        // the cut the field applied.
        return input.getText().toString();
    }

    @Test
    public void savesTheNicknameCutToSixCharacters() {
        // "Annabelle" has nine characters, and the nickname keeps the first six, "Annabe".
        String kept = save(1, "Annabelle");

        assertEquals("Annabe", kept);
        synchronized (fixture.server.store) {
            assertEquals("Annabe", ann.nickName);
        }
        assertEquals("Annabe", UserSession.getInstance().userInfo.NickName);
    }

    @Test
    public void savesTheSignatureCutToTwentyFourCharacters() {
        // The 43-character text keeps its first 24, "Up at six, run five mile".
        String kept = save(2, "Up at six, run five miles, every single day");

        assertEquals(24, kept.length());
        synchronized (fixture.server.store) {
            assertEquals(kept, ann.signature);
        }
        assertEquals(kept, UserSession.getInstance().userInfo.PersonalitySignature);
        assertTrue(kept.startsWith("Up at six"));
    }
}
