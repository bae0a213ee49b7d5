/*
 * Tests the share screen's five platform rows. A ShareContent is put into TempObjectHolder slot 40
 * before the activity is built. Each platform reports back along its own path: the QQ rows through
 * a listener that shows a toast, the WeChat rows by starting WXEntryActivity, and Weibo by sending
 * a new intent to this same screen. The test follows each path until the success toast appears.
 */
package com.torbedex.lift.view.ui.activity;

import static com.torbedex.lift.ServerFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.bean.ShareContent;
import com.torbedex.lift.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    private Application app;
    private ActivityController<ShareActivity> controller;
    private ListView platforms;

    @Before
    public void openWithContent() {
        app = RuntimeEnvironment.getApplication();
        ShareContent content = new ShareContent();
        content.Name = "Run";
        content.ContinuousCheck = 3;
        content.Amount = 10;
        // Stored before buildActivity, because setup() runs onCreate straight away.
        TempObjectHolder.putObject(40, content);
        controller = Robolectric.buildActivity(ShareActivity.class).setup();
        platforms = (ListView) controller.get().findViewById(R.id.listview);
    }

    /** Taps the platform row and waits for the toast that tells the result. */
    private void shareAndExpect(int position, String toast) {
        // Clearing first stops an earlier toast with the same text from satisfying the wait.
        ShadowToast.reset();
        // Only the position picks the row. The view and id are passed as null and 0.
        platforms.performItemClick(null, position, 0);
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sharesToEachPlatformAndShowsTheResult() {
        // By the paths below, position 0 is Weibo, 1 and 3 answer through QQ, and 2 and 4 through
        // WeChat.
        assertEquals(5, platforms.getAdapter().getCount());
        // QQ and Qzone answer through the QQ listener
        shareAndExpect(1, "分享成功");
        shareAndExpect(3, "分享成功");

        // WeChat and Moments answer by opening the app's WeChat result screen
        for (int position : new int[] { 2, 4 }) {
            platforms.performItemClick(null, position, 0);
            // The intent the share started is read from the application's shadow and replayed by
            // building WXEntryActivity with it, so that activity handles the reply.
            Intent answer = shadowOf(app).getNextStartedActivity();
            assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
            ShadowToast.reset();
            WXEntryActivity result = Robolectric.buildActivity(WXEntryActivity.class, answer).create().get();
            waitUntil(() -> app.getString(R.string.share_success).equals(ShadowToast.getTextOfLatestToast()));
            // After showing the toast, the result screen finishes itself.
            assertTrue(result.isFinishing());
        }

        // Weibo answers by coming back to this screen
        platforms.performItemClick(null, 0, 0);
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), answer.getComponent().getClassName());
        ShadowToast.reset();
        // newIntent hands the reply to the already running activity rather than building a new
        // one.
        controller.newIntent(answer);
        waitUntil(() -> app.getString(R.string.share_success).equals(ShadowToast.getTextOfLatestToast()));
    }
}
