/*
 * Stand-in for the app's backend (not the real service): the server's state, in memory only.
 */
package com.torbedex.lift.stubserver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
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

    public final Map<String, User> users = new LinkedHashMap<String, User>();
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
