/*
 * Stand-in for the app's backend (not the real service): the habit library, joining, check-ins,
 * privacy and plans (Home and Actives service paths, setMyHabitPrivacy and setMyHabitPlan on Zone,
 * offlineSync on MyAccount).
 */
package com.torbedex.lift.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.torbedex.lift.stubserver.StubServer.Call;
import com.torbedex.lift.stubserver.StubServer.Failure;
import com.torbedex.lift.stubserver.Store.Category;
import com.torbedex.lift.stubserver.Store.Check;
import com.torbedex.lift.stubserver.Store.Habit;
import com.torbedex.lift.stubserver.Store.MyHabit;
import com.torbedex.lift.stubserver.Store.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The habit library (categories, recommended habits, search, custom habits), joining and quitting,
 * a habit's detail, check-ins day by day, the month's check-ins, privacy and plans. A user's habit is
 * answered as the app's HabitMyself: JoinCount is the number of participants, Amount the number of
 * check-ins, ContinuousCheck the run of checked days up to today (or up to yesterday while today is
 * open), Days the last seven days ending today (1 checked, 4 not). HabitStatus as the requester
 * sees a habit: 1 "create this" (a search offers it first when no habit has the keyword's name),
 * 2 not joined, 3 joined.
 */
final class HabitService {

    static final String HOME = "Home";
    static final String ACTIVES = "Actives";
    static final String ZONE = "Zone";
    static final String ACCOUNT = "MyAccount";

    static void install(final StubServer server) {
        final Store store = server.store;
        catalogue(store);

        server.on(HOME, "topCategory", c -> {
            JsonArray list = new JsonArray();
            for (Category cat : store.categories) {
                JsonObject o = new JsonObject();
                o.addProperty("Id", cat.id);
                o.addProperty("Name", cat.name);
                JsonArray subs = new JsonArray();
                for (String sub : cat.subdivisions) {
                    subs.add(sub);
                }
                o.add("TopSubdivision", subs);
                list.add(o);
            }
            return list;
        });

        server.on(HOME, "recommendAlbum", c -> {
            JsonArray list = new JsonArray();
            for (Habit h : store.albums) {
                JsonObject o = new JsonObject();
                o.addProperty("Id", h.id);
                o.addProperty("Name", h.name);
                list.add(o);
            }
            return list;
        });

        server.on(HOME, "categorySubdivision", c -> {
            Category cat = null;
            for (Category each : store.categories) {
                if (each.id.equals(c.str("CollectionId"))) {
                    cat = each;
                }
            }
            if (cat == null) {
                throw new Failure("No such category");
            }
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (Habit h : cat.habits) {
                rows.add(row(h, c.user));
            }
            return page(rows, c, 15);
        });

        server.on(HOME, "keySearch", c -> {
            String key = c.text("KeyWord");
            if (key.isEmpty()) {
                throw new Failure("Please enter a keyword");
            }
            List<JsonObject> rows = new ArrayList<JsonObject>();
            Habit exact = byName(store, key);
            if (exact != null) {
                rows.add(row(exact, c.user));
            } else {
                // no habit has this name: the first row offers to create it
                JsonObject create = new JsonObject();
                create.addProperty("Name", key);
                create.addProperty("JoinCount", 0);
                create.addProperty("HabitStatus", 1);
                rows.add(create);
            }
            for (Habit h : store.habits.values()) {
                if (h != exact && h.name.toLowerCase().contains(key.toLowerCase())) {
                    rows.add(row(h, c.user));
                }
            }
            return page(rows, c, 15);
        });

        server.on(HOME, "createCustomHabit", c -> {
            User u = c.me();
            String name = c.text("Name");
            if (name.isEmpty()) {
                throw new Failure("Please enter a habit name");
            }
            if (byName(store, name) != null) {
                throw new Failure("This habit already exists");
            }
            Habit h = store.addHabit(null, name, null);
            return myHabit(store, u, join(store, u, h), today());
        });

        // Action 1 join, 4 quit
        server.on(HOME, "myHabitAction", c -> {
            User u = c.me();
            Habit h = habit(store, c.str("DetailId"));
            Map<String, MyHabit> mine = store.joinedBy(u);
            switch (c.num("Action")) {
                case 1:
                    if (mine.containsKey(h.id)) {
                        throw new Failure("You have already joined this habit");
                    }
                    return myHabit(store, u, join(store, u, h), today());
                case 4:
                    MyHabit left = mine.remove(h.id);
                    if (left == null) {
                        throw new Failure("You have not joined this habit");
                    }
                    h.members.remove(u.userId);
                    MyHabit none = new MyHabit();
                    none.habit = h;
                    JsonObject o = myHabit(store, u, none, today());
                    o.addProperty("HabitStatus", 2);
                    return o;
                default:
                    throw new Failure("Unknown action");
            }
        });

        // CheckTime (optional) names the day whose month and note are shown
        server.on(HOME, "getHabitCircumstance", c -> {
            Habit h = habit(store, c.str("DetailId"));
            long time = time(c.params, "CheckTime");
            LocalDate day = Store.day(time > 0 ? time : Store.now());
            MyHabit mh = c.user == null ? null : store.joinedBy(c.user).get(h.id);
            JsonObject o;
            if (mh != null) {
                o = myHabit(store, c.user, mh, day);
            } else {
                MyHabit none = new MyHabit();
                none.habit = h;
                o = myHabit(store, c.user, none, day);
                o.addProperty("HabitStatus", 2);
            }
            o.remove("Days");
            JsonArray des = new JsonArray();
            if (h.des != null) {
                JsonObject text = new JsonObject();
                text.addProperty("key", 3);
                text.addProperty("value", h.des);
                des.add(text);
            }
            o.add("Des", des);
            o.add("SameMonthChecks", monthChecks(mh, day));
            o.addProperty("NowTicks", Store.now());
            return o;
        });

        // Action 1 check, 4 uncheck the day of CheckTime
        server.on(ACTIVES, "habitCheck", c -> {
            User u = c.me();
            MyHabit mh = mine(store, u, c.str("DetailId"));
            long time = time(c.params, "CheckTime");
            if (time <= 0) {
                time = Store.now();
            }
            LocalDate day = Store.day(time);
            switch (c.num("Action")) {
                case 1:
                    if (mh.checks.containsKey(day)) {
                        throw new Failure("This day is already checked in");
                    }
                    check(store, mh, day, time);
                    break;
                case 4:
                    if (mh.checks.remove(day) == null) {
                        throw new Failure("This day is not checked in");
                    }
                    break;
                default:
                    throw new Failure("Unknown action");
            }
            return myHabit(store, u, mh, day);
        });

        // joins the habit unless joined already, then answers this month's check-ins
        server.on(ACTIVES, "getSameMonthChecks", c -> {
            User u = c.me();
            Habit h = habit(store, c.str("DetailId"));
            MyHabit mh = store.joinedBy(u).get(h.id);
            if (mh == null) {
                mh = join(store, u, h);
            }
            JsonObject o = new JsonObject();
            o.add("CheckDetail", myHabit(store, u, mh, today()));
            o.add("Checks", monthChecks(mh, today()));
            o.addProperty("NowTicks", Store.now());
            return o;
        });

        server.on(ZONE, "setMyHabitPrivacy", c -> {
            MyHabit mh = mine(store, c.me(), c.str("DetailId"));
            int privacy = c.num("Privacy");
            if (privacy < 0 || privacy > 2) {
                throw new Failure("Unknown privacy level");
            }
            mh.privacy = privacy;
            return null;
        });

        // Target 1 the times a week, 2 the plan's days; any other restarts the plan's count today
        server.on(ZONE, "setMyHabitPlan", c -> {
            MyHabit mh = mine(store, c.me(), c.str("DetailId"));
            int time = c.num("Time");
            switch (c.num("Target")) {
                case 1:
                    if (time < 1 || time > 7) {
                        throw new Failure("A week has 1 to 7 days");
                    }
                    mh.weekPlan = time;
                    break;
                case 2:
                    if (time < 1 || time > 365) {
                        throw new Failure("A plan lasts 1 to 365 days");
                    }
                    mh.personalPlan = time;
                    break;
                default:
                    mh.planStart = today();
            }
            return null;
        });

        // replays the actions made offline in time order (1 quit, 2 check, 3 uncheck; what no longer
        // applies is skipped), then takes the sort order
        server.on(ACCOUNT, "offlineSync", c -> {
            User u = c.me();
            Map<String, MyHabit> mine = store.joinedBy(u);
            List<JsonObject> actions = new ArrayList<JsonObject>();
            if (c.params.has("OfflineObjects")) {
                for (JsonElement e : c.params.getAsJsonArray("OfflineObjects")) {
                    actions.add(e.getAsJsonObject());
                }
            }
            Collections.sort(actions, (a, b) -> Long.compare(a.get("OperateTime").getAsLong(), b.get("OperateTime").getAsLong()));
            for (JsonObject a : actions) {
                MyHabit mh = mine.get(a.get("DetailId").getAsString());
                if (mh == null) {
                    continue;
                }
                long time = a.get("OperateTime").getAsLong();
                LocalDate day = Store.day(time);
                int action = a.get("Action").getAsInt();
                if (action == 1) {
                    mine.remove(mh.habit.id);
                    mh.habit.members.remove(u.userId);
                } else if (action == 2 && !mh.checks.containsKey(day)) {
                    check(store, mh, day, time);
                } else if (action == 3) {
                    mh.checks.remove(day);
                }
            }
            sort(mine, c.params);
            return null;
        });
    }

    /** Takes the order of the habits the app sends (SortList: Key the habit id, Value its sort). */
    static void sort(Map<String, MyHabit> mine, JsonObject params) {
        if (params.has("SortList")) {
            for (JsonElement e : params.getAsJsonArray("SortList")) {
                MyHabit mh = mine.get(e.getAsJsonObject().get("Key").getAsString());
                if (mh != null) {
                    mh.sort = e.getAsJsonObject().get("Value").getAsInt();
                }
            }
        }
    }

    /** The server's own catalogue, so that a new user has something to browse. */
    private static void catalogue(Store store) {
        Category health = store.addCategory("Health", "Sleep", "Exercise", "Diet");
        Habit rise = store.addHabit(health, "Early to rise", "Get up before 7 am and start the day calm.");
        store.addHabit(health, "Early to bed", "Be in bed before 11 pm.");
        store.addHabit(health, "Run", "Run for at least 20 minutes.");
        store.addHabit(health, "Walk 10000 steps", "Take 10000 steps in the day.");
        store.addHabit(health, "Drink eight glasses of water", "Eight glasses, spread over the day.");
        store.addHabit(health, "Eat breakfast", "A real breakfast before work or school.");
        Category study = store.addCategory("Study", "Reading", "Languages", "Skills");
        Habit read = store.addHabit(study, "Read 30 minutes", "Half an hour with a book.");
        store.addHabit(study, "Learn 20 English words", "Twenty new words, and repeat yesterday's.");
        store.addHabit(study, "Practise writing", "Write one page.");
        store.addHabit(study, "Practise the piano", "Play for at least 15 minutes.");
        Category life = store.addCategory("Life", "Home", "Money", "Mind");
        store.addHabit(life, "Make the bed", "Make the bed right after getting up.");
        store.addHabit(life, "Keep a budget", "Write down every expense of the day.");
        Habit meditate = store.addHabit(life, "Meditate", "Ten quiet minutes.");
        store.addHabit(life, "Write a diary", "A few lines about the day.");
        store.albums.add(rise);
        store.albums.add(read);
        store.albums.add(meditate);
    }

    static LocalDate today() {
        return Store.day(Store.now());
    }

    static long time(JsonObject params, String key) {
        JsonElement e = params.get(key);
        return e == null || e.isJsonNull() ? 0L : e.getAsLong();
    }

    static Habit habit(Store store, String id) throws Failure {
        Habit h = id == null ? null : store.habits.get(id);
        if (h == null) {
            throw new Failure("No such habit");
        }
        return h;
    }

    private static MyHabit mine(Store store, User u, String id) throws Failure {
        MyHabit mh = store.joinedBy(u).get(habit(store, id).id);
        if (mh == null) {
            throw new Failure("Join this habit first");
        }
        return mh;
    }

    static Habit byName(Store store, String name) {
        for (Habit h : store.habits.values()) {
            if (h.name.equalsIgnoreCase(name)) {
                return h;
            }
        }
        return null;
    }

    static MyHabit join(Store store, User u, Habit h) {
        MyHabit mh = new MyHabit();
        mh.habit = h;
        mh.sort = store.joinedBy(u).size();
        store.joinedBy(u).put(h.id, mh);
        h.members.add(u.userId);
        return mh;
    }

    private static void check(Store store, MyHabit mh, LocalDate day, long time) {
        Check ck = new Check();
        ck.genId = store.nextId();
        ck.checkTime = time;
        mh.checks.put(day, ck);
    }

    /** A list row as the app's PageList reads it. */
    private static JsonObject row(Habit h, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", h.id);
        o.addProperty("Name", h.name);
        o.addProperty("JoinCount", h.members.size());
        o.addProperty("HabitStatus", viewer != null && h.members.contains(viewer.userId) ? 3 : 2);
        return o;
    }

    /** The rows from CurrentCount on, at most PageSize (else otherwise) of them, with the total. */
    static JsonObject page(List<JsonObject> rows, Call c, int otherwise) {
        int from = Math.max(0, c.num("CurrentCount"));
        int size = c.size("PageSize", otherwise);
        JsonArray list = new JsonArray();
        for (int i = from; i < rows.size() && i < from + size; i++) {
            list.add(rows.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("TotalRecord", rows.size());
        o.add("PageList", list);
        return o;
    }

    /** The owner's habits the viewer may see, highest sort first (as the app numbers its list), as HabitMyself. */
    static JsonArray habits(Store store, User viewer, User owner) {
        List<MyHabit> habits = new ArrayList<MyHabit>();
        for (MyHabit mh : store.joinedBy(owner).values()) {
            if (store.sees(viewer, owner, mh)) {
                habits.add(mh);
            }
        }
        habits.sort((a, b) -> Integer.compare(b.sort, a.sort));
        JsonArray list = new JsonArray();
        for (MyHabit mh : habits) {
            list.add(myHabit(store, owner, mh, today()));
        }
        return list;
    }

    /**
     * The user's habit as HabitMyself; GenId and UserMsg are those of the given day's check-in;
     * IsCollabra tells whether the user is in a group of the habit.
     */
    static JsonObject myHabit(Store store, User u, MyHabit mh, LocalDate day) {
        Habit h = mh.habit;
        JsonObject o = new JsonObject();
        o.addProperty("Id", h.id);
        o.addProperty("Name", h.name);
        o.addProperty("Privacy", mh.privacy);
        o.addProperty("Amount", mh.checks.size());
        o.addProperty("JoinCount", h.members.size());
        LocalDate today = today();
        o.addProperty("ContinuousCheck", run(mh, mh.checks.containsKey(today) ? today : today.minusDays(1)));
        o.addProperty("HabitStatus", 3);
        o.addProperty("IsCollabra", GroupService.inGroup(store, u, h) ? 1 : 0);
        Check ck = mh.checks.get(day);
        if (ck != null) {
            o.addProperty("GenId", ck.genId);
            o.addProperty("UserMsg", ck.note);
        }
        JsonArray days = new JsonArray();
        for (int i = 6; i >= 0; i--) {
            days.add(mh.checks.containsKey(today.minusDays(i)) ? 1 : 4);
        }
        o.add("Days", days);
        o.add("WeekReports", RecordService.weekReports(mh, today));
        o.add("MonthReports", RecordService.monthReports(mh, today));
        return o;
    }

    /** The checked days in a row up to the given day. */
    static int run(MyHabit mh, LocalDate day) {
        int n = 0;
        for (LocalDate d = day; mh.checks.containsKey(d); d = d.minusDays(1)) {
            n++;
        }
        return n;
    }

    /** The days of the month of the given day that are checked in. */
    private static JsonArray monthChecks(MyHabit mh, LocalDate day) {
        JsonArray list = new JsonArray();
        if (mh != null) {
            for (LocalDate d : mh.checks.keySet()) {
                if (d.getYear() == day.getYear() && d.getMonth() == day.getMonth()) {
                    list.add(d.getDayOfMonth());
                }
            }
        }
        return list;
    }

    private HabitService() {
    }
}
