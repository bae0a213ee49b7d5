/*
 * Opens the help-center screen through its full lifecycle and checks it. The top title must come
 * from the help_center string and the body must hold the expected help text. A click on the
 * top-left image must finish the activity.
 */
package com.torbedex.lift.view.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.view.ui.activity.HelpCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void helpCenterShowsItsLayoutAndItsBackButtonClosesIt() {
        HelpCenterActivity activity = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();

        TextView title = (TextView) activity.findViewById(R.id.tvTopTitle);
        assertEquals(activity.getString(R.string.help_center), title.getText().toString());
        TextView content = (TextView) activity.findViewById(R.id.tvContent);
        assertTrue(content.getText().toString().contains("1.注册账号"));

        // The top-left image acts as the back button.
        activity.findViewById(R.id.ivTopLeftImg).performClick();
        assertTrue(activity.isFinishing());
    }
}
