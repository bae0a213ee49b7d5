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

/**
 * Caches the current user's habit entity, persisted under "<userId>_HabitEntity". Edits set dirty
 * but do not save; that is left to saveEntity.
 */
public class HabitManager {
    private static HabitManager instance = new HabitManager();
    public final Object lock = new Object();
    public HabitEntity entity;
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

    /**
     * Also returns the live list, so callers edit the cached entity directly.
     */
    public final ArrayList<HabitMyself> getHabitList(Context context) {
        ArrayList<HabitMyself> arraylist;
        entity = getEntity(context);
        arraylist = entity.Habits;
        if (arraylist.size() != 0) {
            // If the stored ticks were never set, they are stamped with server time and the days
            // are left alone.
            if (0L == entity.NowTicks) {
                entity.NowTicks = UserSession.getInstance().getServerNowMillis();
            } else {
                arraylist = entity.Habits;
                int j = arraylist.size();
                int g = 0;
                // Offline: shift the last-7-days record by the days elapsed since the stored ticks
                if (ApiConstants.connectionState == ConnectionState.DISCONNECTED) {
                    // Counts the days from the stored ticks to the device time plus 8 hours,
                    // capped at 7. The session offset is reset to 0 because the device clock is
                    // now the reference.
                    long l = entity.NowTicks;
                    long l1 = System.currentTimeMillis() + 28800000L;
                    int i = Math.min(DateTextUtils.daysBetween(l1, l), 7);
                    entity.NowTicks = l1;
                    UserSession.getInstance().serverTicks = l1;
                    UserSession.getInstance().timeOffset = 0;
                    g = i;
                }
                // Online, g stays 0 and the days are not shifted.
                if (g > 0) {
                    ArrayList<Integer> arraylist1 = new ArrayList(g);
                    for (int i = 0; i < g; i++) {
                        arraylist1.add(Integer.valueOf(4));
                    }

                    // Each Days list is treated as a 7-entry window. The first g entries are
                    // dropped, missing or null ones up to position 7 are filled with 4, and g
                    // entries of 4 are appended. Example: g=2, [a,b,c,d,e,f,h] becomes
                    // [c,d,e,f,h,4,4]. With g=7 all seven become 4.
                    HabitMyself habitmyself = null;
                    ArrayList<Integer> arraylist2 = null;
                    for (int i = 0; i < j; i++) {
                        habitmyself = arraylist.get(i);
                        // A habit with no days gets seven entries of 4 and no shift.
                        if (habitmyself.Days == null) {
                            habitmyself.Days = new ArrayList<>(7);
                            for (int k = 0; k < 7; k++) {
                                habitmyself.Days.add(Integer.valueOf(4));
                            }
                        } else {
                            if (g < 7) {
                                arraylist2 = new ArrayList<>(7 - g);
                                int k = habitmyself.Days.size();
                                for (int k1 = g; k1 < 7; k1++) {
                                    Integer integer;
                                    if (k1 < k) {
                                        integer = habitmyself.Days.get(k1);
                                    } else {
                                        integer = null;
                                    }
                                    if (integer == null) {
                                        arraylist2.add(Integer.valueOf(4));
                                    } else {
                                        arraylist2.add(integer);
                                    }
                                }

                            }
                            habitmyself.Days.clear();
                            if (arraylist2 != null) {
                                habitmyself.Days.addAll(arraylist2);
                            }
                            habitmyself.Days.addAll(arraylist1);
                        }
                    }

                    // The shifted days are saved at once so the shift is not applied again.
                    saveEntity(context);
                }
            }
        }
        return arraylist;
    }

    /**
     * An existing id is replaced in place and keeps its sort value. A new habit gets the highest
     * sort + 1 and goes to the front of the list.
     */
    public final void saveHabit(Context context, HabitMyself habitmyself) {
        if (habitmyself != null)
            synchronized (lock) {
                ArrayList<HabitMyself> arraylist = getHabitList(context);
                int i1 = arraylist.size();
                String s = habitmyself.Id;
                int i = 0;
                int j = 0;
                while (i < i1) {
                    HabitMyself habitmyself1 = arraylist.get(i);
                    int l = habitmyself1.sort;
                    if (s.equals(habitmyself1.Id)) {
                        habitmyself.sort = l;
                        arraylist.set(i, habitmyself);
                        dirty = true;
                        return;
                    } else  {
                        j = Math.max(j, l);
                        i++;
                    }
                }
                habitmyself.sort = j + 1;
                arraylist.add(0, habitmyself);
                dirty = true;
            }
    }

    /**
     * Removes the first habit with id s and deletes its alarms. An unknown id changes nothing.
     */
    public final void removeHabit(Context context, String s) {
        synchronized (lock) {
            ArrayList<HabitMyself> arraylist = getHabitList(context);
            if (arraylist == null || s == null)
                return;
            int j = arraylist.size();
            int i = 0;
            do {
                if (i >= j)
                    break;
                if (s.equals(arraylist.get(i).Id)) {
                    arraylist.remove(i);
                    dirty = true;
                    AlarmStore.getInstance().deleteAlarmsForHabit(context.getApplicationContext(), s);
                    break;
                }
                i++;
            } while (true);
        }
    }

    /**
     * Marks dirty only when the alarm value actually changes.
     */
    public final void setAlarm(Context context, String s, int i) {
        synchronized (lock) {
            ArrayList<HabitMyself> arraylist = getHabitList(context);
            if (arraylist == null || s == null) {
                return;
            } else  {
                int j = arraylist.size();
                int k = 0;
                do {
                    if (k >= j)
                        break;
                    HabitMyself habitMyself = arraylist.get(k);
                    if (s.equals(habitMyself.Id)) {
                        if (i != habitMyself.isAlarm) {
                            habitMyself.isAlarm = i;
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
     * The entity stays cached even if the user changes; releaseEntity clears it so the next call
     * reloads. With no user, or a file of the wrong type, a new empty entity is used. Habits is
     * never null on return.
     */
    public final HabitEntity getEntity(Context context) {
        if (entity == null) {
            String s = UserSession.getInstance().getUserId();
            if (!"".equals(s)) {
                Object obj = FileCache.get(context).getAsObject((new StringBuilder()).append(s).append("_HabitEntity").toString());
                if (obj != null)
                    try {
                        entity = (HabitEntity) obj;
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
     * Not written when no user is logged in.
     */
    public final void saveEntity(Context context) {
        if (entity != null) {
            String s = UserSession.getInstance().getUserId();
            if (!"".equals(s))
                FileCache.get(context).put((new StringBuilder()).append(s).append("_HabitEntity").toString(), entity);
        }
    }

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
        if (groupings == null) {
            Object obj = FileCache.get(context).getAsObject(UserSession.getInstance().getUserId() + "_Groupings");
            groupings = obj instanceof ArrayList ? (ArrayList<GroupingModel>) obj : new ArrayList<GroupingModel>();
        }
        return groupings;
    }

    /**
     * Not written when no user is logged in.
     */
    public final void saveGroupings(Context context) {
        String s = UserSession.getInstance().getUserId();
        if (groupings != null && !"".equals(s))
            FileCache.get(context).put(s + "_Groupings", groupings);
    }

    /**
     * Each habit id with its place in the list.
     */
    public static HashMap<String, Integer> toMap(ArrayList<String> habitIds) {
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        for (int i = 0; i < habitIds.size(); i++) {
            map.put(habitIds.get(i), i);
        }
        return map;
    }
}
