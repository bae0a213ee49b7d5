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
    }

    /** A habit of the library: one of the server's own catalogue, or one a user created. */
    public static final class Habit {
        public String id;
        public String name;
        /** Its description text; null for a habit a user created. */
        public String des;
        /** Who created it; null for the server's own. */
        public String creator;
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
        public final TreeMap<LocalDate, Check> checks = new TreeMap<LocalDate, Check>();
    }

    /** One check-in (the app's "Gen" record) with its note. */
    public static final class Check {
        public String genId;
        public long checkTime;
        public String note;
    }

    public final Map<String, User> users = new LinkedHashMap<String, User>();
    /** The habit library by id. */
    public final Map<String, Habit> habits = new LinkedHashMap<String, Habit>();
    public final List<Category> categories = new ArrayList<Category>();
    /** Recommended habits, the home banner. */
    public final List<Habit> albums = new ArrayList<Habit>();
    /** Each user's joined habits (by user id, then habit id). */
    private final Map<String, Map<String, MyHabit>> joined = new HashMap<String, Map<String, MyHabit>>();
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
