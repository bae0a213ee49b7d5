/*
 * Process-wide holder of the signed-in user's habit data. The data is loaded lazily from FileCache
 * under "<userId>_HabitEntity" and kept in memory until releaseEntity drops it. getHabitList is
 * the read path: it returns the live list and, after offline time has passed, rolls each habit's
 * seven-day record forward and saves the result. saveHabit, removeHabit and setAlarm edit that
 * same list under lock and only set dirty; saveEntity writes the data back. Groupings are cached
 * and saved the same way under their own key.
 */
package com.torbedex.lift.view.model;

import android.content.Context;

import com.torbedex.lift.alarm.AlarmStore;
import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.ConnectionState;
import com.torbedex.lift.utils.DateTextUtils;
import com.torbedex.lift.utils.FileCache;
import com.torbedex.lift.view.model.bean.HabitEntity;
import com.torbedex.lift.view.model.bean.HabitMyself;

import java.util.ArrayList;
import java.util.HashMap;

public class HabitManager {
    private static HabitManager instance = new HabitManager();
    /**
     * Guards the edits in saveHabit, removeHabit and setAlarm; getHabitList, getEntity and
     * saveEntity take no lock of their own.
     */
    public final Object lock = new Object();
    /**
     * Entity of the loaded user; null until getEntity runs and again after releaseEntity.
     */
    public HabitEntity entity;
    /**
     * Set true by each edit that changes the list.
     */
    public boolean dirty = false;
    public AlarmStore alarmManager;
    /** The user's habit groups, persisted under "<userId>_Groupings"; null until read. */
    public ArrayList<GroupingModel> groupings;

    private HabitManager() {
    }

    public static HabitManager getInstance() {
        if (instance == null) {
            synchronized (HabitManager.class) {
                if (instance == null) {
                    instance = new HabitManager();
                }
            }
        }
        return instance;
    }

    public final ArrayList<HabitMyself> getHabitList(Context context) {
        ArrayList<HabitMyself> habits;
        entity = getEntity(context);
        habits = entity.Habits;
        if (habits.size() != 0) {
            // A zero NowTicks means there is no reference time yet, so the current server time is
            // stored and no days are shifted on this call.
            if (0L == entity.NowTicks) {
                entity.NowTicks = UserSession.getInstance().getServerNowMillis();
            } else {
                int habitCount = habits.size();
                int shift = 0;
                // Offline: shift the last-7-days record by the days elapsed since the stored ticks
                if (ApiConstants.connectionState == ConnectionState.DISCONNECTED) {
                    long storedTicks = entity.NowTicks;
                    // Device time plus 8 hours is on the same scale as getServerNowMillis once the
                    // offset is zeroed below, so both agree on the new reference.
                    long deviceTicks = System.currentTimeMillis() + 28800000L;
                    // The cap is 7 because the window holds only seven days. A result of zero or
                    // less shifts nothing, though NowTicks still moves to deviceTicks in memory.
                    int elapsedDays = Math.min(DateTextUtils.daysBetween(deviceTicks, storedTicks), 7);
                    entity.NowTicks = deviceTicks;
                    // Zeroing the offset makes later getServerNowMillis calls follow the device
                    // clock from this reference.
                    UserSession.getInstance().serverTicks = deviceTicks;
                    UserSession.getInstance().timeOffset = 0;
                    shift = elapsedDays;
                }
                // Online, shift stays 0 and the days are not shifted.
                if (shift > 0) {
                    ArrayList<Integer> uncheckedDays = new ArrayList(shift);
                    for (int i = 0; i < shift; i++) {
                        uncheckedDays.add(Integer.valueOf(4));
                    }

                    // Each Days list is treated as a 7-entry window. The first shift entries are
                    // dropped, missing or null ones up to position 7 are filled with 4, and shift
                    // entries of 4 are appended. Example: shift=2, [a,b,c,d,e,f,h] becomes
                    // [c,d,e,f,h,4,4]. With shift=7 all seven become 4.
                    HabitMyself habit = null;
                    ArrayList<Integer> keptDays = null;
                    for (int i = 0; i < habitCount; i++) {
                        habit = habits.get(i);
                        // A habit with no record gets seven 4s and is not shifted further.
                        if (habit.Days == null) {
                            habit.Days = new ArrayList<>(7);
                            for (int k = 0; k < 7; k++) {
                                habit.Days.add(Integer.valueOf(4));
                            }
                        } else {
                            // With shift 7 nothing is kept: keptDays stays null, and the list
                            // becomes just the seven appended 4s.
                            if (shift < 7) {
                                keptDays = new ArrayList<>(7 - shift);
                                int dayCount = habit.Days.size();
                                for (int pos = shift; pos < 7; pos++) {
                                    Integer day;
                                    if (pos < dayCount) {
                                        day = habit.Days.get(pos);
                                    } else {
                                        day = null;
                                    }
                                    if (day == null) {
                                        keptDays.add(Integer.valueOf(4));
                                    } else {
                                        keptDays.add(day);
                                    }
                                }

                            }
                            // Days is rebuilt in the same list object, so every reference to that
                            // list sees the shifted record.
                            habit.Days.clear();
                            if (keptDays != null) {
                                habit.Days.addAll(keptDays);
                            }
                            habit.Days.addAll(uncheckedDays);
                        }
                    }

                    // Persists the shifted lists and the new NowTicks, so a later reload from the
                    // cache starts from the updated reference.
                    saveEntity(context);
                }
            }
        }
        return habits;
    }

    /**
     * Inserts or replaces by Id. A matching habit is replaced in place and keeps the old sort
     * value. A new habit gets one more than the highest existing sort and goes to the front.
     * Example: existing sorts 3, 5 and 1 give the new habit 6, and an empty list gives 1. A null
     * habit is ignored, and habit.Id must be non-null whenever the list has entries.
     */
    public final void saveHabit(Context context, HabitMyself habit) {
        if (habit != null)
            synchronized (lock) {
                ArrayList<HabitMyself> habits = getHabitList(context);
                int count = habits.size();
                String id = habit.Id;
                int i = 0;
                int maxSort = 0;
                while (i < count) {
                    HabitMyself existing = habits.get(i);
                    int existingSort = existing.sort;
                    if (id.equals(existing.Id)) {
                        habit.sort = existingSort;
                        habits.set(i, habit);
                        dirty = true;
                        return;
                    } else  {
                        maxSort = Math.max(maxSort, existingSort);
                        i++;
                    }
                }
                habit.sort = maxSort + 1;
                habits.add(0, habit);
                dirty = true;
            }
    }

    /**
     * Removes the first habit with that id and deletes its alarms. An unknown id changes nothing.
     */
    public final void removeHabit(Context context, String habitId) {
        synchronized (lock) {
            ArrayList<HabitMyself> habits = getHabitList(context);
            if (habits == null || habitId == null)
                return;
            int count = habits.size();
            int i = 0;
            do {
                if (i >= count)
                    break;
                if (habitId.equals(habits.get(i).Id)) {
                    habits.remove(i);
                    dirty = true;
                    // Alarms are deleted only when a habit was actually removed, and the
                    // application context is passed.
                    AlarmStore.getInstance().deleteAlarmsForHabit(context.getApplicationContext(), habitId);
                    break;
                }
                i++;
            } while (true);
        }
    }

    /**
     * Sets isAlarm on the first habit with that id. dirty is set only when the value actually
     * changes, and an unknown or null id does nothing.
     */
    public final void setAlarm(Context context, String habitId, int alarm) {
        synchronized (lock) {
            ArrayList<HabitMyself> habits = getHabitList(context);
            if (habits == null || habitId == null) {
                return;
            } else  {
                int count = habits.size();
                int k = 0;
                do {
                    if (k >= count)
                        break;
                    HabitMyself habitMyself = habits.get(k);
                    if (habitId.equals(habitMyself.Id)) {
                        if (alarm != habitMyself.isAlarm) {
                            habitMyself.isAlarm = alarm;
                            dirty = true;
                        }
                        break;
                    }
                    k++;
                } while (true);
            }
        }
    }

    /**
     * Reads the cache only while entity is null, so a loaded entity is reused by later calls until
     * releaseEntity clears it, even if the user id changes. With no user id, a missing cached
     * object or one that is not a HabitEntity, a new empty entity is used. Habits is never null on
     * return.
     */
    public final HabitEntity getEntity(Context context) {
        if (entity == null) {
            String userId = UserSession.getInstance().getUserId();
            if (!"".equals(userId)) {
                Object cached = FileCache.get(context).getAsObject((new StringBuilder()).append(userId).append("_HabitEntity").toString());
                if (cached != null)
                    try {
                        entity = (HabitEntity) cached;
                    } catch (Exception exception) {
                        entity = null;
                    }
            }
        }
        if (entity == null)
            entity = new HabitEntity();
        if (entity.Habits == null)
            entity.Habits = new ArrayList<>();
        return entity;
    }

    /**
     * Writes nothing when no entity is loaded or no user is signed in; otherwise the whole entity
     * is written, whatever dirty holds.
     */
    public final void saveEntity(Context context) {
        if (entity != null) {
            String userId = UserSession.getInstance().getUserId();
            if (!"".equals(userId))
                FileCache.get(context).put((new StringBuilder()).append(userId).append("_HabitEntity").toString(), entity);
        }
    }

    /**
     * Saves before dropping both caches, so the next getEntity or getGroupings reads from the
     * cache for whichever user is then signed in.
     */
    public final void releaseEntity(Context context) {
        saveEntity(context);
        entity = null;
        groupings = null;
    }

    /**
     * The live list of the user's habit groups, read once from the cache.
     */
    @SuppressWarnings("unchecked")
    public final ArrayList<GroupingModel> getGroupings(Context context) {
        // A missing or non-list cached value gives a new empty list; that list is kept and
        // returned by later calls until releaseEntity.
        if (groupings == null) {
            Object cached = FileCache.get(context).getAsObject(UserSession.getInstance().getUserId() + "_Groupings");
            groupings = cached instanceof ArrayList ? (ArrayList<GroupingModel>) cached : new ArrayList<GroupingModel>();
        }
        return groupings;
    }

    public final void saveGroupings(Context context) {
        String userId = UserSession.getInstance().getUserId();
        // Nothing is written if groupings were never read or no user is signed in.
        if (groupings != null && !"".equals(userId))
            FileCache.get(context).put(userId + "_Groupings", groupings);
    }

    /**
     * Each habit id with its place in the list.
     */
    public static HashMap<String, Integer> toMap(ArrayList<String> habitIds) {
        // Duplicate ids keep their last position: ["a", "b", "a"] maps a to 2 and b to 1. A null
        // list throws.
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        for (int i = 0; i < habitIds.size(); i++) {
            map.put(habitIds.get(i), i);
        }
        return map;
    }
}
