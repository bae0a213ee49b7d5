/*
 * Tests the password reset screen. A valid address is sent to the stub server, and the reply is
 * shown as a toast. The screen closes on success and stays open on failure. An address that fails
 * the local check never starts resetTask. submit waits for the task to clear and drains the main
 * looper so that the toast is in place.
 */
package com.torbedex.lift.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();

    private static ForgetPwdActivity submit(String email) {
        final ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etInput)).setText(email);
        activity.findViewById(R.id.btnTopRightBtn).performClick();
        ServerFixture.waitUntil(() -> activity.resetTask == null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void sendsTheAccountAndShowsTheServersReply() {
        fixture.addUser("ann@example.com", "secret", "Ann");

        ForgetPwdActivity activity = submit("ann@example.com");

        // The toast text is the server's own reply, naming the address the link was sent to.
        assertEquals("A reset link has been sent to ann@example.com", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownAccountShowsTheServersMessage() {
        ForgetPwdActivity activity = submit("nobody@example.com");

        // This message also comes from the server, and the screen stays open so the address can be
        // corrected.
        assertEquals("No account is registered under this address", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void invalidAddressIsRefusedBeforeSending() {
        // "ann.example.com" has no "@", so the screen refuses it and shows the email hint.
        ForgetPwdActivity activity = submit("ann.example.com");

        assertEquals(activity.getString(R.string.hint_input_email), ShadowToast.getTextOfLatestToast());
        assertNull(activity.resetTask);
    }
}
