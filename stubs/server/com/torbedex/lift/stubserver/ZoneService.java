/*
 * Stand-in for the app's backend (not the real service): the square (the community feed of
 * check-ins and their notes), comments, replies and praise, a user's records, the messages about
 * them, the caller's topics and the unread counts (Zone service path).
 */
package com.torbedex.lift.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.torbedex.lift.stubserver.StubServer.Call;
import com.torbedex.lift.stubserver.StubServer.Failure;
import com.torbedex.lift.stubserver.Store.Check;
import com.torbedex.lift.stubserver.Store.Comment;
import com.torbedex.lift.stubserver.Store.GroupNotice;
import com.torbedex.lift.stubserver.Store.MyHabit;
import com.torbedex.lift.stubserver.Store.Topic;
import com.torbedex.lift.stubserver.Store.TopicComment;
import com.torbedex.lift.stubserver.Store.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Every check-in is a record of the square (the app's SquareInfo), answered with its note, place,
 * the run of checked days up to its day (Checks), its latest comments (newest first) and praisers.
 * A record is seen by its habit's privacy (Store.sees). Channels of getZoneMsgs: 0 newest, 1 the
 * records of the users the caller follows, 2 hot (most praises and comments), 3 nearby (within
 * {@link #NEARBY_KM} of Longitude/Latitude, nearest first, Distance in km); a page follows the
 * record whose GenId is LastId. Row numbers a record
 * in its list from 1; getUserSysMsg pages after LastRow. A comment's Row is its floor; moreComment
 * answers the floors below LastRow, newest first. Messages about the caller (myRelevantList) are
 * the praises (UpdateType 0) and comments (1) others give the caller's records and the replies to
 * the caller, newest first, older than CompareTime when it is set. checkUpdateCount answers
 * [records of followed users newer than ZoneSysMsgCheck, messages newer than MyRelevanZoneCheck,
 * the caller's group notices newer than CollabraNoticeCheck]; a check not sent counts from the
 * CompareTime the caller last sent for it (the app skips a count it holds, then copies every one).
 * A record's Position is [longitude, latitude], as the app sends and keeps it.
 */
final class ZoneService {

    static final double NEARBY_KM = 50;
    private static final int MORE_COMMENTS = 10;

    /** A check-in with its author and habit. */
    static final class Rec {
        final User user;
        final MyHabit mh;
        final LocalDate day;
        final Check ck;
        double distance;

        Rec(User user, MyHabit mh, LocalDate day, Check ck) {
            this.user = user;
            this.mh = mh;
            this.day = day;
            this.ck = ck;
        }
    }

    /** A message about the caller: a praise (comment null) or a comment on one record. */
    private static final class Msg {
        final Rec rec;
        final User from;
        final Comment comment;
        final long time;

        Msg(Rec rec, User from, Comment comment, long time) {
            this.rec = rec;
            this.from = from;
            this.comment = comment;
            this.time = time;
        }
    }

    static void install(final StubServer server) {
        final Store store = server.store;

        server.on(HabitService.ZONE, "getZoneMsgs", c -> {
            List<Rec> recs = new ArrayList<Rec>();
            int channel = c.num("Channel");
            for (Rec r : records(store, c.user)) {
                if (channel == 1 && (c.user == null || !store.following(c.user).contains(r.user.userId))) {
                    continue;
                }
                if (channel == 3) {
                    if (!c.params.has("Latitude") || r.ck.position == null) {
                        continue;
                    }
                    r.distance = km(c.params.get("Latitude").getAsDouble(), c.params.get("Longitude").getAsDouble(),
                            r.ck.position[1], r.ck.position[0]);
                    if (r.distance > NEARBY_KM) {
                        continue;
                    }
                }
                recs.add(r);
            }
            if (channel == 2) {
                recs.sort(Comparator.comparingInt((Rec r) -> r.ck.praises.size() + r.ck.comments.size()).reversed()
                        .thenComparing(NEWEST));
            } else if (channel == 3) {
                recs.sort(Comparator.comparingDouble((Rec r) -> r.distance).thenComparing(NEWEST));
            }
            int from = 0;
            String last = c.str("LastId");
            if (last != null && !last.isEmpty()) {
                from = recs.size();
                for (int i = 0; i < recs.size(); i++) {
                    if (recs.get(i).ck.genId.equals(last)) {
                        from = i + 1;
                    }
                }
            }
            return page(server, c, recs, from, c.size("SysMsgPageSize", 20), channel == 3);
        });

        server.on(HabitService.ZONE, "getUserSysMsg", c -> {
            User author = PeopleService.user(store, c.str("GenUser"));
            List<Rec> recs = new ArrayList<Rec>();
            for (Rec r : records(store, c.user)) {
                if (r.user == author) {
                    recs.add(r);
                }
            }
            return page(server, c, recs, Math.max(0, c.num("LastRow")), c.size("SysMsgPageSize", 10), false);
        });

        server.on(HabitService.ZONE, "squareSingle", c -> {
            Rec r = record(store, c.user, c.str("GenId"));
            return info(server, c, r, 0);
        });

        server.on(HabitService.ZONE, "moreComment", c -> {
            Rec r = record(store, c.user, c.str("GenId"));
            int below = c.num("LastRow") > 0 ? c.num("LastRow") : Integer.MAX_VALUE;
            JsonArray list = new JsonArray();
            for (int i = r.ck.comments.size() - 1; i >= 0 && list.size() < MORE_COMMENTS; i--) {
                Comment cm = r.ck.comments.get(i);
                if (cm.floor < below) {
                    list.add(comment(server, cm));
                }
            }
            return list;
        });

        // a comment on the record, or with ReplyId a reply to one of its comments (to ReplyUser,
        // else to that comment's sender)
        server.on(HabitService.ZONE, "genComment", c -> {
            User me = c.me();
            Rec r = record(store, me, c.str("GenId"));
            String msg = c.text("Msg");
            if (msg.isEmpty()) {
                throw new Failure("Please say something");
            }
            Comment cm = new Comment();
            String replyId = c.str("ReplyId");
            if (replyId != null) {
                Comment to = null;
                for (Comment each : r.ck.comments) {
                    if (each.id.equals(replyId)) {
                        to = each;
                    }
                }
                if (to == null) {
                    throw new Failure("This comment no longer exists");
                }
                User receiver = c.str("ReplyUser") == null ? null : store.users.get(c.str("ReplyUser"));
                cm.replyId = replyId;
                cm.receiver = receiver != null ? receiver : to.sender;
            }
            cm.id = store.nextId();
            cm.floor = ++r.ck.lastFloor;
            cm.sender = me;
            cm.msg = msg;
            cm.createTime = store.stamp();
            r.ck.comments.add(cm);
            return new JsonPrimitive(cm.id);
        });

        // only the author deletes a comment; the replies to it go with it
        server.on(HabitService.ZONE, "delComment", c -> {
            User me = c.me();
            String id = c.str("CommentId");
            for (Rec r : records(store, me)) {
                for (Comment cm : r.ck.comments) {
                    if (cm.id.equals(id)) {
                        if (cm.sender != me) {
                            throw new Failure("Only the author can delete this comment");
                        }
                        List<String> gone = new ArrayList<String>();
                        gone.add(id);
                        for (int i = 0; i < gone.size(); i++) {
                            Iterator<Comment> it = r.ck.comments.iterator();
                            while (it.hasNext()) {
                                Comment each = it.next();
                                if (each.id.equals(gone.get(i))) {
                                    it.remove();
                                } else if (gone.get(i).equals(each.replyId)) {
                                    gone.add(each.id);
                                }
                            }
                        }
                        JsonArray list = new JsonArray();
                        for (String g : gone) {
                            list.add(g);
                        }
                        return list;
                    }
                }
            }
            throw new Failure("This comment no longer exists");
        });

        // Action 1 praise, 4 unpraise, on each of the comma-joined GenIds; a user praises a record once
        server.on(HabitService.ZONE, "changePraise", c -> {
            User me = c.me();
            int action = c.num("Action");
            if (action != 1 && action != 4) {
                throw new Failure("Unknown action");
            }
            List<Rec> recs = new ArrayList<Rec>();
            for (String genId : (c.str("GenId") == null ? "" : c.str("GenId")).split(",")) {
                recs.add(record(store, me, genId.trim()));
            }
            for (Rec r : recs) {
                if (action == 4) {
                    r.ck.praises.remove(me.userId);
                } else if (!r.ck.praises.containsKey(me.userId)) {
                    r.ck.praises.put(me.userId, store.stamp());
                }
            }
            return null;
        });

        server.on(HabitService.ZONE, "myRelevantList", c -> {
            long before = HabitService.time(c.params, "CompareTime");
            JsonArray list = new JsonArray();
            int size = c.size("PageSize", 15);
            for (Msg m : messages(store, c.me())) {
                if (list.size() == size) {
                    break;
                }
                if (before > 0 && m.time >= before) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("GenId", m.rec.ck.genId);
                o.addProperty("HabitName", m.rec.mh.habit.name);
                o.addProperty("UpdateType", m.comment == null ? 0 : 1);
                if (m.comment != null) {
                    o.addProperty("CommentMsg", m.comment.msg);
                }
                o.addProperty("CreateTime", m.time);
                o.addProperty("Photo", server.picture(m.from.photo));
                o.addProperty("NickName", m.from.nickName);
                o.addProperty("ContinuousCheck", HabitService.run(m.rec.mh, m.rec.day));
                list.add(o);
            }
            return list;
        });

        // Type 1 the topics the caller started, 2 the topics the caller commented on; latest first,
        // below LastMaxId when it is set
        server.on(HabitService.ZONE, "getMyTopic", c -> {
            User me = c.me();
            int type = c.num("Type");
            int below = c.num("LastMaxId") > 0 ? c.num("LastMaxId") : Integer.MAX_VALUE;
            int size = c.size("PageSize", 15);
            List<Topic> topics = new ArrayList<Topic>(store.topics.values());
            topics.sort((a, b) -> Integer.compare(b.id, a.id));
            JsonArray list = new JsonArray();
            for (Topic t : topics) {
                if (list.size() == size) {
                    break;
                }
                boolean mine = type == 1 ? t.user == me : commented(t, me);
                if (mine && t.id < below) {
                    JsonObject o = new JsonObject();
                    o.addProperty("Id", t.id);
                    o.addProperty("Msg", t.msg);
                    o.addProperty("HabitName", t.habit == null ? null : t.habit.name);
                    o.addProperty("CommentCnt", t.comments.size());
                    o.addProperty("CreateTime", t.createTime);
                    list.add(o);
                }
            }
            return list;
        });

        // the topic, its praisers (newest first) and its first replies (oldest first, as
        // getTopicReply pages them)
        server.on(HabitService.ZONE, "getTopicInfo", c -> {
            Topic t = TopicService.topic(store, c.num("TopicId"));
            int size = c.size("PageSize", 10);
            JsonArray comments = new JsonArray();
            for (TopicComment tc : t.comments) {
                if (comments.size() < size) {
                    comments.add(TopicService.comment(server, tc));
                }
            }
            JsonObject o = new JsonObject();
            o.add("Topic", TopicService.topicJson(server, t, c.user));
            o.add("PraiseList", TopicService.praises(server, t, c.user, size));
            o.add("CommentList", comments);
            return o;
        });

        server.on(HabitService.ZONE, "checkUpdateCount", c -> {
            User me = c.me();
            long[] since = store.countSince.computeIfAbsent(me.userId, k -> new long[3]);
            String[] checks = { "ZoneSysMsgCheck", "MyRelevanZoneCheck", "CollabraNoticeCheck" };
            for (int i = 0; i < checks.length; i++) {
                if (c.params.has(checks[i])) {
                    since[i] = HabitService.time(c.params.getAsJsonObject(checks[i]), "CompareTime");
                }
            }
            int[] counts = new int[3];
            for (Rec r : records(store, me)) {
                if (store.following(me).contains(r.user.userId) && r.ck.checkTime > since[0]) {
                    counts[0]++;
                }
            }
            for (Msg m : messages(store, me)) {
                if (m.time > since[1]) {
                    counts[1]++;
                }
            }
            for (GroupNotice n : GroupService.noticesOf(store, me)) {
                if (n.createTime > since[2]) {
                    counts[2]++;
                }
            }
            JsonArray list = new JsonArray();
            for (int n : counts) {
                list.add(n);
            }
            return list;
        });
    }

    private static final Comparator<Rec> NEWEST = (a, b) -> {
        int byTime = Long.compare(b.ck.checkTime, a.ck.checkTime);
        return byTime != 0 ? byTime : Integer.compare(Integer.parseInt(b.ck.genId), Integer.parseInt(a.ck.genId));
    };

    /** The check-ins the viewer (null: not signed in) may see, newest first. */
    static List<Rec> records(Store store, User viewer) {
        List<Rec> recs = new ArrayList<Rec>();
        for (User u : store.users.values()) {
            for (MyHabit mh : store.joinedBy(u).values()) {
                if (store.sees(viewer, u, mh)) {
                    for (Map.Entry<LocalDate, Check> e : mh.checks.entrySet()) {
                        recs.add(new Rec(u, mh, e.getKey(), e.getValue()));
                    }
                }
            }
        }
        recs.sort(NEWEST);
        return recs;
    }

    static Rec record(Store store, User viewer, String genId) throws Failure {
        for (Rec r : records(store, viewer)) {
            if (r.ck.genId.equals(genId)) {
                return r;
            }
        }
        throw new Failure("This record no longer exists");
    }

    /** The records from index from on, at most size of them, numbered by their place in the list. */
    private static JsonArray page(StubServer server, Call c, List<Rec> recs, int from, int size, boolean distance) {
        JsonArray list = new JsonArray();
        for (int i = from; i < recs.size() && i < from + size; i++) {
            JsonObject o = info(server, c, recs.get(i), i + 1);
            if (distance) {
                o.addProperty("Distance", recs.get(i).distance);
            }
            list.add(o);
        }
        return list;
    }

    private static JsonObject info(StubServer server, Call c, Rec r, int row) {
        Store store = server.store;
        User viewer = c.user;
        JsonObject o = new JsonObject();
        o.addProperty("DetailId", r.mh.habit.id);
        o.addProperty("GenId", r.ck.genId);
        o.addProperty("GenPhoto", server.picture(r.user.photo));
        o.addProperty("GenNickName", r.user.nickName);
        o.addProperty("GenUser", r.user.userId);
        o.addProperty("HabitName", r.mh.habit.name);
        o.addProperty("UserMsg", r.ck.note);
        o.addProperty("Address", r.ck.address);
        if (r.ck.position != null) {
            JsonArray p = new JsonArray();
            p.add(r.ck.position[0]);
            p.add(r.ck.position[1]);
            o.add("Position", p);
        }
        o.addProperty("Relation", store.relation(viewer, r.user));
        o.addProperty("PraiseCount", r.ck.praises.size());
        o.addProperty("IsPraise", viewer != null && r.ck.praises.containsKey(viewer.userId) ? 1 : 0);
        o.addProperty("CommentCount", r.ck.comments.size());
        o.addProperty("CheckTime", r.ck.checkTime);
        o.addProperty("Checks", HabitService.run(r.mh, r.day));
        o.addProperty("Row", row);
        int replies = c.size("ReplyPageSize", 3);
        JsonArray comments = new JsonArray();
        for (int i = r.ck.comments.size() - 1; i >= 0 && comments.size() < replies; i--) {
            comments.add(comment(server, r.ck.comments.get(i)));
        }
        o.add("CommentList", comments);
        int praisers = c.size("PraisePageSize", 5);
        List<String> ids = new ArrayList<String>(r.ck.praises.keySet());
        JsonArray photos = new JsonArray();
        for (int i = ids.size() - 1; i >= 0 && photos.size() < praisers; i--) {
            User u = store.users.get(ids.get(i));
            photos.add(PeopleService.person(server, u));
        }
        o.add("PraisePhotos", photos);
        return o;
    }

    private static JsonObject comment(StubServer server, Comment cm) {
        JsonObject o = new JsonObject();
        o.addProperty("CommentId", cm.id);
        o.add("ReplySender", PeopleService.person(server, cm.sender));
        if (cm.receiver != null) {
            o.add("ReplyReceiver", PeopleService.person(server, cm.receiver));
        }
        o.addProperty("Row", cm.floor);
        o.addProperty("Msg", cm.msg);
        return o;
    }

    /** The praises and comments others gave the user's records and the replies to the user, newest first. */
    private static List<Msg> messages(Store store, User me) {
        List<Msg> list = new ArrayList<Msg>();
        for (Rec r : records(store, me)) {
            if (r.user == me) {
                for (Map.Entry<String, Long> p : r.ck.praises.entrySet()) {
                    if (!p.getKey().equals(me.userId)) {
                        list.add(new Msg(r, store.users.get(p.getKey()), null, p.getValue()));
                    }
                }
            }
            for (Comment cm : r.ck.comments) {
                if (cm.sender != me && (cm.receiver == me || (cm.receiver == null && r.user == me))) {
                    list.add(new Msg(r, cm.sender, cm, cm.createTime));
                }
            }
        }
        list.sort((a, b) -> Long.compare(b.time, a.time));
        return list;
    }

    private static boolean commented(Topic t, User u) {
        for (TopicComment tc : t.comments) {
            if (tc.user == u) {
                return true;
            }
        }
        return false;
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private ZoneService() {
    }
}
