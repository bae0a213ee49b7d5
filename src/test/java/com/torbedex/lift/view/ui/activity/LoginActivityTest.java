/*
 * Tests the login screen against the ServerFixture rule's server. It covers account and password
 * sign-in, refusal of blank fields, the server's error toast, the register and forgot-password
 * links, and QQ and Weibo sign-in. open builds the activity through its whole lifecycle, and
 * submit fills both fields and presses the top-right button. Tests that start a request first wait
 * for its outcome, through waitForSignIn or a null loginTask. They then idle the main looper so
 * work posted back to the main thread runs before the asserts. Server store reads happen inside
 * synchronized(store).
 */
package com.torbedex.lift.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.tencent.connect.auth.QQAuth;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own fixture.
     */
    @Rule
    public final ServerFixture fixture = new ServerFixture();

    /**
     * setup() runs create, start, resume and makes the activity visible, so the views exist before
     * any click.
     */
    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * The text goes in exactly as given, blanks included, so any trimming or validation the tests
     * observe happens in the activity.
     */
    private static void submit(LoginActivity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.etAccount)).setText(account);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        activity.findViewById(R.id.btnTopRightBtn).performClick();
    }

    /**
     * Scans every broadcast the application has sent so far; a broadcast intent with a null action
     * simply never matches, because equals is called on the wanted action.
     */
    private static boolean broadcastSent(String action) {
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(i.getAction())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sign-in state is read from the UserSession singleton, not from the activity, because the
     * session is what the login flow fills in.
     */
    private static void waitForSignIn() {
        ServerFixture.waitUntil(() -> UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void signsInWithAccountAndPassword() {
        Store.User ann = fixture.addUser("ann@example.com", "secret", "Ann");
        LoginActivity activity = open();

        submit(activity, "ann@example.com", "secret");
        waitForSignIn();
        // The session is already set, but the saved account and the broadcast are only checked
        // after the main looper has run its pending work.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ann.userId, UserSession.getInstance().getUserId());
        assertEquals("Ann", UserSession.getInstance().getNickName());
        PlatformObj saved = AccountStorage.loadAccount(activity);
        // In these tests loginType is 0 for account and password, 1 for QQ and 2 for Weibo; an
        // account that was never saved reads back as -1.
        assertEquals(0, saved.loginType);
        assertEquals("ann@example.com", saved.account);
        assertEquals("secret", saved.password);
        assertTrue(broadcastSent("global_account_login"));
    }

    @Test
    public void emptyFieldsShowTheirMessage() {
        LoginActivity activity = open();

        // A whitespace-only account with a valid password gives the account message, so blanks
        // count as empty; the second submit then checks the password on its own.
        submit(activity, "  ", "secret");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.please_valid_account), ShadowToast.getTextOfLatestToast());

        submit(activity, "ann@example.com", " ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.please_valid_pwd), ShadowToast.getTextOfLatestToast());
        // No request was ever started, because both submissions were refused locally.
        assertNull(activity.loginTask);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        fixture.addUser("ann@example.com", "secret", "Ann");
        final LoginActivity activity = open();

        submit(activity, "ann@example.com", "guess");
        // Sign-in never happens here, so the test waits for loginTask to be cleared instead.
        ServerFixture.waitUntil(() -> activity.loginTask == null);
        shadowOf(Looper.getMainLooper()).idle();

        // The text is the server's own message, not a string resource.
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void linksOpenRegisterAndForgotPassword() {
        LoginActivity activity = open();

        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // forgot-password start.
        activity.findViewById(R.id.tvRegister).performClick();
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tvForgetPass).performClick();
        assertEquals(ForgetPwdActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void qqSignInGoesThroughLoginPlatform() {
        // Gives the QQ auth class an identity to hand back, so the click on view_1 has an account
        // to sign in with.
        QQAuth.setTestIdentity("qq-open-7", "qq-token", 7776000L, "Qiu");
        LoginActivity activity = open();

        activity.findViewById(R.id.view_1).performClick();
        waitForSignIn();

        assertEquals("Qiu", UserSession.getInstance().getNickName());
        PlatformObj saved = AccountStorage.loadAccount(activity);
        assertEquals(1, saved.loginType);
        assertEquals("qq-open-7", saved.openId);
        assertEquals("qq-token", saved.accessToken);
        // The server keys platform users as "type:openId", so "1:qq-open-7" is the QQ user created
        // by this sign-in.
        synchronized (fixture.server.store) {
            assertNotNull(fixture.server.store.userByPlatform("1:qq-open-7"));
        }
    }

    @Test
    public void weiboSignInGoesThroughLoginPlatform() {
        WeiboAuth.setTestIdentity("20201", "wb-token", 3600L, "Wei");
        LoginActivity activity = open();

        activity.findViewById(R.id.view_2).performClick();
        waitForSignIn();

        assertEquals("Wei", UserSession.getInstance().getNickName());
        PlatformObj saved = AccountStorage.loadAccount(activity);
        assertEquals(2, saved.loginType);
        assertEquals("20201", saved.openId);
        synchronized (fixture.server.store) {
            assertNotNull(fixture.server.store.userByPlatform("2:20201"));
        }
    }

    @Test
    public void withoutAnIdentityQqAndWeiboStaySignedOut() {
        LoginActivity activity = open();

        activity.findViewById(R.id.view_1).performClick();
        activity.findViewById(R.id.view_2).performClick();
        // There is no sign-in to wait for, so the test lets pending work finish before checking
        // that nothing changed.
        ServerFixture.settle();

        Dialog wait = ShadowDialog.getLatestDialog();
        // Either no wait dialog was ever shown or it was already dismissed.
        assertTrue(wait == null || !wait.isShowing());
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertEquals(-1, AccountStorage.loadAccount(activity).loginType);
        synchronized (fixture.server.store) {
            assertTrue(fixture.server.store.users.isEmpty());
        }
    }
}
