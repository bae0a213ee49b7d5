/*
 * Stand-in for the app's backend (not the real service): people on the Zone service path, a
 * user's profile and counts, records and habits as others see them, following, the follow and
 * praise lists, today's completers of a habit, suggested users and the user search.
 */
package com.torbedex.lift.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.torbedex.lift.stubserver.StubServer.Call;
import com.torbedex.lift.stubserver.StubServer.Failure;
import com.torbedex.lift.stubserver.Store.Check;
import com.torbedex.lift.stubserver.Store.Habit;
import com.torbedex.lift.stubserver.Store.MyHabit;
import com.torbedex.lift.stubserver.Store.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A user's habits and check-ins are shown to others by the habit's privacy (Store.sees). The
 * profile (getFollowDetail, the caller's own without FriendUser) counts the users followed
 * (PositiveCount), the followers (NegativeCount) and the check-ins the caller may see
 * (SysMsgCount); Relation is the caller's (0 none, 1 follows, 2 both follow). sketchUserSysMsg
 * pages the check-ins of GenUser (the caller without it), newest first, after the one whose Id is
 * LastMaxId. changeFollow: Action 1 follows Negativer, 4 unfollows; following is a set, so a second
 * follow changes nothing. The lists of FollowInfo page after the user whose Id (the user id) is
 * LastMaxId: getPositiveList the users FriendUser follows, in the order followed; getNegativeList
 * FriendUser's followers, in the order they registered; getPraiseList who praised the check-in
 * GenId, latest first. todayCompletedUsers pages the same way (by UserId) the users who checked the
 * habit DetailId in today, as far as the caller may see them, in the order they checked in.
 * starUsers suggests up to {@link #STAR_USERS} users the caller does not follow yet. userSearch
 * pages, by CurrentCount, the users whose nickname holds KeyWord, in the order they registered.
 */
final class PeopleService {

    static final int STAR_USERS = 20;

    static void install(final StubServer server) {
        final Store store = server.store;

        server.on(HabitService.ZONE, "getFollowDetail", c -> {
            User u = c.str("FriendUser") == null ? c.me() : user(store, c.str("FriendUser"));
            int followers = 0;
            for (User other : store.users.values()) {
                if (store.following(other).contains(u.userId)) {
                    followers++;
                }
            }
            int records = 0;
            for (MyHabit mh : store.joinedBy(u).values()) {
                if (store.sees(c.user, u, mh)) {
                    records += mh.checks.size();
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("NickName", u.nickName);
            o.addProperty("Relation", store.relation(c.user, u));
            o.addProperty("Gender", u.gender);
            o.addProperty("Photo", server.picture(u.photo));
            o.addProperty("PersonalitySignature", u.signature);
            o.addProperty("PositiveCount", store.following(u).size());
            o.addProperty("NegativeCount", followers);
            o.addProperty("SysMsgCount", records);
            return o;
        });

        server.on(HabitService.ZONE, "sketchUserSysMsg", c -> {
            User u = c.str("GenUser") == null ? c.me() : user(store, c.str("GenUser"));
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (ZoneService.Rec r : ZoneService.records(store, c.user)) {
                if (r.user == u) {
                    JsonObject o = new JsonObject();
                    o.addProperty("Id", r.ck.genId);
                    o.addProperty("DetailId", r.mh.habit.id);
                    o.addProperty("HabitName", r.mh.habit.name);
                    o.addProperty("CheckTime", r.ck.checkTime);
                    rows.add(o);
                }
            }
            return page(rows, c, "Id", 10);
        });

        server.on(HabitService.ZONE, "friendCheckStatus", c -> {
            return HabitService.habits(store, c.user, user(store, c.str("FriendUser")));
        });

        server.on(HabitService.ZONE, "changeFollow", c -> {
            User me = c.me();
            User other = user(store, c.str("Negativer"));
            if (other == me) {
                throw new Failure("You cannot follow yourself");
            }
            switch (c.num("Action")) {
                case 1:
                    store.following(me).add(other.userId);
                    break;
                case 4:
                    store.following(me).remove(other.userId);
                    break;
                default:
                    throw new Failure("Unknown action");
            }
            return null;
        });

        server.on(HabitService.ZONE, "getPositiveList", c -> {
            User u = c.str("FriendUser") == null ? c.me() : user(store, c.str("FriendUser"));
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (String id : store.following(u)) {
                rows.add(followInfo(server, c.user, store.users.get(id)));
            }
            return page(rows, c, "Id", 15);
        });

        server.on(HabitService.ZONE, "getNegativeList", c -> {
            User u = c.str("FriendUser") == null ? c.me() : user(store, c.str("FriendUser"));
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (User other : store.users.values()) {
                if (store.following(other).contains(u.userId)) {
                    rows.add(followInfo(server, c.user, other));
                }
            }
            return page(rows, c, "Id", 15);
        });

        server.on(HabitService.ZONE, "getPraiseList", c -> {
            Check ck = ZoneService.record(store, c.user, c.str("GenId")).ck;
            List<String> ids = new ArrayList<String>(ck.praises.keySet());
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (int i = ids.size() - 1; i >= 0; i--) {
                rows.add(followInfo(server, c.user, store.users.get(ids.get(i))));
            }
            return page(rows, c, "Id", 15);
        });

        server.on(HabitService.ZONE, "todayCompletedUsers", c -> {
            Habit h = HabitService.habit(store, c.str("DetailId"));
            LocalDate today = HabitService.today();
            Map<User, Long> done = new LinkedHashMap<User, Long>();
            for (String id : h.members) {
                User u = store.users.get(id);
                MyHabit mh = store.joinedBy(u).get(h.id);
                if (mh.checks.containsKey(today) && store.sees(c.user, u, mh)) {
                    done.put(u, mh.checks.get(today).checkTime);
                }
            }
            List<User> users = new ArrayList<User>(done.keySet());
            users.sort((a, b) -> Long.compare(done.get(a), done.get(b)));
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (User u : users) {
                JsonObject o = person(server, u);
                o.addProperty("Relation", store.relation(c.user, u));
                o.addProperty("Gender", u.gender);
                rows.add(o);
            }
            return page(rows, c, "UserId", 15);
        });

        server.on(HabitService.ZONE, "starUsers", c -> {
            JsonArray list = new JsonArray();
            for (User u : store.users.values()) {
                if (list.size() < STAR_USERS && u != c.user && store.relation(c.user, u) == 0) {
                    list.add(followInfo(server, c.user, u));
                }
            }
            return list;
        });

        server.on(HabitService.ZONE, "userSearch", c -> {
            String key = c.text("KeyWord").toLowerCase();
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (User u : store.users.values()) {
                if (!key.isEmpty() && u.nickName != null && u.nickName.toLowerCase().contains(key)) {
                    rows.add(followInfo(server, c.user, u));
                }
            }
            JsonObject o = HabitService.page(rows, c, 15);
            o.addProperty("NowTicks", Store.now());
            return o;
        });
    }

    static User user(Store store, String id) throws Failure {
        User u = id == null ? null : store.users.get(id);
        if (u == null) {
            throw new Failure("No such user");
        }
        return u;
    }

    /** UserId, NickName and Photo of a user. */
    static JsonObject person(StubServer server, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("UserId", u.userId);
        o.addProperty("NickName", u.nickName);
        o.addProperty("Photo", server.picture(u.photo));
        return o;
    }

    /** A user as the app's FollowInfo; its Id, the list cursor, is the user id. */
    private static JsonObject followInfo(StubServer server, User viewer, User u) {
        JsonObject o = person(server, u);
        o.addProperty("Id", u.userId);
        o.addProperty("PersonalitySignature", u.signature);
        o.addProperty("Relation", server.store.relation(viewer, u));
        return o;
    }

    /** The rows after the one whose cursor field equals LastMaxId (from the start without it), at most PageSize. */
    private static JsonArray page(List<JsonObject> rows, Call c, String cursor, int otherwise) {
        int from = 0;
        String last = c.str("LastMaxId");
        if (last != null) {
            while (from < rows.size() && !rows.get(from).get(cursor).getAsString().equals(last)) {
                from++;
            }
            from++;
        }
        int size = c.size("PageSize", otherwise);
        JsonArray list = new JsonArray();
        for (int i = from; i < rows.size() && i < from + size; i++) {
            list.add(rows.get(i));
        }
        return list;
    }

    private PeopleService() {
    }
}
