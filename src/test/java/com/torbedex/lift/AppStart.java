package com.torbedex.lift;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.stubserver.StubServer;
import com.torbedex.lift.view.ui.activity.FragmentMainActivity;
import com.torbedex.lift.view.ui.activity.GuideV2Activity;
import com.torbedex.lift.view.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The start command (README): the stand-in server on a free loopback port, then MyApplication and
 * SplashActivity twice, printing the screen that comes up and its texts. The first start shows the
 * guide, the second the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        ApiConstants.baseUrl = server.baseUrl();
        System.out.println("stand-in server at " + server.baseUrl());
        try {
            assertEquals(GuideV2Activity.class, launch().getClass());
            assertEquals(FragmentMainActivity.class, launch().getClass());
        } finally {
            server.stop();
        }
    }

    /** Starts SplashActivity, runs the main looper past its delay and opens the screen it asks for. */
    private static Activity launch() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        Thread.sleep(500); // the screen's first requests answer
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("screen: " + screen.getClass().getSimpleName() + "\ntexts:" + texts);
        return screen;
    }

    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
