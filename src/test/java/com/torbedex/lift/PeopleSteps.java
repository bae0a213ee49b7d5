package com.torbedex.lift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.RecordingCallback;
import com.torbedex.lift.net.request.HabitPrivacyRequest;
import com.torbedex.lift.net.request.NegativerRequest;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.view.model.UserSession;

import org.robolectric.RuntimeEnvironment;

/**
 * Steps the people tests share, made through the app's own requests by the signed-in user:
 * follow or unfollow, set a habit's privacy, and a user with habits.
 */
public final class PeopleSteps {

    private PeopleSteps() {
    }

    /** Action 1 follows the user, 4 unfollows. */
    public static BaseResponse2 follow(Store.User user, int action) throws InterruptedException {
        RecordingCallback<BaseResponse2> cb = new RecordingCallback<BaseResponse2>();
        new NegativerRequest(RuntimeEnvironment.getApplication(), cb, user.userId, action).execute();
        assertEquals(CallbackStatus.COMPLETED, cb.await().status);
        return cb.response;
    }

    public static void privacy(String habitId, int privacy) throws InterruptedException {
        RecordingCallback<BaseResponse2> cb = new RecordingCallback<BaseResponse2>();
        new HabitPrivacyRequest(RuntimeEnvironment.getApplication(), cb, habitId, privacy).execute();
        assertTrue(cb.await().response.isSuccess());
    }

    /**
     * Signs in Bob, who joins "Run" and "Read 30 minutes" and checks both in today, with "Read 30
     * minutes" private (only him); the caller signs in its own user afterwards.
     */
    public static Store.User bobWithAPrivateHabit(ServerFixture fixture) throws InterruptedException {
        Store.User bob = fixture.signIn("bob@example.com", "secret", "Bob");
        String run = RecordSteps.join(fixture, "Run").Id;
        String read = RecordSteps.join(fixture, "Read 30 minutes").Id;
        long now = UserSession.getInstance().getServerNowMillis();
        assertTrue(RecordSteps.check(run, now, 1).isSuccess());
        assertTrue(RecordSteps.check(read, now, 1).isSuccess());
        privacy(read, 2);
        return bob;
    }
}
