/*
 * Stand-in for the app's backend (not the real service): achievements worked out from the users'
 * habits and check-ins (achievePersonal, achieveList and contrast on the Actives path).
 */
package com.torbedex.lift.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.torbedex.lift.stubserver.Store.Check;
import com.torbedex.lift.stubserver.Store.MyHabit;
import com.torbedex.lift.stubserver.Store.User;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * achievePersonal answers the caller's figures: the days since registering (today is day 1), the
 * number of habits, the habit with the longest run of checked days in the week (the last 7 days)
 * and in the month (the last 30 days) with that run, the percent of the other users with fewer
 * check-ins in each, the hours of the earliest and the latest check-in (ClockOff the hour after
 * it) and each habit's completed percent (check-ins out of the days since its first one), highest
 * first. contrast answers the caller's figures beside FriendUser's: habits, the most check-ins and
 * the longest run of one habit, the best completed percent, and a score of one point per check-in,
 * with the names of the habits both have. achieveList answers the medals of FriendUser (the caller
 * when absent): [achieved, not yet], each with when it was achieved, or its progress in its
 * condition. Another user's habits count only where the caller may see them (Store.sees).
 */
final class AchieveService {

    /** A medal: achieved when its count reaches goal. */
    private static final class Medal {
        static final int CHECKS = 0;
        static final int RUN = 1;
        static final int EARLY = 2;

        final String name;
        final String condition;
        final int kind;
        final int goal;
        final boolean hidden;

        Medal(String name, String condition, int kind, int goal, boolean hidden) {
            this.name = name;
            this.condition = condition;
            this.kind = kind;
            this.goal = goal;
            this.hidden = hidden;
        }
    }

    private static final Medal[] MEDALS = {
        new Medal("First step", "Check in once", Medal.CHECKS, 1, false),
        new Medal("One week", "Check in 7 days in a row", Medal.RUN, 7, false),
        new Medal("Habit formed", "Check in 21 days in a row", Medal.RUN, 21, false),
        new Medal("Hundred", "Check in 100 times", Medal.CHECKS, 100, false),
        new Medal("Early bird", "Check in before 7 am", Medal.EARLY, 1, true),
    };

    static void install(final StubServer server) {
        final Store store = server.store;

        server.on(HabitService.ACTIVES, "achievePersonal", c -> {
            User u = c.me();
            Collection<MyHabit> habits = store.joinedBy(u).values();
            LocalDate today = HabitService.today();
            JsonObject o = new JsonObject();
            o.addProperty("RegisterDays", ChronoUnit.DAYS.between(Store.day(u.registerTime), today) + 1);
            o.addProperty("HabitCount", habits.size());
            best(o, "Week", habits, today.minusDays(6), today);
            best(o, "Month", habits, today.minusDays(29), today);
            o.addProperty("WeekOverPercent", overPercent(store, u, today.minusDays(6), today));
            o.addProperty("MonthOverPercent", overPercent(store, u, today.minusDays(29), today));
            int on = 24;
            int off = 0;
            for (Check ck : checks(habits)) {
                on = Math.min(on, hour(ck));
                off = Math.max(off, hour(ck) + 1);
            }
            o.addProperty("ClockOn", on == 24 ? 0 : on);
            o.addProperty("ClockOff", off);
            List<MyHabit> byPercent = new ArrayList<MyHabit>(habits);
            byPercent.sort((a, b) -> Integer.compare(percent(b, today), percent(a, today)));
            JsonArray percents = new JsonArray();
            for (MyHabit mh : byPercent) {
                JsonObject p = new JsonObject();
                p.addProperty("Key", mh.habit.name);
                p.addProperty("Value", percent(mh, today));
                percents.add(p);
            }
            o.add("CompletedPercents", percents);
            return o;
        });

        server.on(HabitService.ACTIVES, "contrast", c -> {
            User me = c.me();
            Map<String, MyHabit> mine = store.joinedBy(me);
            List<MyHabit> rival = seen(store, me, PeopleService.user(store, c.str("FriendUser")));
            JsonObject o = new JsonObject();
            o.add("Mine", figures(mine.values()));
            o.add("Rival", figures(rival));
            JsonArray both = new JsonArray();
            for (MyHabit mh : rival) {
                if (mine.containsKey(mh.habit.id)) {
                    both.add(mh.habit.name);
                }
            }
            o.add("IntersectHabits", both);
            return o;
        });

        server.on(HabitService.ACTIVES, "achieveList", c -> {
            String friend = c.str("FriendUser");
            List<MyHabit> habits = seen(store, c.user, friend == null ? c.me() : PeopleService.user(store, friend));
            JsonArray achieved = new JsonArray();
            JsonArray notYet = new JsonArray();
            for (Medal m : MEDALS) {
                long[] progress = progress(m, habits);
                JsonObject o = new JsonObject();
                o.addProperty("AchieveName", m.name);
                o.addProperty("ConditionDes", progress[0] >= m.goal ? m.condition
                        : m.condition + " (" + progress[0] + "/" + m.goal + ")");
                // the dialog that shows it reads plain epoch milliseconds
                o.addProperty("CreateTime", progress[1] == 0 ? 0 : progress[1] - Store.SERVER_OFFSET);
                o.addProperty("Photo", "achieve_star");
                o.addProperty("IsHide", m.hidden ? 1 : 0);
                (progress[0] >= m.goal ? achieved : notYet).add(o);
            }
            JsonArray lists = new JsonArray();
            lists.add(achieved);
            lists.add(notYet);
            return lists;
        });
    }

    /** The owner's habits the viewer may see. */
    private static List<MyHabit> seen(Store store, User viewer, User owner) {
        List<MyHabit> list = new ArrayList<MyHabit>();
        for (MyHabit mh : store.joinedBy(owner).values()) {
            if (store.sees(viewer, owner, mh)) {
                list.add(mh);
            }
        }
        return list;
    }

    /** All check-ins of the habits, earliest first. */
    private static List<Check> checks(Collection<MyHabit> habits) {
        List<Check> list = new ArrayList<Check>();
        for (MyHabit mh : habits) {
            list.addAll(mh.checks.values());
        }
        list.sort((a, b) -> Long.compare(a.checkTime, b.checkTime));
        return list;
    }

    private static int hour(Check ck) {
        return Instant.ofEpochMilli(ck.checkTime - Store.SERVER_OFFSET).atZone(ZoneId.systemDefault()).getHour();
    }

    /**
     * The longest run of checked days among the check-ins given by day; where a run reaches goal,
     * reached[0] becomes the earliest check time at which one did.
     */
    private static int longestRun(Map<LocalDate, Check> checks, int goal, long[] reached) {
        int best = 0;
        int run = 0;
        LocalDate last = null;
        for (Map.Entry<LocalDate, Check> e : checks.entrySet()) {
            run = e.getKey().minusDays(1).equals(last) ? run + 1 : 1;
            last = e.getKey();
            best = Math.max(best, run);
            if (run == goal && (reached[0] == 0 || e.getValue().checkTime < reached[0])) {
                reached[0] = e.getValue().checkTime;
            }
        }
        return best;
    }

    /** {prefix}HabitName and {prefix}HabitCheck: the habit with the longest run between from and to, and that run. */
    private static void best(JsonObject o, String prefix, Collection<MyHabit> habits, LocalDate from, LocalDate to) {
        String name = "";
        int best = 0;
        for (MyHabit mh : habits) {
            int run = longestRun(mh.checks.subMap(from, true, to, true), 0, new long[1]);
            if (run > best) {
                best = run;
                name = mh.habit.name;
            }
        }
        o.addProperty(prefix + "HabitName", name);
        o.addProperty(prefix + "HabitCheck", best);
    }

    private static int count(Store store, User u, LocalDate from, LocalDate to) {
        int n = 0;
        for (MyHabit mh : store.joinedBy(u).values()) {
            n += mh.checks.subMap(from, true, to, true).size();
        }
        return n;
    }

    /** The percent of the other users with fewer check-ins than u between from and to (0 when there are none). */
    private static int overPercent(Store store, User u, LocalDate from, LocalDate to) {
        int mine = count(store, u, from, to);
        int others = 0;
        int fewer = 0;
        for (User other : store.users.values()) {
            if (other != u) {
                others++;
                if (count(store, other, from, to) < mine) {
                    fewer++;
                }
            }
        }
        return others == 0 ? 0 : fewer * 100 / others;
    }

    /** Check-ins out of the days from the habit's first check-in to today, in percent. */
    private static int percent(MyHabit mh, LocalDate today) {
        if (mh.checks.isEmpty()) {
            return 0;
        }
        long days = ChronoUnit.DAYS.between(mh.checks.firstKey(), today) + 1;
        return (int) (mh.checks.size() * 100 / Math.max(days, mh.checks.size()));
    }

    /** One side of contrast. */
    private static JsonObject figures(Collection<MyHabit> habits) {
        LocalDate today = HabitService.today();
        int total = 0;
        int run = 0;
        int percent = 0;
        int score = 0;
        for (MyHabit mh : habits) {
            total = Math.max(total, mh.checks.size());
            run = Math.max(run, longestRun(mh.checks, 0, new long[1]));
            percent = Math.max(percent, percent(mh, today));
            score += mh.checks.size();
        }
        JsonObject o = new JsonObject();
        o.addProperty("HabitCount", habits.size());
        o.addProperty("HighestTotalCheck", total);
        o.addProperty("HighestContinueCheck", run);
        o.addProperty("HighestPercentCheck", percent);
        o.addProperty("Score", score);
        return o;
    }

    /** {count towards the goal (at most the goal), server time it was reached or 0}. */
    private static long[] progress(Medal m, List<MyHabit> habits) {
        long count = 0;
        long time = 0;
        if (m.kind == Medal.RUN) {
            long[] reached = { 0 };
            for (MyHabit mh : habits) {
                count = Math.max(count, longestRun(mh.checks, m.goal, reached));
            }
            time = reached[0];
        } else {
            for (Check ck : checks(habits)) {
                if (m.kind == Medal.CHECKS || hour(ck) < 7) {
                    count++;
                    if (count == m.goal) {
                        time = ck.checkTime;
                    }
                }
            }
        }
        return new long[] { Math.min(count, m.goal), time };
    }

    private AchieveService() {
    }
}
