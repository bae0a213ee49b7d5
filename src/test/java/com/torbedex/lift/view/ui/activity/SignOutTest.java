/*
 * Tests sign-out confirmed from the settings screen. signInWith drives the real login screen for
 * account, QQ or Weibo sign-in and waits until a session exists. signOut builds the settings
 * screen, presses the confirm button and idles the looper so the dialog's work finishes. The
 * checks then cover the session, the stored user id, the saved account, the exit broadcast and the
 * third-party logins.
 */
package com.torbedex.lift.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.tencent.connect.auth.QQAuth;
import com.torbedex.lift.AccountStorage;
import com.torbedex.lift.LoginManager;
import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.view.model.PlatformObj;
import com.torbedex.lift.view.model.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Sign-out from the settings screen (LogoutHelper.logout). */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();

    /** Signs in on the login screen with the given button; the account fields are filled first. */
    private static void signInWith(int button, String account, String password) {
        // Clearing first means the wait below can only be passed by this login, not by a session
        // left from before.
        UserSession.getInstance().clear();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etAccount)).setText(account);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        // The button picks the route: btnTopRightBtn for an account login, view_1 for QQ and
        // view_2 for Weibo, with empty fields on the third-party routes.
        login.findViewById(button).performClick();
        ServerFixture.waitUntil(() -> UserSession.getInstance().isLoggedIn());
    }

    private static SettingActivity signOut() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.btnConfirm).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms sign-out, unlike the cancel path in SettingActivityTest.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    private static boolean broadcastSent(String action) {
        // Scans every broadcast the application sent during the test and returns true on the first
        // matching action.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(i.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void signOutClearsTheSessionButKeepsTheSavedAccount() {
        fixture.addUser("ann@example.com", "secret", "Ann");
        signInWith(R.id.btnTopRightBtn, "ann@example.com", "secret");

        SettingActivity settings = signOut();

        assertFalse(UserSession.getInstance().isLoggedIn());
        // The user id preference is emptied, yet AccountStorage still returns the account and
        // password entered at sign-in.
        assertEquals("", settings.getSharedPreferences("com.torbedex.lift.UserInfo", Context.MODE_PRIVATE)
                .getString("user_id", ""));
        PlatformObj saved = AccountStorage.loadAccount(settings);
        assertEquals("ann@example.com", saved.account);
        assertEquals("secret", saved.password);
        // Sign-out also sends the global_account_exit broadcast and closes the settings screen.
        assertTrue(broadcastSent("global_account_exit"));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void signOutDropsTheQqAndWeiboSessions() {
        // The test identity is set before each third-party sign-in. The QQ auth object and the
        // Weibo token are kept so they can still be examined after the manager drops them.
        QQAuth.setTestIdentity("qq-open-7", "qq-token", 7776000L, "Qiu");
        signInWith(R.id.view_1, "", "");
        QQAuth qqAuth = LoginManager.getInstance().qqLogin.qqAuth;
        WeiboAuth.setTestIdentity("20201", "wb-token", 3600L, "Wei");
        signInWith(R.id.view_2, "", "");
        Oauth2AccessToken weiboToken = LoginManager.getInstance().weiboLogin.accessToken;
        assertTrue(qqAuth.isSessionValid());
        assertTrue(weiboToken.isSessionValid());

        SettingActivity settings = signOut();

        assertFalse(UserSession.getInstance().isLoggedIn());
        assertNull(LoginManager.getInstance().qqLogin);
        assertNull(LoginManager.getInstance().weiboLogin);
        // The QQ auth object itself reports its session invalid, not just the manager's reference
        // being cleared. The Weibo token is checked only through its nulled reference.
        assertFalse(qqAuth.isSessionValid());
        // A loginType of -1 in the saved account follows the third-party sign-out.
        assertEquals(-1, AccountStorage.loadAccount(settings).loginType);
    }
}
