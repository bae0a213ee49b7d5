package com.torbedex.lift.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.torbedex.lift.GroupSteps;
import com.torbedex.lift.R;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.widget.SliderRuler;

import org.robolectric.Robolectric;

/**
 * Shared steps of the group screen tests: a screen opened on the user's group, a screen opened
 * for a result started as the system starts it, its result handed back, a search typed into a
 * screen's search field, and a number of days picked on the plan screen's ruler.
 */
public final class GroupScreens {

    /** Opens the screen on the signed-in user's first group, handed over as the group screens do (key 22). */
    public static <T extends Activity> T openGroup(Class<T> type) throws InterruptedException {
        TempObjectHolder.putObject(22, GroupSteps.myGroupHabits().get(0));
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Starts the screen the activity opened last; started[0] keeps the intent for the result. */
    public static <T extends Activity> T open(Activity from, Class<T> type, Intent[] started) {
        started[0] = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Hands the closed screen's result back to the screen that opened it. */
    public static void returnResult(Activity from, Intent started, Activity closed) {
        assertTrue(closed.isFinishing());
        shadowOf(from).receiveResult(started, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
    }

    /** Types the keyword and presses the keyboard's search key. */
    public static void search(Activity activity, String keyword) {
        EditText input = activity.findViewById(R.id.etInput);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Scrolls the plan screen's ruler onto the day. */
    public static void pickDays(GroupChangePlanActivity plan, int days) {
        float density = plan.getResources().getDisplayMetrics().density;
        ((SliderRuler) plan.findViewById(R.id.ruler)).scrollTo((days - 1) * (int) (10 * density), 0);
    }

    private GroupScreens() {
    }
}
