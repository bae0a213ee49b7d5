/*
 * Checks that the first view in TestActivity's content page is a TextView reading "Test".
 */
package com.torbedex.lift.view.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void showsItsTestPage() {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Child 0 of the content frame is the root of the layout the activity set, and the
        // TextView is that root's first child.
        ViewGroup page = (ViewGroup) ((ViewGroup) test.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Test", ((TextView) page.getChildAt(0)).getText().toString());
    }
}
