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

    @Test
    public void turningTheWheelAndSavingSetsTheHabitsPlanOnTheServer() throws Exception {
        Store.User ann = fixture.signIn("ann@example.com", "secret", "Ann");
        String habitId = HabitScreens.habitNamed(fixture, "Run").id;
        HabitScreens.join(habitId);
        Intent intent = new Intent().putExtra("HabitId", habitId).putExtra("WeekPlan", 3).putExtra("PersonalPlan", 21);
        PlanCycleActivity plan = Robolectric.buildActivity(PlanCycleActivity.class, intent).setup().get();

        ((ViewGroup) plan.findViewById(R.id.linearLayout1)).getChildAt(4).performClick();
        RulerWheel wheel = plan.findViewById(R.id.rulerWheel);
        long down = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300},
                {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}};
        for (int[] move : moves) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), move[0], move[1], 10, 0);
            wheel.dispatchTouchEvent(event);
            event.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        int days = wheel.getValue();
        assertTrue(days > 21);
        assertEquals(String.valueOf(days), text(plan, R.id.tvTime));

        plan.findViewById(R.id.btnTopRightBtn).performClick();
        waitUntil(plan::isFinishing);
        assertEquals(999, shadowOf(plan).getResultCode());
        assertEquals(5, shadowOf(plan).getResultIntent().getIntExtra("WeekPlan", 0));
        assertEquals(days, shadowOf(plan).getResultIntent().getIntExtra("PersonalPlan", 0));
        Store.MyHabit mine = HabitScreens.joined(fixture, ann, habitId);
        synchronized (fixture.server.store) {
            assertEquals(5, mine.weekPlan);
            assertEquals(days, mine.personalPlan);
        }
    }
}
