package com.torbedex.lift.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torbedex.lift.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void shareResultIsToastedAndTheScreenCloses() {
        Application app = RuntimeEnvironment.getApplication();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "t1";
        WXAPIFactory.createWXAPI(app, "app-id").sendReq(req);
        // WeChat answers by opening the app's result screen
        Intent answer = shadowOf(app).getNextStartedActivity();

        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, answer).create().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
