package com.torbedex.lift.view.ui.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.net.RecordingCallback;
import com.torbedex.lift.net.request.HabitAddedRequest;
import com.torbedex.lift.net.response.IHabitAddedRes;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.view.model.bean.HabitMyself;
import com.torbedex.lift.view.widget.pulltorefresh.PTRefreshListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Shared steps of the habit screen tests: the image loader the screens draw with, the server's view
 * of a user's habits, the data rows of a pull-to-refresh list, and the screens a screen started.
 */
public final class HabitScreens {

    /**
     * Stops the image loader, when one was started: MyApplication starts it with each test's
     * application, and a loader left running would keep the first one's (a singleton outlives the test).
     */
    public static void reset() {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    public static Store.Habit habitNamed(ServerFixture fixture, String name) {
        synchronized (fixture.server.store) {
            for (Store.Habit h : fixture.server.store.habits.values()) {
                if (h.name.equals(name)) {
                    return h;
                }
            }
            return null;
        }
    }

    /** The user's habit on the server, or null while not joined. */
    public static Store.MyHabit joined(ServerFixture fixture, Store.User user, String habitId) {
        synchronized (fixture.server.store) {
            return fixture.server.store.joinedBy(user).get(habitId);
        }
    }

    /** Joins through the app's own request, as the list screens do. */
    public static HabitMyself join(String habitId) throws InterruptedException {
        RecordingCallback<IHabitAddedRes> joined = new RecordingCallback<IHabitAddedRes>();
        new HabitAddedRequest(RuntimeEnvironment.getApplication(), joined, habitId, 1).execute();
        assertTrue(joined.await().response.isSuccess());
        return joined.response.Value;
    }

    /** The number of data rows (the header and the footer left out). */
    public static int rows(PTRefreshListView list) {
        ListView view = list.getRefreshableView();
        return view.getAdapter().getCount() - view.getHeaderViewsCount() - view.getFooterViewsCount();
    }

    /** A data row as the list draws it now. */
    public static View row(PTRefreshListView list, int index) {
        ListView view = list.getRefreshableView();
        return view.getAdapter().getView(index + view.getHeaderViewsCount(), null, view);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next screen started for the given activity class (other starts are skipped). */
    public static Intent started(ShadowActivity from, Class<?> screen) {
        Intent next;
        while ((next = from.getNextStartedActivity()) != null) {
            if (screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    private HabitScreens() {
    }
}
