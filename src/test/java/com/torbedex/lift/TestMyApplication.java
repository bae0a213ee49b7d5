package com.torbedex.lift;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The app as every test runs it (Robolectric picks the "Test" + manifest application class): a
 * start of an activity the manifest does not declare throws ActivityNotFoundException, as on a device.
 */
public class TestMyApplication extends MyApplication implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
        shadowOf(this).checkActivities(true);
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
