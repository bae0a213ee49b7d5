/*
 * Checks that the plan screen sets a habit's week plan and personal plan on the server. Ann joins
 * "Run", and the screen opens with WeekPlan 3 and PersonalPlan 21. The test then picks a week
 * option and drags the RulerWheel. drag builds a single touch gesture and lets the main looper run
 * between events. Saving returns 999 with both values, which must match the stored MyHabit.
 */
package com.torbedex.lift.view.ui.activity;

import static com.torbedex.lift.ServerFixture.waitUntil;
import static com.torbedex.lift.view.ui.activity.HabitScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.view.widget.RulerWheel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlanCycleActivityTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();

    /** Touches the wheel at the first x, moves through the others, lets go and lets it settle. */
    private static void drag(RulerWheel wheel, int... xs) {
        // Every event in the gesture shares one down time, so the wheel treats them as one touch
        // stream.
        long down = SystemClock.uptimeMillis();
        // The loop runs xs.length + 1 times: DOWN at the first x, MOVE for each later step, and UP
        // reusing the last x through Math.min. For (400, 900) that is DOWN at 400, MOVE at 900 and
        // UP at 900.
        for (int i = 0; i <= xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, xs[Math.min(i, xs.length - 1)], 10, 0);
            wheel.dispatchTouchEvent(event);
            event.recycle();
            // The 20 ms between events gives the wheel a real speed, and the final five seconds
            // let any fling finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void turningTheWheelAndSavingSetsTheHabitsPlanOnTheServer() throws Exception {
        Store.User ann = fixture.signIn("ann@example.com", "secret", "Ann");
        String habitId = HabitScreens.habitNamed(fixture, "Run").id;
        HabitScreens.join(habitId);
        Intent intent = new Intent().putExtra("HabitId", habitId).putExtra("WeekPlan", 3).putExtra("PersonalPlan", 21);
        PlanCycleActivity plan = Robolectric.buildActivity(PlanCycleActivity.class, intent).setup().get();

        ((ViewGroup) plan.findViewById(R.id.linearLayout1)).getChildAt(4).performClick();
        RulerWheel wheel = plan.findViewById(R.id.rulerWheel);
        // the wheel goes no lower than the plan it was given
        drag(wheel, 400, 900);
        assertEquals("21", text(plan, R.id.tvTime));
        // A leftward drag raises the value, and the label follows it.
        drag(wheel, 400, 300, 200);
        int days = wheel.getValue();
        assertTrue(days > 21);
        assertEquals(String.valueOf(days), text(plan, R.id.tvTime));

        plan.findViewById(R.id.btnTopRightBtn).performClick();
        waitUntil(plan::isFinishing);
        assertEquals(999, shadowOf(plan).getResultCode());
        assertEquals(5, shadowOf(plan).getResultIntent().getIntExtra("WeekPlan", 0));
        assertEquals(days, shadowOf(plan).getResultIntent().getIntExtra("PersonalPlan", 0));
        // joined returns the server's object, so its fields are read under the store lock.
        Store.MyHabit mine = HabitScreens.joined(fixture, ann, habitId);
        synchronized (fixture.server.store) {
            assertEquals(5, mine.weekPlan);
            assertEquals(days, mine.personalPlan);
        }
    }
}
