/*
 * Stand-in for the app's backend (not the real service): people on the Zone service path, a
 * user's profile and counts, records and habits as others see them, following, the follow and
 * praise lists, suggested users and the user search.
 */
package com.torbedex.lift.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.torbedex.lift.stubserver.StubServer.Call;
import com.torbedex.lift.stubserver.StubServer.Failure;
import com.torbedex.lift.stubserver.Store.Check;
import com.torbedex.lift.stubserver.Store.MyHabit;
import com.torbedex.lift.stubserver.Store.User;

import java.time.LocalDate;
import java.util.ArrayList;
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
 * GenId, latest first. starUsers suggests up to {@link #STAR_USERS} users the caller does not
 * follow yet. userSearch pages, by CurrentCount, the users whose nickname holds KeyWord, in the
 * order they registered.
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
            o.addProperty("Photo", u.photo);
            o.addProperty("PersonalitySignature", u.signature);
            o.addProperty("PositiveCount", store.following(u).size());
            o.addProperty("NegativeCount", followers);
            o.addProperty("SysMsgCount", records);
            return o;
        });

        server.on(HabitService.ZONE, "sketchUserSysMsg", c -> {
            User u = c.str("GenUser") == null ? c.me() : user(store, c.str("GenUser"));
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (MyHabit mh : store.joinedBy(u).values()) {
                if (store.sees(c.user, u, mh)) {
                    for (Check ck : mh.checks.values()) {
                        JsonObject o = new JsonObject();
                        o.addProperty("Id", ck.genId);
                        o.addProperty("DetailId", mh.habit.id);
                        o.addProperty("HabitName", mh.habit.name);
                        o.addProperty("CheckTime", ck.checkTime);
                        rows.add(o);
                    }
                }
            }
            rows.sort((a, b) -> {
                int byTime = Long.compare(b.get("CheckTime").getAsLong(), a.get("CheckTime").getAsLong());
                return byTime != 0 ? byTime : Integer.compare(b.get("Id").getAsInt(), a.get("Id").getAsInt());
            });
            return page(rows, c, "Id", 10);
        });

        server.on(HabitService.ZONE, "friendCheckStatus", c -> {
            User u = user(store, c.str("FriendUser"));
            List<MyHabit> habits = new ArrayList<MyHabit>();
            for (MyHabit mh : store.joinedBy(u).values()) {
                if (store.sees(c.user, u, mh)) {
                    habits.add(mh);
                }
            }
            habits.sort((a, b) -> Integer.compare(b.sort, a.sort));
            LocalDate today = HabitService.today();
            JsonArray list = new JsonArray();
            for (MyHabit mh : habits) {
                list.add(HabitService.myHabit(mh, today));
            }
            return list;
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
                rows.add(followInfo(store, c.user, store.users.get(id)));
            }
            return page(rows, c, "Id", 15);
        });

        server.on(HabitService.ZONE, "getNegativeList", c -> {
            User u = c.str("FriendUser") == null ? c.me() : user(store, c.str("FriendUser"));
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (User other : store.users.values()) {
                if (store.following(other).contains(u.userId)) {
                    rows.add(followInfo(store, c.user, other));
                }
            }
            return page(rows, c, "Id", 15);
        });

        server.on(HabitService.ZONE, "getPraiseList", c -> {
            Check ck = visibleCheck(store, c.user, c.str("GenId"));
            List<String> ids = new ArrayList<String>(ck.praises.keySet());
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (int i = ids.size() - 1; i >= 0; i--) {
                rows.add(followInfo(store, c.user, store.users.get(ids.get(i))));
            }
            return page(rows, c, "Id", 15);
        });

        server.on(HabitService.ZONE, "starUsers", c -> {
            JsonArray list = new JsonArray();
            for (User u : store.users.values()) {
                if (list.size() < STAR_USERS && u != c.user && store.relation(c.user, u) == 0) {
                    list.add(followInfo(store, c.user, u));
                }
            }
            return list;
        });

        server.on(HabitService.ZONE, "userSearch", c -> {
            String key = c.str("KeyWord") == null ? "" : c.str("KeyWord").trim().toLowerCase();
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (User u : store.users.values()) {
                if (!key.isEmpty() && u.nickName != null && u.nickName.toLowerCase().contains(key)) {
                    rows.add(followInfo(store, c.user, u));
                }
            }
            int from = Math.max(0, c.num("CurrentCount"));
            int size = c.num("PageSize") > 0 ? c.num("PageSize") : 15;
            JsonArray list = new JsonArray();
            for (int i = from; i < rows.size() && i < from + size; i++) {
                list.add(rows.get(i));
            }
            JsonObject o = new JsonObject();
            o.addProperty("TotalRecord", rows.size());
            o.addProperty("NowTicks", Store.now());
            o.add("PageList", list);
            return o;
        });
    }

    private static User user(Store store, String id) throws Failure {
        User u = id == null ? null : store.users.get(id);
        if (u == null) {
            throw new Failure("No such user");
        }
        return u;
    }

    /** The check-in GenId, unless it is hidden from the viewer. */
    private static Check visibleCheck(Store store, User viewer, String genId) throws Failure {
        for (User u : store.users.values()) {
            for (MyHabit mh : store.joinedBy(u).values()) {
                for (Check ck : mh.checks.values()) {
                    if (ck.genId.equals(genId) && store.sees(viewer, u, mh)) {
                        return ck;
                    }
                }
            }
        }
        throw new Failure("This record no longer exists");
    }

    /** A user as the app's FollowInfo; its Id, the list cursor, is the user id. */
    private static JsonObject followInfo(Store store, User viewer, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", u.userId);
        o.addProperty("UserId", u.userId);
        o.addProperty("Photo", u.photo);
        o.addProperty("NickName", u.nickName);
        o.addProperty("PersonalitySignature", u.signature);
        o.addProperty("Relation", store.relation(viewer, u));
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
        int size = c.num("PageSize") > 0 ? c.num("PageSize") : otherwise;
        JsonArray list = new JsonArray();
        for (int i = from; i < rows.size() && i < from + size; i++) {
            list.add(rows.get(i));
        }
        return list;
    }

    private PeopleService() {
    }
}
