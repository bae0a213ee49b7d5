package com.torbedex.lift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.RecordingCallback;
import com.torbedex.lift.net.request.AccountLoginRequest;
import com.torbedex.lift.net.request.GroupCreateRequest;
import com.torbedex.lift.net.request.GroupJoinRequest;
import com.torbedex.lift.net.request.GroupMembersUpdateRequest;
import com.torbedex.lift.net.request.GroupNoticeRequest;
import com.torbedex.lift.net.request.GroupParticipationRequest;
import com.torbedex.lift.net.response.ICommonIDRes;
import com.torbedex.lift.net.response.IGroupCreateRes;
import com.torbedex.lift.net.response.IGroupJoinRes;
import com.torbedex.lift.net.response.IGroupNoticeRes;
import com.torbedex.lift.net.response.IGroupParticipationRes;
import com.torbedex.lift.net.response.ILoginRes;
import com.torbedex.lift.stubserver.Store;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.GroupCreateParm;
import com.torbedex.lift.view.model.bean.GroupHabit;
import com.torbedex.lift.view.model.bean.GroupNotity;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Steps the group tests share, made through the app's own requests by the signed-in user: sign in
 * again as a known user, make a group (and have a member join it), manage its members, answer
 * notices, list the caller's groups.
 */
public final class GroupSteps {

    private GroupSteps() {
    }

    /** Signs in a user the server knows (ServerFixture.signIn adds a new one). */
    public static void signInAgain(final Store.User u) {
        final boolean[] done = { false };
        new AccountLoginRequest(RuntimeEnvironment.getApplication(), new IRequestCallback<ILoginRes>() {
            @Override
            public void OnCompleteData(String url, CallbackStatus status, ILoginRes res) {
                if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
                    UserSession.getInstance().saveUser(RuntimeEnvironment.getApplication(), res.Value);
                }
                done[0] = true;
            }
        }, u.account, u.pwd).execute();
        ServerFixture.waitUntil(() -> done[0]);
        assertEquals(u.userId, UserSession.getInstance().getUserId());
    }

    /**
     * The signed-in user makes a group around the habit named, picked as the habit search hands it
     * on (with its id), inviting the users given; answers its id.
     */
    public static int createGroup(ServerFixture fixture, String name, String habitName, String... invited)
            throws InterruptedException {
        GroupCreateParm parm = new GroupCreateParm();
        parm.groupName = name;
        parm.groupTerget = habitName;
        parm.groupTergetId = RecordSteps.habitId(fixture, habitName);
        parm.planDay = 21;
        parm.slogan = "Together every day";
        parm.index = 3;
        RecordingCallback<IGroupCreateRes> cb = new RecordingCallback<IGroupCreateRes>();
        new GroupCreateRequest(RuntimeEnvironment.getApplication(), cb, parm,
                new ArrayList<String>(Arrays.asList(invited))).execute();
        assertTrue(cb.await().response.isSuccess());
        return cb.response.Value.CollabraId;
    }

    /**
     * The signed-in user makes the group "Readers" around "Read 30 minutes" inviting the member, who
     * then accepts and stays signed in; answers its id.
     */
    public static int readersJoinedBy(ServerFixture fixture, Store.User member) throws InterruptedException {
        int id = createGroup(fixture, "Readers", "Read 30 minutes", member.userId);
        signInAgain(member);
        acceptNotices();
        return id;
    }

    /** Action 1 invites, 2 applies, 3 removes. */
    public static ICommonIDRes manage(int groupId, int action, String... userIds) throws InterruptedException {
        RecordingCallback<ICommonIDRes> cb = new RecordingCallback<ICommonIDRes>();
        new GroupMembersUpdateRequest(RuntimeEnvironment.getApplication(), cb, groupId, action,
                new ArrayList<String>(Arrays.asList(userIds))).execute();
        assertEquals(CallbackStatus.COMPLETED, cb.await().status);
        return cb.response;
    }

    /** The signed-in user answers each of the notices: joins where invited, admits who applied. */
    public static void acceptNotices() throws InterruptedException {
        RecordingCallback<IGroupNoticeRes> notices = new RecordingCallback<IGroupNoticeRes>();
        new GroupNoticeRequest(RuntimeEnvironment.getApplication(), notices, 0).execute();
        assertTrue(notices.await().response.isSuccess());
        for (GroupNotity n : notices.response.Value) {
            RecordingCallback<IGroupJoinRes> cb = new RecordingCallback<IGroupJoinRes>();
            new GroupJoinRequest(RuntimeEnvironment.getApplication(), cb, n.Id).execute();
            assertTrue(cb.await().response.isSuccess());
        }
    }

    /** The signed-in user's groups, as the group home page lists them. */
    public static List<GroupHabit> myGroupHabits() throws InterruptedException {
        RecordingCallback<IGroupParticipationRes> cb = new RecordingCallback<IGroupParticipationRes>();
        new GroupParticipationRequest(RuntimeEnvironment.getApplication(), cb, 0).execute();
        assertTrue(cb.await().response.isSuccess());
        return cb.response.Value.CollabraHabits;
    }

    /** The ids of the signed-in user's groups. */
    public static List<Integer> myGroups() throws InterruptedException {
        List<Integer> ids = new ArrayList<Integer>();
        for (GroupHabit g : myGroupHabits()) {
            ids.add(g.CollabraId);
        }
        return ids;
    }

    /** The group as the server holds it, or null when there is none. */
    public static Store.Group group(ServerFixture fixture, int id) {
        synchronized (fixture.server.store) {
            return fixture.server.store.groups.get(id);
        }
    }
}
