/*
 * Tests registration against the fixture's server. submit builds a fresh RegisterActivity, fills
 * nickname, email and password, picks the woman option and presses the top-right button. A valid
 * form creates the server user, saves the account locally, signs in, shows the success toast and
 * finishes. A taken account shows the server's message. A form with a blank nickname, a bad email
 * or an empty password is refused before any request starts.
 */
package com.torbedex.lift.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.torbedex.lift.AccountStorage;
import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.view.model.PlatformObj;
import com.torbedex.lift.view.model.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();

    /**
     * Each call builds a new activity, so every case starts from an empty form.
     */
    private static RegisterActivity submit(String nickName, String email, String password) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etInput)).setText(nickName);
        ((EditText) activity.findViewById(R.id.etAccount)).setText(email);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        // The woman option is stored on the server as gender 1.
        activity.findViewById(R.id.tvWoman).performClick();
        activity.findViewById(R.id.btnTopRightBtn).performClick();
        return activity;
    }

    @Test
    public void registersSavesTheAccountAndSignsIn() {
        RegisterActivity activity = submit("Bo", "bo@example.com", "pw1234");
        ServerFixture.waitUntil(() -> UserSession.getInstance().isLoggedIn());
        // Sign-in is already done at this point, but the toast and the finish are checked only
        // after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();

        Store.User bo;
        // The account is looked up on the server under the store lock, so the check sees what
        // registration stored.
        synchronized (fixture.server.store) {
            bo = fixture.server.store.userByAccount("bo@example.com");
        }
        assertEquals("Bo", bo.nickName);
        assertEquals(1, bo.gender);
        assertEquals("pw1234", bo.pwd);
        assertEquals(bo.userId, UserSession.getInstance().getUserId());
        PlatformObj saved = AccountStorage.loadAccount(activity);
        assertEquals("bo@example.com", saved.account);
        assertEquals("pw1234", saved.password);
        assertEquals(activity.getString(R.string.congratulations_registered_successfully),
                ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void takenAccountShowsTheServersMessage() {
        fixture.addUser("bo@example.com", "other", "Bob");

        final RegisterActivity activity = submit("Bo", "bo@example.com", "pw1234");
        // Registration never signs in here, so the test waits for registerTask to be cleared
        // instead.
        ServerFixture.waitUntil(() -> activity.registerTask == null);
        shadowOf(Looper.getMainLooper()).idle();

        // The text is the server's own message, not a string resource.
        assertEquals("This account is already registered", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void incompleteFormsAreRefusedBeforeSending() {
        // The checks run in this order: nickname first, then email, then password. Each case has
        // only one bad field, so it gets its own message.
        RegisterActivity activity = submit(" ", "bo@example.com", "pw1234");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.please_input_nickname), ShadowToast.getTextOfLatestToast());

        // "bo@example" has no dot-suffixed domain, and the screen refuses it.
        activity = submit("Bo", "bo@example", "pw1234");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.hint_input_email), ShadowToast.getTextOfLatestToast());

        activity = submit("Bo", "bo@example.com", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.prompt_pwd_not_null), ShadowToast.getTextOfLatestToast());
        // Only the last form is checked, but each case above stops before sending.
        assertNull(activity.registerTask);
    }
}
