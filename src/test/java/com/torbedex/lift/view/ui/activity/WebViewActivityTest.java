/*
 * Tests the web page screen. The screen is opened with a target URL, a title and an action number,
 * here pointing at an HTML file written to the app's files directory. Action 0 shows the page
 * under its title with the top-right button hidden. Action 1 shows a follow button that copies an
 * account name to the clipboard and then offers, in a dialog, to start another app's activity.
 * That app is installed by AboutActivityTest.installWeChat.
 */
package com.torbedex.lift.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.torbedex.lift.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /** Opens the screen on a local page. */
    private static WebViewActivity open(String url, int action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("TargetUrl", url).putExtra("Title", "Our page").putExtra("Action", action);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /**
     * Writes a minimal HTML page and returns its file URI string, which is also the value checked
     * as the last loaded URL.
     */
    private static String localPage() throws Exception {
        File page = new File(RuntimeEnvironment.getApplication().getFilesDir(), "page.html");
        FileOutputStream out = new FileOutputStream(page);
        out.write("<html><body>Hello</body></html>".getBytes(StandardCharsets.UTF_8));
        out.close();
        return Uri.fromFile(page).toString();
    }

    @Test
    public void showsThePageUnderItsTitle() throws Exception {
        String url = localPage();
        WebViewActivity activity = open(url, 0);

        assertEquals("Our page", ((TextView) activity.findViewById(R.id.tvTopTitle)).getText().toString());
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.view_1)).getLastLoadedUrl());
        // With action 0 the top-right button is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btnTopRightBtn).getVisibility());
    }

    @Test
    public void actionOneAddsTheFollowOnWeChatButton() throws Exception {
        WebViewActivity activity = open(localPage(), 1);
        // The other app is installed before the click, so the dialog's positive button has an
        // activity to start.
        AboutActivityTest.installWeChat(activity);
        Button follow = (Button) activity.findViewById(R.id.btnTopRightBtn);
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals("关注微信", follow.getText().toString());

        follow.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The click puts the account name on the clipboard before the dialog appears.
        assertEquals("exampleapp", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any pending work before the started activity and the
        // dialog's state are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.tencent.mm.ui.LauncherUI",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(offer.isShowing());
    }
}
