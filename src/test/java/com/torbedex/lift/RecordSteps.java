package com.torbedex.lift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.RecordingCallback;
import com.torbedex.lift.net.request.HabitAddedRequest;
import com.torbedex.lift.net.request.HabitCheckRequest;
import com.torbedex.lift.net.request.HabitParticipationRequest;
import com.torbedex.lift.net.response.IHabiParticipationRes;
import com.torbedex.lift.net.response.IHabitAddedRes;
import com.torbedex.lift.net.response.IHabitCheckRes;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.view.model.bean.HabitMyself;

import org.robolectric.RuntimeEnvironment;

/**
 * Steps the habit screens' tests share, made through the app's own requests by the signed-in
 * user: join a habit of the server's catalogue, check in or undo a day, read the week.
 */
public final class RecordSteps {
    public static final long DAY = 24L * 60 * 60 * 1000;

    private RecordSteps() {
    }

    public static String habitId(ServerFixture fixture, String name) {
        synchronized (fixture.server.store) {
            for (Store.Habit h : fixture.server.store.habits.values()) {
                if (h.name.equals(name)) {
                    return h.id;
                }
            }
        }
        throw new AssertionError("no habit " + name);
    }

    public static HabitMyself join(ServerFixture fixture, String name) throws InterruptedException {
        RecordingCallback<IHabitAddedRes> cb = new RecordingCallback<IHabitAddedRes>();
        new HabitAddedRequest(RuntimeEnvironment.getApplication(), cb, habitId(fixture, name), 1).execute();
        assertEquals(CallbackStatus.COMPLETED, cb.await().status);
        assertTrue(cb.response.isSuccess());
        return cb.response.Value;
    }

    /** Action 1 checks in, 4 undoes; time is a server time (epoch ms + 8 h). */
    public static IHabitCheckRes check(String habitId, long time, int action) throws InterruptedException {
        RecordingCallback<IHabitCheckRes> cb = new RecordingCallback<IHabitCheckRes>();
        HabitCheckRequest request = new HabitCheckRequest(RuntimeEnvironment.getApplication(), cb);
        request.setDetails(habitId, time, action);
        request.execute();
        assertEquals(CallbackStatus.COMPLETED, cb.await().status);
        return cb.response;
    }

    /** The signed-in user's habits with their last seven days. */
    public static IHabiParticipationRes week() throws InterruptedException {
        RecordingCallback<IHabiParticipationRes> cb = new RecordingCallback<IHabiParticipationRes>();
        new HabitParticipationRequest(RuntimeEnvironment.getApplication(), cb).execute();
        assertEquals(CallbackStatus.COMPLETED, cb.await().status);
        assertTrue(cb.response.isSuccess());
        return cb.response;
    }
}
