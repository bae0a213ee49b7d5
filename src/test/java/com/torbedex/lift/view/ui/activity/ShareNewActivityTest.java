/*
 * Follows one flow. A medal put in TempObjectHolder slot 47 opens the medal dialog, and its share
 * button starts ShareNewActivity. The test builds that sheet from the started intent, taps the
 * Weibo row and checks the text recorded in WeiboShareSDK.POSTS. It then replays the Weibo reply
 * as a new intent and checks for the success toast.
 */
package com.torbedex.lift.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.torbedex.lift.R;
import com.torbedex.lift.net.response.IAchieveListRes;
import com.torbedex.lift.utils.TempObjectHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareNewActivityTest {
    @Test
    public void aMedalSharedFromItsDialogIsPostedToWeibo() {
        Application app = RuntimeEnvironment.getApplication();
        IAchieveListRes.Achieve medal = new IAchieveListRes.Achieve();
        medal.AchieveName = "Early bird";
        TempObjectHolder.putObject(47, medal);
        Robolectric.buildActivity(AchieveMedalDialogActivity.class).setup().get().findViewById(R.id.tvShare).performClick();

        ActivityController<ShareNewActivity> sheet =
                Robolectric.buildActivity(ShareNewActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Opened from the medal dialog, the sheet shows view_6.
        assertEquals(View.VISIBLE, sheet.get().findViewById(R.id.view_6).getVisibility());
        sheet.get().findViewById(R.id.view_1).performClick();
        // The last element of POSTS is the newest post. Its text is built around the medal name
        // set above.
        assertEquals("I earned the Early bird medal in Lift!", WeiboShareSDK.POSTS.get(WeiboShareSDK.POSTS.size() - 1));

        // Weibo answers by coming back to the sheet
        sheet.newIntent(shadowOf(app).getNextStartedActivity());
        // Runs the handling the reply posted, so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
    }
}
