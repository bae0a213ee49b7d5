/*
 * Stand-in for the app's backend (not the real service): a habit's topics, their replies and
 * praises (Zone service path) and reports (genAccusation, Home service path).
 */
package com.torbedex.lift.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.torbedex.lift.stubserver.StubServer.Failure;
import com.torbedex.lift.stubserver.Store.Accusation;
import com.torbedex.lift.stubserver.Store.Habit;
import com.torbedex.lift.stubserver.Store.Topic;
import com.torbedex.lift.stubserver.Store.TopicComment;
import com.torbedex.lift.stubserver.Store.TopicPraise;
import com.torbedex.lift.stubserver.Store.User;

import java.util.ArrayList;
import java.util.List;

/**
 * A habit's topics are listed newest first, a page below LastMaxId leaving out the Ignores ids;
 * a topic's replies oldest first, a page after LastMaxId, and its praisers newest first. A reply
 * with a ReplyId answers another reply of the same topic. Praise Action 1 praises, 4 takes the
 * praise back. Only a topic's author deletes it. Photos (postUploadFile with the topic as GenId)
 * are answered as full addresses on this server.
 */
final class TopicService {

    static void install(final StubServer server) {
        final Store store = server.store;

        server.on(HabitService.ZONE, "genCustomTopic", c -> {
            User me = c.me();
            Habit habit = store.habits.get(c.str("DetailId"));
            if (habit == null) {
                throw new Failure("No such habit");
            }
            String msg = c.str("Msg");
            if (msg == null || msg.trim().isEmpty()) {
                throw new Failure("The topic is empty");
            }
            Topic t = new Topic();
            t.id = Integer.parseInt(store.nextId());
            t.habit = habit;
            t.user = me;
            t.msg = msg;
            t.address = c.str("Address");
            t.createTime = store.stamp();
            store.topics.put(t.id, t);
            return new JsonPrimitive(t.id);
        });

        server.on(HabitService.ZONE, "getTopics", c -> {
            String detailId = c.str("DetailId");
            if (store.habits.get(detailId) == null) {
                throw new Failure("No such habit");
            }
            int below = c.num("LastMaxId") > 0 ? c.num("LastMaxId") : Integer.MAX_VALUE;
            int size = c.size("PageSize", 10);
            List<Integer> ignores = new ArrayList<Integer>();
            if (c.params.has("Ignores")) {
                for (JsonElement e : c.params.getAsJsonArray("Ignores")) {
                    ignores.add(e.getAsInt());
                }
            }
            List<Topic> topics = new ArrayList<Topic>(store.topics.values());
            topics.sort((a, b) -> Integer.compare(b.id, a.id));
            JsonArray custom = new JsonArray();
            for (Topic t : topics) {
                if (custom.size() == size) {
                    break;
                }
                if (t.habit.id.equals(detailId) && t.id < below && !ignores.contains(t.id)) {
                    custom.add(topicJson(server, t, c.user));
                }
            }
            JsonObject o = new JsonObject();
            o.add("CustomTopics", custom);
            return o;
        });

        server.on(HabitService.ZONE, "getTopicReply", c -> {
            Topic t = topic(store, c.num("TopicId"));
            int after = c.num("LastMaxId");
            int size = c.size("PageSize", 10);
            JsonArray comments = new JsonArray();
            for (TopicComment tc : t.comments) {
                if (comments.size() < size && tc.id > after) {
                    comments.add(comment(server, tc));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("PraiseCnt", t.praises.size());
            o.addProperty("CommentCnt", t.comments.size());
            o.add("PraiseList", praises(server, t, c.user, Integer.MAX_VALUE));
            o.add("CommentList", comments);
            return o;
        });

        server.on(HabitService.ZONE, "genTopicComment", c -> {
            User me = c.me();
            Topic t = topic(store, c.num("TopicId"));
            String msg = c.str("Msg");
            if (msg == null || msg.isEmpty()) {
                throw new Failure("The reply is empty");
            }
            int replyId = c.num("ReplyId");
            if (replyId > 0) {
                boolean found = false;
                for (TopicComment tc : t.comments) {
                    found |= tc.id == replyId;
                }
                if (!found) {
                    throw new Failure("The reply it answers no longer exists");
                }
            }
            TopicComment tc = new TopicComment();
            tc.id = Integer.parseInt(store.nextId());
            tc.user = me;
            tc.msg = msg;
            tc.replyId = replyId;
            tc.createTime = store.stamp();
            t.comments.add(tc);
            return new JsonPrimitive(tc.id);
        });

        server.on(HabitService.ZONE, "changeTopicPraise", c -> {
            User me = c.me();
            Topic t = topic(store, c.num("TopicId"));
            TopicPraise mine = null;
            for (TopicPraise p : t.praises) {
                if (p.user == me) {
                    mine = p;
                }
            }
            int action = c.num("Action");
            if (action == 1) {
                if (mine == null) {
                    mine = new TopicPraise();
                    mine.id = Integer.parseInt(store.nextId());
                    mine.user = me;
                    mine.createTime = store.stamp();
                    t.praises.add(mine);
                }
                return new JsonPrimitive(mine.id);
            } else if (action == 4) {
                if (mine == null) {
                    return new JsonPrimitive(0);
                }
                t.praises.remove(mine);
                return new JsonPrimitive(mine.id);
            }
            throw new Failure("Unknown praise action");
        });

        server.on(HabitService.ZONE, "deleteTopic", c -> {
            User me = c.me();
            Topic t = topic(store, c.num("TopicId"));
            if (t.user != me) {
                throw new Failure("Only its author can delete this topic");
            }
            store.topics.remove(t.id);
            return new JsonPrimitive(t.id);
        });

        server.on(HabitService.HOME, "genAccusation", c -> {
            Accusation a = new Accusation();
            a.user = c.me();
            a.recId = c.str("RecId");
            a.createTime = store.stamp();
            store.accusations.add(a);
            return new JsonPrimitive("Thank you, the report has been sent");
        });
    }

    /** A topic as the app's Topic, seen by viewer (null when no one is signed in). */
    static JsonObject topicJson(StubServer server, Topic t, User viewer) {
        Store store = server.store;
        JsonObject o = new JsonObject();
        o.addProperty("Id", t.id);
        JsonArray photos = new JsonArray();
        for (String path : t.photos) {
            JsonObject photo = new JsonObject();
            photo.addProperty("url", server.picture(path));
            photo.addProperty("uploadedUrl", server.picture(path));
            photos.add(photo);
        }
        o.add("Photos", photos);
        o.addProperty("Msg", t.msg);
        o.addProperty("Relation", store.relation(viewer, t.user));
        o.addProperty("PraiseCnt", t.praises.size());
        o.addProperty("CommentCnt", t.comments.size());
        o.addProperty("Address", t.address);
        o.addProperty("CreateTime", t.createTime);
        o.addProperty("UserId", t.user.userId);
        o.addProperty("NickName", t.user.nickName);
        o.addProperty("HeadSculpture", server.picture(t.user.photo));
        boolean praised = false;
        for (TopicPraise p : t.praises) {
            praised |= viewer != null && p.user == viewer;
        }
        o.addProperty("IsPraise", praised ? 1 : 0);
        return o;
    }

    /** A reply of a topic as the app's TopicComment. */
    static JsonObject comment(StubServer server, TopicComment tc) {
        JsonObject o = PeopleService.person(server, tc.user);
        o.addProperty("Id", tc.id);
        o.addProperty("CreateTime", tc.createTime);
        o.addProperty("Msg", tc.msg);
        return o;
    }

    /** Who praised the topic, newest first, at most size of them, as the viewer sees them. */
    static JsonArray praises(StubServer server, Topic t, User viewer, int size) {
        JsonArray list = new JsonArray();
        for (int i = t.praises.size() - 1; i >= 0 && list.size() < size; i--) {
            TopicPraise p = t.praises.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("Id", p.id);
            o.addProperty("UserId", p.user.userId);
            o.addProperty("Photo", server.picture(p.user.photo));
            o.addProperty("Relation", server.store.relation(viewer, p.user));
            list.add(o);
        }
        return list;
    }

    static Topic topic(Store store, int id) throws Failure {
        Topic t = store.topics.get(id);
        if (t == null) {
            throw new Failure("This topic no longer exists");
        }
        return t;
    }

    private TopicService() {
    }
}
