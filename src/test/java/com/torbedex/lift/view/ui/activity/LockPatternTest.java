/*
 * Covers the pattern lock screens: LockPatternPreActivity with its switch and reset link,
 * LockPatternSetActivity where a new pattern is drawn twice, and LockPatternActivity, which asks
 * for the stored pattern. Patterns are drawn as real touch gestures on CSLockPatternView and are
 * stored as the drawn cells' digits, so cells 0, 4, 8 become "048". lockWith sets up a lock the
 * way the set screen leaves it. A refused draw is followed by afterWrongDisplay before the next
 * draw.
 */
package com.torbedex.lift.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torbedex.lift.PrefsHelper;
import com.torbedex.lift.R;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.utils.AppConstants;
import com.torbedex.lift.utils.FileCache;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.widget.CSLockPatternView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The pattern lock: setting it, its switch, and unlocking (cells are numbered row * 3 + column). */
@RunWith(RobolectricTestRunner.class)
public class LockPatternTest {
    @Rule
    public final ServerFixture fixture = new ServerFixture();

    @Before
    public void signIn() {
        fixture.signIn("ann@example.com", "secret", "Ann");
    }

    /** Draws the cells with one finger through the view's touch handling, from centre to centre. */
    private static void draw(Activity screen, int viewId, int... cells) {
        CSLockPatternView view = screen.findViewById(viewId);
        // The grid is square, sized by the shorter side and centred. For a view 300 wide and 450
        // high, cells are 100, with no offset across and 75 down, so cell 5 (row 1, column 2) is
        // touched at x 250, y 225. A view with no size maps every cell to its top-left corner.
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = (view.getWidth() - 3 * cell) / 2 + cell * (cells[i] % 3 + 0.5f);
            float y = (view.getHeight() - 3 * cell) / 2 + cell * (cells[i] / 3 + 0.5f);
            // The first cell starts the gesture and each later cell extends it 50 ms after the one
            // before; the lift comes at the last cell's centre. An empty cell list sends nothing.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, action, x, y, 0));
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 50, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    /** Lets the 800 ms display of a refused pattern run out. */
    private static void afterWrongDisplay() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    /** The lock as the set screen leaves it: the pattern stored and the flag off. */
    private static void lockWith(String pattern) {
        String key = AppConstants.getUserKey();
        FileCache.get(RuntimeEnvironment.getApplication()).put(key, pattern);
        // One key names both the pattern in FileCache and the flag in PrefsHelper; turning the
        // switch off sets this flag to true, as the second test checks.
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), key, false);
    }

    private static boolean lockShownOn(LockPatternPreActivity pre) {
        boolean on = pre.findViewById(R.id.switchLockPattern).isSelected();
        assertEquals(on, pre.findViewById(R.id.tvReset).getVisibility() == View.VISIBLE);
        return on;
    }

    @Test
    public void theSwitchSetsAPatternDrawnTwiceTheSame() {
        LockPatternPreActivity pre = Robolectric.buildActivity(LockPatternPreActivity.class).setup().get();
        assertFalse(lockShownOn(pre));
        pre.findViewById(R.id.switchLockPattern).performClick();
        Intent[] started = new Intent[1];
        LockPatternSetActivity set = GroupScreens.open(pre, LockPatternSetActivity.class, started);

        draw(set, R.id.view_2, 0, 1);
        // Two cells are too short, while three cells pass the length check, as the later draws
        // show.
        assertEquals(set.getString(R.string.lock_pattern_too_short), HabitScreens.text(set, R.id.tvContent));
        afterWrongDisplay();
        draw(set, R.id.view_2, 0, 1, 2, 5);
        // A long enough first draw is not refused, only asked for again, so no wait is needed
        // before the second draw.
        assertEquals(set.getString(R.string.lock_pattern_repeat), HabitScreens.text(set, R.id.tvContent));
        draw(set, R.id.view_2, 0, 1, 2);
        assertEquals(set.getString(R.string.lock_pattern_not_same), HabitScreens.text(set, R.id.tvContent));
        afterWrongDisplay();
        assertFalse(set.isFinishing());
        // after a mismatch both draws start over
        draw(set, R.id.view_2, 0, 4, 8);
        draw(set, R.id.view_2, 0, 4, 8);

        // Once both draws match, the set screen ends with result code 999. returnResult hands that
        // result back to pre together with the intent that opened the set screen, and this turns
        // the switch on.
        assertEquals(999, shadowOf(set).getResultCode());
        GroupScreens.returnResult(pre, started[0], set);
        assertTrue(lockShownOn(pre));
        assertEquals("048", FileCache.get(pre).getAsObject(AppConstants.getUserKey()));
    }

    @Test
    public void theSwitchTurnsTheLockOffAndOnAgainThroughTheSetScreen() {
        lockWith("0125");
        LockPatternPreActivity pre = Robolectric.buildActivity(LockPatternPreActivity.class).setup().get();
        assertTrue(lockShownOn(pre));

        pre.findViewById(R.id.switchLockPattern).performClick();
        assertFalse(lockShownOn(pre));
        assertTrue(PrefsHelper.getBoolean(pre, AppConstants.getUserKey(), false));
        // with no pattern the lock screen does not stay
        assertTrue(Robolectric.buildActivity(LockPatternActivity.class).setup().get().isFinishing());

        pre.findViewById(R.id.switchLockPattern).performClick();
        // Turning the lock back on goes through the set screen for a result; until that result
        // arrives, the switch stays off.
        assertEquals(LockPatternSetActivity.class.getName(),
                shadowOf(pre).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertFalse(lockShownOn(pre));
    }

    @Test
    public void theRightPatternClosesTheLockScreen() {
        lockWith("0125");
        LockPatternActivity lock = Robolectric.buildActivity(LockPatternActivity.class).setup().get();
        assertFalse(lock.isFinishing());

        draw(lock, R.id.view_1, 0, 1, 2, 5);

        assertTrue(lock.isFinishing());
        assertTrue(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void aWrongOrShortPatternIsRefusedAndUsesATry() {
        lockWith("0125");
        LockPatternActivity lock = Robolectric.buildActivity(LockPatternActivity.class).setup().get();

        draw(lock, R.id.view_1, 0, 1, 2, 4);
        // Tries left count down from 5: the first wrong draw leaves 4, and the too-short draw 0, 1
        // also uses a try, leaving 3.
        assertEquals(lock.getString(R.string.unlock_prompt_pwd_error_count, 4), HabitScreens.text(lock, R.id.tvContent));
        afterWrongDisplay();
        draw(lock, R.id.view_1, 0, 1);
        assertEquals(lock.getString(R.string.unlock_prompt_pwd_error_count, 3), HabitScreens.text(lock, R.id.tvContent));
        afterWrongDisplay();

        assertFalse(lock.isFinishing());
        assertTrue(UserSession.getInstance().isLoggedIn());
        // still open to the right pattern
        draw(lock, R.id.view_1, 0, 1, 2, 5);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void fiveWrongPatternsLogTheAccountOut() {
        lockWith("0125");
        LockPatternActivity lock = Robolectric.buildActivity(LockPatternActivity.class).setup().get();

        // Each pass first checks that the screen is still open, so the lock must stay up through
        // four wrong draws and close only on the fifth.
        for (int i = 0; i < 5; i++) {
            assertFalse(lock.isFinishing());
            draw(lock, R.id.view_1, 8, 7, 6);
            afterWrongDisplay();
        }

        assertEquals(lock.getString(R.string.unlock_prompt_pwd_error_count, 0), HabitScreens.text(lock, R.id.tvContent));
        assertTrue(lock.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
        boolean accountExit = false;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // One broadcast with this action is enough; the other broadcasts sent during the test
            // are ignored.
            accountExit |= "global_account_exit".equals(sent.getAction());
        }
        assertTrue(accountExit);
    }
}
