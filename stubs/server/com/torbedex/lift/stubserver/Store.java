/*
 * Stand-in for the app's backend (not the real service): the server's state, in memory only.
 */
package com.torbedex.lift.stubserver;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/** Everything the stand-in server knows. Callers hold its lock (StubServer does) while they use it. */
public final class Store {

    /** Server times are epoch milliseconds plus 8 hours. */
    public static final long SERVER_OFFSET = 8L * 60 * 60 * 1000;

    public static final class User {
        public String userId;
        public String account;
        public String pwd;
        public String nickName;
        public int gender;
        public String photo = "";
        public String signature = "";
        /** Third-party sign-in: login type and the platform's OpenId, else null. */
        public String platformKey;
        /** When the user registered (server time). */
        public long registerTime;
    }

    /** A habit of the library: one of the server's own catalogue, or one a user created. */
    public static final class Habit {
        public String id;
        public String name;
        /** Its description text; null for a habit a user created. */
        public String des;
        /** Ids of the users who joined it. */
        public final Set<String> members = new LinkedHashSet<String>();
    }

    /** A top category of the catalogue with its subdivision names and its habits. */
    public static final class Category {
        public String id;
        public String name;
        public final List<String> subdivisions = new ArrayList<String>();
        public final List<Habit> habits = new ArrayList<Habit>();
    }

    /** A habit a user joined: privacy (0 all, 1 friends, 2 only me), sort order and check-ins by day. */
    public static final class MyHabit {
        public Habit habit;
        public int privacy;
        public int sort;
        /** The plan: times a week, days, and the day its count restarted (null: never). */
        public int weekPlan;
        public int personalPlan;
        public LocalDate planStart;
        public final TreeMap<LocalDate, Check> checks = new TreeMap<LocalDate, Check>();
    }

    /** One check-in (the app's "Gen" record) with its note. */
    public static final class Check {
        public String genId;
        public long checkTime;
        public String note;
        /**
         * Set with the note (zoneUserMsg), which makes the check-in a message of the square: its
         * author and habit, when and where. position is in the app's
         * order: [longitude, latitude] (AnnotationActivity sends and keeps it so).
         */
        public User user;
        public Habit habit;
        public long noteTime;
        public String address;
        public double[] position;
        /** Comments and replies, oldest first; floor numbers count up from 1. */
        public final List<Comment> comments = new ArrayList<Comment>();
        public int lastFloor;
        /** Who praised it (user id to server time), oldest first; a user praises once. */
        public final LinkedHashMap<String, Long> praises = new LinkedHashMap<String, Long>();
    }

    /** A comment on a check-in, or a reply to one (replyId, receiver). */
    public static final class Comment {
        public String id;
        public int floor;
        public User sender;
        public User receiver;
        public String replyId;
        public String msg;
        public long createTime;
    }

    /** A topic a user started on a habit, with its comments and praises. */
    public static final class Topic {
        public int id;
        public Habit habit;
        public User user;
        public String msg;
        public String address;
        public long createTime;
        /** Uploaded photo paths. */
        public final List<String> photos = new ArrayList<String>();
        public final List<TopicComment> comments = new ArrayList<TopicComment>();
        public final List<TopicPraise> praises = new ArrayList<TopicPraise>();
    }

    public static final class TopicComment {
        public int id;
        public User user;
        public String msg;
        public long createTime;
        /** The comment this one answers (genTopicComment's ReplyId), else 0. */
        public int replyId;
    }

    /** A report (genAccusation): who sent it and of what (RecId). */
    public static final class Accusation {
        public User user;
        public String recId;
        public long createTime;
    }

    /** A feedback (usingFeedback): its text, the contact given, and the sender when signed in. */
    public static final class Feedback {
        public User user;
        public String contact;
        public String text;
        public long createTime;
    }

    public static final class TopicPraise {
        public int id;
        public User user;
        public long createTime;
    }

    /**
     * A group ("Collabra") around a habit: its owner, its members (user id to the Id of the
     * membership, the owner first) and its replies, oldest first.
     */
    public static final class Group {
        public int id;
        public String name;
        public String slogan;
        public int icon;
        public int cycle;
        public Habit habit;
        public User owner;
        public long createTime;
        public final LinkedHashMap<String, Integer> members = new LinkedHashMap<String, Integer>();
        public final List<GroupReply> replies = new ArrayList<GroupReply>();
    }

    public static final class GroupReply {
        public int id;
        public User user;
        public String msg;
        public long createTime;
    }

    /** A notice of a group to a user: type 1 an invitation (from the inviter), 2 an application (to the owner, from the applicant). */
    public static final class GroupNotice {
        public int id;
        public int type;
        public Group group;
        public User to;
        public User from;
        public long createTime;
    }

    public final Map<String, User> users = new LinkedHashMap<String, User>();
    /** The habit library by id. */
    public final Map<String, Habit> habits = new LinkedHashMap<String, Habit>();
    public final List<Category> categories = new ArrayList<Category>();
    /** Recommended habits, the home banner. */
    public final List<Habit> albums = new ArrayList<Habit>();
    /** Each user's joined habits (by user id, then habit id). */
    private final Map<String, Map<String, MyHabit>> joined = new HashMap<String, Map<String, MyHabit>>();
    /** Who follows whom: user id to the ids of the users followed. */
    private final Map<String, Set<String>> follows = new HashMap<String, Set<String>>();
    /** Topics by id, in the order started. */
    public final Map<Integer, Topic> topics = new LinkedHashMap<Integer, Topic>();
    /** Groups by id, in the order created. */
    public final Map<Integer, Group> groups = new LinkedHashMap<Integer, Group>();
    /** Group notices, in the order sent. */
    public final List<GroupNotice> groupNotices = new ArrayList<GroupNotice>();
    /** Reports, in the order sent. */
    public final List<Accusation> accusations = new ArrayList<Accusation>();
    /** Feedback, in the order sent. */
    public final List<Feedback> feedbacks = new ArrayList<Feedback>();
    private long lastStamp;
    /** By user id, the CompareTime last sent for each unread count of checkUpdateCount. */
    public final Map<String, long[]> countSince = new HashMap<String, long[]>();
    /** Uploaded pictures by their path. */
    public final Map<String, byte[]> pictures = new HashMap<String, byte[]>();
    private final Map<String, String> sessions = new HashMap<String, String>();
    private int lastId;

    public static long now() {
        return System.currentTimeMillis() + SERVER_OFFSET;
    }

    public String nextId() {
        return String.valueOf(++lastId);
    }

    /** The server time of an event, later than every earlier one, so that time cursors page without ties. */
    public long stamp() {
        lastStamp = Math.max(now(), lastStamp + 1);
        return lastStamp;
    }

    /** The ids of the users u follows. */
    public Set<String> following(User u) {
        Set<String> ids = follows.get(u.userId);
        if (ids == null) {
            ids = new LinkedHashSet<String>();
            follows.put(u.userId, ids);
        }
        return ids;
    }

    /** The relation as the viewer sees the other user: 0 none, 1 the viewer follows, 2 both follow. */
    public int relation(User viewer, User other) {
        if (viewer == null || !following(viewer).contains(other.userId)) {
            return 0;
        }
        return following(other).contains(viewer.userId) ? 2 : 1;
    }

    /**
     * Whether the viewer (null: not signed in) may see the owner's habit and its check-ins:
     * privacy 0 everyone, 1 friends (both follow), 2 the owner only.
     */
    public boolean sees(User viewer, User owner, MyHabit mh) {
        return viewer == owner || mh.privacy == 0 || (mh.privacy == 1 && relation(viewer, owner) == 2);
    }

    /** The calendar day of a server time. */
    public static LocalDate day(long serverTime) {
        return Instant.ofEpochMilli(serverTime - SERVER_OFFSET).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    public Category addCategory(String name, String... subdivisions) {
        Category c = new Category();
        c.id = nextId();
        c.name = name;
        for (String sub : subdivisions) {
            c.subdivisions.add(sub);
        }
        categories.add(c);
        return c;
    }

    /** A habit of the library, listed under the category when one is given. */
    public Habit addHabit(Category category, String name, String des) {
        Habit h = new Habit();
        h.id = nextId();
        h.name = name;
        h.des = des;
        habits.put(h.id, h);
        if (category != null) {
            category.habits.add(h);
        }
        return h;
    }

    /** The user's joined habits by habit id, in the order joined. */
    public Map<String, MyHabit> joinedBy(User u) {
        Map<String, MyHabit> mine = joined.get(u.userId);
        if (mine == null) {
            mine = new LinkedHashMap<String, MyHabit>();
            joined.put(u.userId, mine);
        }
        return mine;
    }

    public User newUser() {
        User u = new User();
        u.userId = nextId();
        u.registerTime = now();
        users.put(u.userId, u);
        return u;
    }

    public User userByAccount(String account) {
        for (User u : users.values()) {
            if (account != null && account.equalsIgnoreCase(u.account)) {
                return u;
            }
        }
        return null;
    }

    public User userByPlatform(String key) {
        for (User u : users.values()) {
            if (key.equals(u.platformKey)) {
                return u;
            }
        }
        return null;
    }

    String openSession(User u) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, u.userId);
        return token;
    }

    User userOfSession(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }
}
