/*
 * Stand-in for the app's backend (not the real service): a user's habits with their week, the
 * order of the habits, the year's check-ins, and the notes written on check-ins.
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
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * weekCheckStatus answers the caller's habits (HabitService's HabitMyself, highest sort first, as
 * the app numbers its list) with the server time; sortMyHabits takes the order the app sends.
 * yearCheckReport answers, for the months of a year that have check-ins, the checked days of the
 * month (Key the month 1-12, Value the days). A note belongs to a check-in: zoneUserMsg writes it
 * with its address and position, which makes the check-in a message of the square;
 * moreHabitNotes pages a habit's notes, latest first, after the note whose Id is LastMaxId.
 * Another user's habit (CheckUser, FriendUser) is refused when its privacy hides it (Store.sees).
 */
final class RecordService {

    static void install(final StubServer server) {
        final Store store = server.store;

        server.on(HabitService.ACTIVES, "weekCheckStatus", c -> {
            JsonObject o = new JsonObject();
            o.add("Habits", HabitService.habits(store, c.me(), c.me()));
            o.addProperty("NowTicks", Store.now());
            return o;
        });

        server.on(HabitService.ACCOUNT, "sortMyHabits", c -> {
            HabitService.sort(store.joinedBy(c.me()), c.params);
            return null;
        });

        server.on(HabitService.ACTIVES, "yearCheckReport", c -> {
            MyHabit mh = habitOf(store, c, c.str("CheckUser"));
            int year = c.num("Year");
            TreeMap<Integer, JsonArray> months = new TreeMap<Integer, JsonArray>();
            for (LocalDate d : mh.checks.keySet()) {
                if (d.getYear() == year) {
                    JsonArray days = months.get(d.getMonthValue());
                    if (days == null) {
                        days = new JsonArray();
                        months.put(d.getMonthValue(), days);
                    }
                    days.add(d.getDayOfMonth());
                }
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<Integer, JsonArray> m : months.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("Key", m.getKey());
                o.add("Value", m.getValue());
                list.add(o);
            }
            return list;
        });

        server.on(HabitService.ZONE, "moreHabitNotes", c -> {
            MyHabit mh = habitOf(store, c, c.str("FriendUser"));
            List<Check> notes = new ArrayList<Check>();
            for (Check ck : mh.checks.descendingMap().values()) {
                if (ck.note != null) {
                    notes.add(ck);
                }
            }
            // notes written in the same millisecond keep the later day first
            notes.sort((a, b) -> Long.compare(b.noteTime, a.noteTime));
            int from = 0;
            String last = c.str("LastMaxId");
            if (last != null) {
                while (from < notes.size() && !notes.get(from).genId.equals(last)) {
                    from++;
                }
                from++;
            }
            int size = c.size("PageSize", 15);
            JsonArray list = new JsonArray();
            for (int i = from; i < notes.size() && i < from + size; i++) {
                Check ck = notes.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("Id", ck.genId);
                o.addProperty("Msg", ck.note);
                o.addProperty("CreateTime", ck.noteTime);
                list.add(o);
            }
            return list;
        });

        server.on(HabitService.ZONE, "zoneUserMsg", c -> {
            User u = c.me();
            String genId = c.str("GenId");
            for (MyHabit mh : store.joinedBy(u).values()) {
                for (Check ck : mh.checks.values()) {
                    if (ck.genId.equals(genId)) {
                        ck.note = c.str("Msg") == null ? "" : c.str("Msg");
                        ck.user = u;
                        ck.habit = mh.habit;
                        ck.noteTime = Store.now();
                        ck.address = c.str("Address");
                        ck.position = null;
                        if (c.params.has("Position")) {
                            JsonArray p = c.params.getAsJsonArray("Position");
                            ck.position = new double[] { p.get(0).getAsDouble(), p.get(1).getAsDouble() };
                        }
                        return null;
                    }
                }
            }
            throw new Failure("Check in first");
        });
    }

    /** Check-ins in each of the last five weeks (Sunday to Saturday), the current week last. */
    static JsonArray weekReports(MyHabit mh, LocalDate today) {
        LocalDate sunday = today.minusDays(today.getDayOfWeek().getValue() % 7);
        JsonArray list = new JsonArray();
        for (int i = 4; i >= 0; i--) {
            LocalDate start = sunday.minusWeeks(i);
            list.add(mh.checks.subMap(start, start.plusDays(7)).size());
        }
        return list;
    }

    /** Check-ins in each of the last five months, the current month last. */
    static JsonArray monthReports(MyHabit mh, LocalDate today) {
        YearMonth month = YearMonth.from(today);
        JsonArray list = new JsonArray();
        for (int i = 4; i >= 0; i--) {
            YearMonth m = month.minusMonths(i);
            list.add(mh.checks.subMap(m.atDay(1), m.plusMonths(1).atDay(1)).size());
        }
        return list;
    }

    /** The habit DetailId of the given user (the caller when null), unless it is hidden from the caller. */
    private static MyHabit habitOf(Store store, Call c, String userId) throws Failure {
        User owner = userId == null ? c.me() : PeopleService.user(store, userId);
        MyHabit mh = store.joinedBy(owner).get(HabitService.habit(store, c.str("DetailId")).id);
        if (mh == null) {
            throw new Failure("This habit is not joined");
        }
        if (!store.sees(c.user, owner, mh)) {
            throw new Failure("This habit is private");
        }
        return mh;
    }

    private RecordService() {
    }
}
