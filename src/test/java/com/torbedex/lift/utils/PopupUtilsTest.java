package com.torbedex.lift.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.view.widget.MenuPopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopupUtilsTest {

    @Test
    public void menuShowsTitleAndOptionsAndReportsTheChosenOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] chosen = { -1 };
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosen[0] = (Integer) v.getTag(R.id.tvDynamicId);
            }
        };

        MenuPopupWindow menu = PopupUtils.createMenuPopup(activity, listener, "Habit",
                new String[] { "Check in", "Remove" });
        menu.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        assertTrue(menu.isShowing());
        assertEquals("Habit",
                ((TextView) menu.contentView.findViewById(R.id.tvTitle)).getText().toString());
        LinearLayout rows = (LinearLayout) menu.contentView.findViewById(R.id.linearLayout1);
        List<TextView> options = new ArrayList<TextView>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).getTag(R.id.tvDynamicId) != null) {
                options.add((TextView) rows.getChildAt(i));
            }
        }
        assertEquals(2, options.size());
        assertEquals("Check in", options.get(0).getText().toString());
        assertEquals("Remove", options.get(1).getText().toString());

        options.get(1).performClick();
        assertEquals(1, chosen[0]);
    }
}
