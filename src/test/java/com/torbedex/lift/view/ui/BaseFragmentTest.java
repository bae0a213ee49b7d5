package com.torbedex.lift.view.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torbedex.lift.view.ui.activity.HelpCenterActivity;
import com.torbedex.lift.view.ui.discovery.GuidePageOneFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    @Test
    public void guidePageShowsItsLayoutInItsHostAndOpensScreensThroughIt() {
        BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        GuidePageOneFragment page = new GuidePageOneFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        assertSame(host, page.hostActivity);
        assertNotNull(page.getView());
        assertSame(host.findViewById(android.R.id.content), page.getView().getParent());

        page.openActivity(HelpCenterActivity.class);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(HelpCenterActivity.class.getName(), started.getComponent().getClassName());
    }
}
