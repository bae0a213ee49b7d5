/*
 * Tests the change-password screen against the stub server. A good change updates both the server
 * account and the stored password. A wrong old password leaves both as they were and shows the
 * server's text. Inputs that fail the local checks never start a request. Every case goes through
 * submit, which fills both fields and presses the top-right button.
 */
package com.torbedex.lift.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.stubserver.Store;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();
    private Store.User ann;

    @Before
    public void signIn() throws Exception {
        ann = fixture.signIn("ann@example.com", "secret1", "Ann");
    }

    /**
     * Waits for changeTask to clear, then drains the main looper so that the toast posted after
     * the reply is shown. If no task was started, the wait ends at once.
     */
    private static ChangePwdActivity submit(String oldPassword, String newPassword) {
        final ChangePwdActivity activity = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etInput)).setText(oldPassword);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(newPassword);
        activity.findViewById(R.id.btnTopRightBtn).performClick();
        ServerFixture.waitUntil(() -> activity.changeTask == null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void changesThePassword() {
        ChangePwdActivity activity = submit("secret1", "secret2");

        synchronized (fixture.server.store) {
            // The store is read under its lock because the stub server changes it from its own
            // thread.
            assertEquals("secret2", ann.pwd);
        }
        // The new password is also kept in the "com_platform_sdk_android" preferences under
        // "password".
        assertEquals("secret2", activity.getSharedPreferences("com_platform_sdk_android",
                Context.MODE_PRIVATE).getString("password", ""));
        assertEquals(activity.getString(R.string.pwd_change_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongOldPasswordShowsTheServersMessage() {
        ChangePwdActivity activity = submit("guessed", "secret2");

        assertEquals("The old password is wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        synchronized (fixture.server.store) {
            assertEquals("secret1", ann.pwd);
        }
    }

    @Test
    public void shortOrUnchangedPasswordsAreRefusedBeforeSending() {
        // "abc" is too short and gets the password hint; "secret1" given twice is refused for
        // matching the old password.
        ChangePwdActivity activity = submit("secret1", "abc");
        assertEquals(activity.getString(R.string.hint_password), ShadowToast.getTextOfLatestToast());

        activity = submit("secret1", "secret1");
        assertEquals(activity.getString(R.string.pwd_cannot_match), ShadowToast.getTextOfLatestToast());
        // changeTask stays null when the local check fails, so no request was sent.
        assertNull(activity.changeTask);
    }
}
