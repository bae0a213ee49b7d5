/*
 * Robolectric tests drive the settings screen through its own views. Each test builds the screen
 * with open(), which blocks until the cache-size label has text, so sizes are read only after the
 * background measurement has posted. Toggle clicks are checked twice: against the stored
 * preferences, then against a freshly built screen. The cache row is driven through its two-option
 * popup, and the sign-out dialog is cancelled. The ServerFixture rule supplies the signed-in state
 * the sign-out test needs. The sound test reruns the application's onCreate to see how the stored
 * toggle decides whether the sound pool is set up.
 */
package com.torbedex.lift.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.torbedex.lift.MyApplication;
import com.torbedex.lift.PrefsHelper;
import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.utils.FileUtils;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.sound.SoundPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class SettingActivityTest {
    /**
     * Runs around every test; fixture.signIn in the sign-out test relies on it.
     */
    @Rule
    public final ServerFixture fixture = new ServerFixture();

    /** Opens the settings and waits until the cache size is shown. */
    private static SettingActivity open() {
        // setup() takes the activity through create, start and resume in one call.
        final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Until the size has been computed the label is empty, so a test that read it earlier
        // would compare against an empty string instead of a size.
        ServerFixture.waitUntil(() -> settings.countText.getText().length() > 0);
        return settings;
    }

    private static String cacheSize(SettingActivity settings) {
        // Returns the label exactly as shown, e.g. "1.0M" when the disk cache holds one megabyte.
        return settings.countText.getText().toString();
    }

    @Test
    public void togglesAreSavedAndShownAgain() {
        SettingActivity settings = open();
        // A fresh install shows all three toggles selected. One click each flips them, and the
        // preferences then store the matching "close" flags as true.
        assertTrue(settings.findViewById(R.id.view_1).isSelected());
        assertTrue(settings.findViewById(R.id.view_2).isSelected());
        assertTrue(settings.findViewById(R.id.view_4).isSelected());

        settings.findViewById(R.id.view_1).performClick();
        settings.findViewById(R.id.view_2).performClick();
        settings.findViewById(R.id.view_4).performClick();

        assertTrue(PrefsHelper.getBoolean(settings, "newhabit_close_setting"));
        assertTrue(PrefsHelper.getBoolean(settings, "close_push"));
        assertTrue(PrefsHelper.getBoolean(settings, "close_check_sound"));
        // A second screen built from the same preferences must draw all three unselected, which
        // shows the state is read back from storage and not only kept in the first activity.
        SettingActivity again = open();
        assertFalse(again.findViewById(R.id.view_1).isSelected());
        assertFalse(again.findViewById(R.id.view_2).isSelected());
        assertFalse(again.findViewById(R.id.view_4).isSelected());
    }

    @Test
    public void theCheckSoundToggleDecidesWhetherTheNextStartSetsUpTheSound() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        SettingActivity settings = open();

        settings.findViewById(R.id.view_4).performClick();
        // Without clearing the pool, one left by an earlier start would survive and the null check
        // below could never fail. With it cleared, only the next onCreate decides whether a pool
        // is made.
        SoundPlayer.getInstance().soundPool = null; // a new start is a new process
        app.onCreate();
        // With close_check_sound true, onCreate leaves the pool unset. The second click turns the
        // sound back on, and the next onCreate creates the pool.
        assertNull(SoundPlayer.getInstance().soundPool);

        settings.findViewById(R.id.view_4).performClick();
        app.onCreate();
        assertNotNull(SoundPlayer.getInstance().soundPool);
    }

    @Test
    public void clearingTheCacheEmptiesItsFoldersAndTheSizeThenReadsZero() throws Exception {
        // The loader is a singleton: one left running by an earlier test class ignores this test's
        // start and keeps that test's folders, so it is started afresh the way the application does.
        HabitScreens.reset();
        RuntimeEnvironment.getApplication().onCreate();
        // The folder is taken after the restart so it is the one the freshly started loader writes
        // into.
        File cacheDir = StorageUtils.getCacheDirectory(RuntimeEnvironment.getApplication());
        ImageLoader loader = ImageLoader.getInstance();
        // A 1024 * 1024 byte entry makes the disk cache exactly one megabyte, which the label
        // shows as "1.0M". The 4x4 bitmap gives the memory cache one key, so its clearing can be
        // seen later.
        loader.getDiskCache().save("file:///photos/a.jpg", new ByteArrayInputStream(new byte[1024 * 1024]), null);
        loader.getMemoryCache().put("file:///photos/a.jpg_4x4", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        final SettingActivity settings = open();
        assertEquals("1.0M", cacheSize(settings));

        // "Cancel" only closes the options
        settings.findViewById(R.id.relativeLayout3).performClick();
        assertTrue(settings.popupWindow.isShowing());
        // Option 1 is cancel and option 0 is clear, in the order TopicScreens.option indexes the
        // popup's rows.
        TopicScreens.option(settings.popupWindow, 1).performClick();
        assertFalse(settings.popupWindow.isShowing());

        settings.findViewById(R.id.relativeLayout3).performClick();
        TopicScreens.option(settings.popupWindow, 0).performClick();
        // The size reaches "0.0M" off the main thread. Idling the main looper afterwards runs the
        // toast and the popup dismissal posted after the clear, before they are asserted.
        ServerFixture.waitUntil(() -> "0.0M".equals(cacheSize(settings)));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(settings.popupWindow.isShowing());
        assertEquals(settings.getString(R.string.cache_clear), ShadowToast.getTextOfLatestToast());
        // Zero tolerance: every byte under the cache folder must be gone, not only the entry the
        // loader saved.
        assertEquals(0f, FileUtils.getDirSizeMb(cacheDir), 0f);
        assertTrue(loader.getMemoryCache().keys().isEmpty());
        // A new screen measures the folder again, so it must also read zero.
        assertEquals("0.0M", cacheSize(open()));
    }

    @Test
    public void theUpdateCheckSaysTheAppIsUpToDate() {
        SettingActivity settings = open();
        settings.findViewById(R.id.linearLayout1).performClick();
        // Runs the posted result of the update check so its toast exists before the literal text
        // is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowsOpenTheirScreens() {
        // AccountReg set to true is what makes the hint icon ivIcon visible when the screen opens.
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), "AccountReg", true);
        SettingActivity settings = open();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ivIcon).getVisibility());
        ShadowActivity shadow = shadowOf(settings);
        // rows and screens are parallel arrays: clicking rows[i] must start screens[i].
        int[] rows = { R.id.linearLayout2, R.id.relativeLayout1, R.id.linearLayout3, R.id.relativeLayout2, R.id.view_3 };
        Class<?>[] screens = { AboutActivity.class, HelpCenterActivity.class, GuideV2Activity.class,
                FeedbackActivity.class, UserInfoActivity.class };
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            // getNextStartedActivity consumes each intent, so every pass of the loop sees only the
            // start caused by its own click.
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
        // opening the help clears the new-account hint
        assertEquals(View.GONE, settings.findViewById(R.id.ivIcon).getVisibility());
        assertFalse(PrefsHelper.getBoolean(settings, "AccountReg"));
    }

    @Test
    public void signOutShowsOnlyWhenSignedInAndCancelKeepsTheSession() {
        // With nobody signed in, the sign-out button is hidden.
        assertEquals(View.GONE, open().findViewById(R.id.btnConfirm).getVisibility());

        fixture.signIn("ann@example.com", "secret", "Ann");
        SettingActivity settings = open();
        settings.findViewById(R.id.btnConfirm).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only closes the dialog. After idling, the session is still signed in
        // and the screen is not finishing, the reverse of the confirm path in SignOutTest.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(confirm.isShowing());
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertFalse(settings.isFinishing());
    }
}
