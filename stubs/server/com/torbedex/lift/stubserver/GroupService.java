/*
 * Stand-in for the app's backend (not the real service): groups ("Collabra") on the Zone service
 * path: creating one around a habit, inviting, searching and applying, notices, replies, members,
 * changing a group, quitting and disbanding.
 */
package com.torbedex.lift.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.torbedex.lift.stubserver.StubServer.Failure;
import com.torbedex.lift.stubserver.Store.Check;
import com.torbedex.lift.stubserver.Store.Group;
import com.torbedex.lift.stubserver.Store.GroupNotice;
import com.torbedex.lift.stubserver.Store.GroupReply;
import com.torbedex.lift.stubserver.Store.Habit;
import com.torbedex.lift.stubserver.Store.MyHabit;
import com.torbedex.lift.stubserver.Store.User;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A group is made around a habit of the library (DetailId; if empty, the habit named HabitName, which is
 * created when none has the name); its creator owns it and joins the habit. Membership: inviting
 * (collabraMembersManage Action 1, by a member) sends each friend a notice of type 1; applying
 * (Action 2) sends the owner a notice of type 2; answering a notice (processCollabraNotice) adds
 * the invited user or the applicant to the group and to its habit, once, and removes the notice;
 * the owner removes members (Action 3). quitCollabra takes a member out of the group, and the owner
 * out of it disbands it with its notices. Only the owner changes the cycle, icon and slogan
 * (collabraAlter). Lists: the caller's groups (getUserCollabra) and notices (getCollabraNotice),
 * newest first, page below the Id LastMaxId; the members (getCollabraMembers) and the replies
 * (getCollabraReply) page after it, in the order they came; searchByCollabraName pages from the
 * count LastMaxId (the app sends the rows it holds); getMyFollowByName pages the users the caller
 * follows by CurrentCount. A group's check-in strip is the members' check-ins of today in its
 * habit, latest first, each with the member's number of check-ins in it.
 */
final class GroupService {

    static void install(final StubServer server) {
        final Store store = server.store;

        server.on(HabitService.ZONE, "genCustomCollabra", c -> {
            User me = c.me();
            String name = c.text("Name");
            if (name.isEmpty()) {
                throw new Failure("Please enter the group's name");
            }
            Habit h;
            if (!c.text("DetailId").isEmpty()) {
                h = HabitService.habit(store, c.str("DetailId"));
            } else {
                String habitName = c.text("HabitName");
                if (habitName.isEmpty()) {
                    throw new Failure("Please choose the group's habit");
                }
                h = HabitService.byName(store, habitName);
                if (h == null) {
                    h = store.addHabit(null, habitName, null);
                }
            }
            Group g = new Group();
            g.id = Integer.parseInt(store.nextId());
            g.name = name;
            g.slogan = c.str("Slogan");
            g.icon = c.num("Icon");
            g.cycle = c.num("Cycle");
            g.habit = h;
            g.owner = me;
            g.createTime = store.stamp();
            store.groups.put(g.id, g);
            JsonObject o = new JsonObject();
            o.addProperty("CollabraId", g.id);
            o.add("CheckDetail", addMember(store, g, me));
            invite(store, g, me, c.params.getAsJsonArray("Members"));
            return o;
        });

        server.on(HabitService.ZONE, "getMyFollowByName", c -> {
            User me = c.me();
            String key = c.text("KeyWord").toLowerCase();
            if (key.isEmpty()) {
                throw new Failure("Please enter a keyword");
            }
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (String id : store.following(me)) {
                User u = store.users.get(id);
                if (u != null && u.nickName != null && u.nickName.toLowerCase().contains(key)) {
                    rows.add(PeopleService.person(server, u));
                }
            }
            JsonObject o = HabitService.page(rows, c, 20);
            o.addProperty("NowTicks", Store.now());
            return o;
        });

        server.on(HabitService.ZONE, "searchByCollabraName", c -> {
            String key = c.text("CollabraName").toLowerCase();
            if (key.isEmpty()) {
                throw new Failure("Please enter a keyword");
            }
            List<Group> found = new ArrayList<Group>();
            for (Group g : store.groups.values()) {
                if (g.name.toLowerCase().contains(key)) {
                    found.add(g);
                }
            }
            int from = Math.max(0, c.num("LastMaxId"));
            int size = c.size("PageSize", 15);
            JsonArray list = new JsonArray();
            for (int i = from; i < found.size() && i < from + size; i++) {
                Group g = found.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("CollabraId", g.id);
                o.addProperty("CollabraName", g.name);
                o.addProperty("HabitName", g.habit.name);
                o.addProperty("CommentCnt", g.replies.size());
                o.addProperty("JoinCnt", g.members.size());
                o.addProperty("Icon", g.icon);
                int status = 0;
                if (c.user != null && g.members.containsKey(c.user.userId)) {
                    status = 2;
                } else if (c.user != null && pending(store, g, 2, g.owner, c.user) != null) {
                    status = 1;
                }
                o.addProperty("ApplyStatus", status);
                list.add(o);
            }
            return list;
        });

        server.on(HabitService.ZONE, "getUserCollabra", c -> {
            User me = c.me();
            int below = c.num("LastMaxId") > 0 ? c.num("LastMaxId") : Integer.MAX_VALUE;
            int size = c.size("PageSize", 15);
            List<Group> mine = new ArrayList<Group>();
            for (Group g : store.groups.values()) {
                if (g.members.containsKey(me.userId) && g.id < below) {
                    mine.add(g);
                }
            }
            mine.sort((a, b) -> Integer.compare(b.id, a.id));
            JsonArray list = new JsonArray();
            for (int i = 0; i < mine.size() && i < size; i++) {
                list.add(groupHabit(server, mine.get(i)));
            }
            JsonObject o = new JsonObject();
            o.addProperty("NoticeCnt", noticesOf(store, me).size());
            o.add("CollabraHabits", list);
            return o;
        });

        server.on(HabitService.ZONE, "getCollabraNotice", c -> {
            User me = c.me();
            int below = c.num("LastMaxId") > 0 ? c.num("LastMaxId") : Integer.MAX_VALUE;
            int size = c.size("PageSize", 15);
            List<GroupNotice> mine = noticesOf(store, me);
            JsonArray list = new JsonArray();
            for (int i = mine.size() - 1; i >= 0 && list.size() < size; i--) {
                GroupNotice n = mine.get(i);
                if (n.id >= below) {
                    continue;
                }
                JsonObject o = PeopleService.person(server, n.from);
                o.addProperty("NoticeType", n.type);
                o.addProperty("Id", n.id);
                o.addProperty("CollabraName", n.group.name);
                o.addProperty("CreateTime", n.createTime);
                o.addProperty("Icon", n.group.icon);
                o.addProperty("JoinCnt", n.group.members.size());
                o.addProperty("HabitName", n.group.habit.name);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("Notices", list);
            return o;
        });

        // accepts an invitation (the caller joins) or an application (the applicant joins); the
        // answer is the caller's habit of the group
        server.on(HabitService.ZONE, "processCollabraNotice", c -> {
            User me = c.me();
            GroupNotice n = notice(store, me, c.num("Id"));
            if (n.type != 1 && n.type != 2) {
                throw new Failure("This notice needs no answer");
            }
            store.groupNotices.remove(n);
            if (n.type == 2) {
                addMember(store, n.group, n.from);
            }
            return addMember(store, n.group, me);
        });

        // Id 0 deletes all the caller's notices
        server.on(HabitService.ZONE, "deleteCollabraNotice", c -> {
            User me = c.me();
            int id = c.num("Id");
            if (id != 0) {
                store.groupNotices.remove(notice(store, me, id));
                return json(id);
            }
            List<GroupNotice> mine = noticesOf(store, me);
            store.groupNotices.removeAll(mine);
            return json(mine.size());
        });

        // Action 2 reads from the first reply, 1 after the reply LastMaxId
        server.on(HabitService.ZONE, "getCollabraReply", c -> {
            Group g = group(store, c.num("CollabraId"));
            int after = c.num("Action") == 1 ? c.num("LastMaxId") : 0;
            int size = c.size("PageSize", 15);
            JsonArray replies = new JsonArray();
            for (GroupReply r : g.replies) {
                if (replies.size() == size) {
                    break;
                }
                if (r.id > after) {
                    JsonObject o = PeopleService.person(server, r.user);
                    o.addProperty("Id", r.id);
                    o.addProperty("Msg", r.msg);
                    o.addProperty("CreateTime", r.createTime);
                    replies.add(o);
                }
            }
            LocalDate today = HabitService.today();
            List<JsonObject> checks = new ArrayList<JsonObject>();
            for (String id : g.members.keySet()) {
                User u = store.users.get(id);
                MyHabit mh = store.joinedBy(u).get(g.habit.id);
                Check ck = mh == null ? null : mh.checks.get(today);
                if (ck != null) {
                    JsonObject o = PeopleService.person(server, u);
                    o.addProperty("CheckCnt", mh.checks.size());
                    o.addProperty("CheckTime", ck.checkTime);
                    checks.add(o);
                }
            }
            checks.sort((a, b) -> Long.compare(b.get("CheckTime").getAsLong(), a.get("CheckTime").getAsLong()));
            JsonArray checkList = new JsonArray();
            for (JsonObject o : checks) {
                checkList.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("CommentList", replies);
            o.add("CheckList", checkList);
            o.addProperty("Day", ChronoUnit.DAYS.between(Store.day(g.createTime), today) + 1);
            return o;
        });

        server.on(HabitService.ZONE, "genCollabraComment", c -> {
            User me = c.me();
            Group g = memberOf(store, me, c.num("CollabraId"));
            String msg = c.text("Msg");
            if (msg.isEmpty()) {
                throw new Failure("Please enter a reply");
            }
            GroupReply r = new GroupReply();
            r.id = Integer.parseInt(store.nextId());
            r.user = me;
            r.msg = msg;
            r.createTime = store.stamp();
            g.replies.add(r);
            return json(r.id);
        });

        server.on(HabitService.ZONE, "getCollabraMembers", c -> {
            Group g = group(store, c.num("CollabraId"));
            int after = c.num("LastMaxId");
            int size = c.size("PageSize", 20);
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Integer> m : g.members.entrySet()) {
                if (list.size() == size) {
                    break;
                }
                if (m.getValue() > after) {
                    JsonObject o = PeopleService.person(server, store.users.get(m.getKey()));
                    o.addProperty("Id", m.getValue());
                    list.add(o);
                }
            }
            return list;
        });

        // Action 1 invites Members, 2 applies to join, 3 removes Members
        server.on(HabitService.ZONE, "collabraMembersManage", c -> {
            User me = c.me();
            Group g = group(store, c.num("CollabraId"));
            JsonArray members = c.params.getAsJsonArray("Members");
            switch (c.num("Action")) {
                case 1:
                    memberOf(store, me, g.id);
                    return json(invite(store, g, me, members));
                case 2:
                    if (g.members.containsKey(me.userId)) {
                        throw new Failure("You are already in this group");
                    }
                    if (pending(store, g, 2, g.owner, me) != null) {
                        throw new Failure("You have already applied to this group");
                    }
                    return json(send(store, g, 2, g.owner, me).id);
                case 3:
                    owned(store, me, g.id);
                    int removed = 0;
                    if (members != null) {
                        for (JsonElement e : members) {
                            String id = e.getAsString();
                            if (!id.equals(me.userId) && g.members.remove(id) != null) {
                                removed++;
                            }
                        }
                    }
                    return json(removed);
                default:
                    throw new Failure("Unknown action");
            }
        });

        server.on(HabitService.ZONE, "collabraAlter", c -> {
            Group g = owned(store, c.me(), c.num("Id"));
            if (c.num("Cycle") > 0) {
                g.cycle = c.num("Cycle");
            }
            if (c.params.has("Icon")) {
                g.icon = c.num("Icon");
            }
            if (c.str("Slogan") != null) {
                g.slogan = c.str("Slogan");
            }
            return json(g.id);
        });

        // the owner disbands the group; any other member leaves it
        server.on(HabitService.ZONE, "quitCollabra", c -> {
            User me = c.me();
            Group g = memberOf(store, me, c.num("Id"));
            if (g.owner == me) {
                store.groups.remove(g.id);
                for (Iterator<GroupNotice> it = store.groupNotices.iterator(); it.hasNext();) {
                    if (it.next().group == g) {
                        it.remove();
                    }
                }
            } else {
                g.members.remove(me.userId);
            }
            return json(g.id);
        });
    }

    private static JsonElement json(int value) {
        return new JsonPrimitive(value);
    }

    /** The group as the app's GroupHabit. */
    private static JsonObject groupHabit(StubServer server, Group g) {
        JsonObject o = new JsonObject();
        o.addProperty("CollabraId", g.id);
        o.addProperty("CollabraName", g.name);
        o.addProperty("HabitName", g.habit.name);
        o.addProperty("CreateUser", g.owner.userId);
        o.addProperty("DetailId", g.habit.id);
        o.addProperty("Photo", server.picture(g.owner.photo));
        o.addProperty("NickName", g.owner.nickName);
        o.addProperty("JoinCnt", g.members.size());
        o.addProperty("CommentCnt", g.replies.size());
        o.addProperty("Icon", g.icon);
        o.addProperty("Cycle", g.cycle);
        o.addProperty("Slogan", g.slogan);
        return o;
    }

    /** Adds the user to the group (once) and to its habit (unless joined); answers the user's habit. */
    private static JsonObject addMember(Store store, Group g, User u) {
        if (!g.members.containsKey(u.userId)) {
            g.members.put(u.userId, Integer.parseInt(store.nextId()));
        }
        MyHabit mh = store.joinedBy(u).get(g.habit.id);
        if (mh == null) {
            mh = HabitService.join(store, u, g.habit);
        }
        return HabitService.myHabit(store, u, mh, HabitService.today());
    }

    /** Whether the user is in a group of the habit. */
    static boolean inGroup(Store store, User u, Habit h) {
        for (Group g : store.groups.values()) {
            if (u != null && g.habit == h && g.members.containsKey(u.userId)) {
                return true;
            }
        }
        return false;
    }

    /** Sends each listed user who is not in the group and not yet invited an invitation; answers how many. */
    private static int invite(Store store, Group g, User from, JsonArray members) {
        int sent = 0;
        if (members != null) {
            for (JsonElement e : members) {
                User to = store.users.get(e.getAsString());
                if (to != null && !g.members.containsKey(to.userId) && pending(store, g, 1, to, null) == null) {
                    send(store, g, 1, to, from);
                    sent++;
                }
            }
        }
        return sent;
    }

    private static GroupNotice send(Store store, Group g, int type, User to, User from) {
        GroupNotice n = new GroupNotice();
        n.id = Integer.parseInt(store.nextId());
        n.type = type;
        n.group = g;
        n.to = to;
        n.from = from;
        n.createTime = store.stamp();
        store.groupNotices.add(n);
        return n;
    }

    /** A notice of the type to the user about the group (from the given user, or from anyone when null). */
    private static GroupNotice pending(Store store, Group g, int type, User to, User from) {
        for (GroupNotice n : store.groupNotices) {
            if (n.group == g && n.type == type && n.to == to && (from == null || n.from == from)) {
                return n;
            }
        }
        return null;
    }

    static List<GroupNotice> noticesOf(Store store, User u) {
        List<GroupNotice> mine = new ArrayList<GroupNotice>();
        for (GroupNotice n : store.groupNotices) {
            if (n.to == u) {
                mine.add(n);
            }
        }
        return mine;
    }

    private static GroupNotice notice(Store store, User u, int id) throws Failure {
        for (GroupNotice n : store.groupNotices) {
            if (n.id == id && n.to == u) {
                return n;
            }
        }
        throw new Failure("No such notice");
    }

    private static Group group(Store store, int id) throws Failure {
        Group g = store.groups.get(id);
        if (g == null) {
            throw new Failure("No such group");
        }
        return g;
    }

    private static Group memberOf(Store store, User u, int id) throws Failure {
        Group g = group(store, id);
        if (!g.members.containsKey(u.userId)) {
            throw new Failure("You are not in this group");
        }
        return g;
    }

    private static Group owned(Store store, User u, int id) throws Failure {
        Group g = group(store, id);
        if (g.owner != u) {
            throw new Failure("Only the group's creator can do this");
        }
        return g;
    }

    private GroupService() {
    }
}
