package com.torbedex.lift.view.ui;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.torbedex.lift.RecordSteps;
import com.torbedex.lift.ServerFixture;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.RecordingCallback;
import com.torbedex.lift.net.request.HabitAddedRequest;
import com.torbedex.lift.net.request.ReplyRequest;
import com.torbedex.lift.net.request.TopicPublishRequest;
import com.torbedex.lift.net.response.IHabitAddedRes;
import com.torbedex.lift.net.response.IHabitCheckRes;
import com.torbedex.lift.net.response.IPromptRes;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.view.model.UserSession;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Records of the square made the way the app makes them: its author signs in, joins a habit,
 * checks in and writes a note with a place, and others comment, each through the app's own request.
 */
public final class SquareRecords {
    private final ServerFixture fixture;

    public SquareRecords(ServerFixture fixture) {
        this.fixture = fixture;
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The ids of the server's own habits, in catalogue order. */
    public List<String> habitIds() {
        synchronized (fixture.server.store) {
            return new ArrayList<String>(fixture.server.store.habits.keySet());
        }
    }

    /**
     * As the signed-in user: joins the habit (unless joined), checks in on the day daysAgo days back
     * and, with a note, writes it at the place (latitude and longitude above 0, else no place).
     * Returns the record's GenId.
     */
    public String record(String habitId, int daysAgo, String note, double latitude, double longitude) throws Exception {
        RecordingCallback<IHabitAddedRes> join = new RecordingCallback<IHabitAddedRes>();
        new HabitAddedRequest(context(), join, habitId, 1).execute();
        join.await();
        IHabitCheckRes check = RecordSteps.check(habitId, UserSession.getInstance().getServerNowMillis() - daysAgo * RecordSteps.DAY, 1);
        assertTrue(check.isSuccess());
        String genId = check.Value.GenId;
        if (note != null) {
            RecordingCallback<BaseResponse2> publish = new RecordingCallback<BaseResponse2>();
            // longitude first, as AnnotationActivity passes it
            new TopicPublishRequest(context(), publish, genId, note, longitude, latitude, "Somewhere", false).execute();
            publish.await();
            assertTrue(publish.response.isSuccess());
        }
        return genId;
    }

    /** As the signed-in user: comments on the record; returns the comment's id. */
    public static String comment(String genId, String msg) throws InterruptedException {
        RecordingCallback<IPromptRes> comment = new RecordingCallback<IPromptRes>();
        new ReplyRequest(context(), comment, null, null, msg, genId).execute();
        assertTrue(comment.await().response.isSuccess());
        return comment.response.Value;
    }
}
