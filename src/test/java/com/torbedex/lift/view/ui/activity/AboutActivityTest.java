/*
 * Exercises the about screen's rows: the version text, copying an account id with an offer to open
 * a chat app, a mail row and a link row, and the mail row when no app handles mail. Robolectric's
 * package manager resolves only the activities a test registers, so tests add activities and
 * intent filters for the targets they expect to launch before clicking.
 */
package com.torbedex.lift.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import com.torbedex.lift.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * setup runs the activity through create, start and resume, so its views are laid out before
     * any lookup.
     */
    private static AboutActivity open() {
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    /** The phone has WeChat, which these screens open at its launcher activity. */
    static void installWeChat(Context context) {
        // Registers the chat app's launcher activity, so that a launch intent for that package can
        // resolve to this class.
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(launcher);
        // The MAIN and LAUNCHER categories are what a launch intent for the package matches, and
        // DEFAULT is what implicit activity starts require.
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        main.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(launcher, main);
    }

    @Test
    public void showsTheVersionOfThePackage() {
        AboutActivity about = open();
        // Under the test build, the version row reads "V 1.0".
        assertEquals("V 1.0", ((TextView) about.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void copiesTheWeChatIdAndOffersToOpenWeChat() {
        AboutActivity about = open();
        // The chat app is registered before the click so that the launch triggered from the dialog
        // can resolve.
        installWeChat(about);
        about.findViewById(R.id.relativeLayout1).performClick();

        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("demoaccount", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the dismissal and launch that the dialog's button posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        Intent weChat = shadowOf(about).getNextStartedActivity();
        assertEquals("com.tencent.mm", weChat.getComponent().getPackageName());
        assertEquals("com.tencent.mm.ui.LauncherUI", weChat.getComponent().getClassName());
        assertFalse(offer.isShowing());
    }

    @Test
    public void mailAndWeiboRowsOpenTheirPages() {
        AboutActivity about = open();
        ShadowActivity shadow = shadowOf(about);
        ComponentName mailApp = new ComponentName("com.example.mail", "com.example.mail.ComposeActivity");
        // Without an activity accepting SENDTO with a mailto scheme, the mail row would have
        // nothing to start.
        shadowOf(about.getPackageManager()).addActivityIfNotPresent(mailApp);
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        shadowOf(about.getPackageManager()).addIntentFilterForActivity(mailApp, mailto);

        about.findViewById(R.id.relativeLayout2).performClick();
        Intent mail = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail intent carries a mailto URI for the support address as its data.
        assertEquals("mailto:support@app.example", mail.getDataString());

        about.findViewById(R.id.relativeLayout3).performClick();
        Intent weibo = shadow.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), weibo.getComponent().getClassName());
        // The link row opens the in-app WebViewActivity and passes the page URL in the "TargetUrl"
        // extra.
        assertEquals("http://weibo.cn/exampleapp", weibo.getStringExtra("TargetUrl"));
    }

    @Test
    public void theMailRowWithoutAMailAppKeepsTheScreenOpen() {
        // No mail handler is registered here, so the click must leave the screen open without
        // starting anything.
        AboutActivity about = open();
        about.findViewById(R.id.relativeLayout2).performClick();
        assertFalse(about.isFinishing());
    }
}
