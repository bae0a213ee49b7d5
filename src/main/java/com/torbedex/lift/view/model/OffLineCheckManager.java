/*
 * Keeps the signed-in user's offline check records in memory and persists them under
 * "<userId>_HabitCheckOffLine". The records form a map from detail id to a map from day key to
 * OffLineCheck. getEntity ties the cached entity to the current user id; on a user change it first
 * saves the old entity under that user's own key. recordCheck and removeCheck edit the map and set
 * dirty, and saveIfChanged writes it back. hasPending and getOffLineJson let callers see and
 * export what is waiting.
 */
package com.torbedex.lift.view.model;

import android.content.Context;

import com.torbedex.lift.utils.FileCache;
import com.torbedex.lift.view.model.bean.HabitOffLineEntity;
import com.torbedex.lift.view.model.bean.OffLineCheck;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;

public class OffLineCheckManager {
    private static OffLineCheckManager instance = new OffLineCheckManager();
    /**
     * Reused by dateKey and created on its first call.
     */
    public GregorianCalendar calendar;
    /**
     * Entity of the user it was loaded for; getEntity compares its ID with the current user id.
     */
    public HabitOffLineEntity cachedEntity;
    /**
     * Set by recordCheck and removeCheck, and cleared only after saveIfChanged has written.
     */
    public boolean dirty = false;

    private OffLineCheckManager() {
    }

    public static OffLineCheckManager getInstance() {
        if (instance == null) {
            synchronized (OffLineCheckManager.class) {
                if (instance == null) {
                    instance = new OffLineCheckManager();
                }
            }
        }
        return instance;
    }

    /**
     * Key is year_month_day with a 1-based month and no zero padding, taken 8 hours before
     * millis. The shared calendar makes this not thread-safe.
     */
    private String dateKey(long millis) {
        if (calendar == null) {
            calendar = new GregorianCalendar();
        }
        // Example: a time 5 hours after midnight in the calendar's default zone is shifted back
        // into the previous day, so checks made before 8 a.m. there share the previous day's key.
        calendar.setTimeInMillis(millis - 28800000L);
        return calendar.get(Calendar.YEAR) + "_" + (calendar.get(Calendar.MONTH) + 1) + "_" + calendar.get(Calendar.DATE);
    }

    private static void saveEntity(Context context, HabitOffLineEntity entity) {
        // Skipped when there are no details and the sort flag is off, so an empty entity never
        // overwrites what is stored.
        if (entity.mOfflineMap.size() > 0 || entity.isChangeSort)
            FileCache.get(context).put((new StringBuilder()).append(entity.getID()).append("_HabitCheckOffLine").toString(), entity);
    }

    /**
     * Keeps at most one check per detail per day: a second check for the same detail with the same
     * day key replaces the first. Without a signed-in user getEntity returns null and nothing is
     * recorded.
     */
    public final void recordCheck(OffLineCheck check, Context context) {
        HabitOffLineEntity entity = getEntity(context);
        if (entity != null) {
            HashMap checksByDay = (HashMap) entity.mOfflineMap.get(check.DetailId);
            String dayKey = dateKey(check.OperateTime);
            if (checksByDay == null) {
                checksByDay = new HashMap(5);
                checksByDay.put(dayKey, check);
                entity.mOfflineMap.put(check.DetailId, checksByDay);
            } else {
                checksByDay.put(dayKey, check);
            }
            dirty = true;
        }
    }

    /**
     * Removes the check for detailId on the day of operateTime. Marks dirty only if that detail had
     * an entry, even if that day had none.
     */
    public final void removeCheck(String detailId, long operateTime, Context context) {
        HabitOffLineEntity entity = getEntity(context);
        if (entity != null) {
            HashMap checksByDay = (HashMap) entity.mOfflineMap.get(detailId);
            if (checksByDay != null) {
                checksByDay.remove(dateKey(operateTime));
                dirty = true;
            }
        }
    }

    /**
     * True if the sort order changed or any detail has at least one day entry. Detail maps emptied
     * by removeCheck do not count. False when no user is signed in.
     */
    public final boolean hasPending(Context context) {
        HabitOffLineEntity entity = getEntity(context);
        boolean pending = false;
        if (entity != null) {
            if (entity.isChangeSort)
                pending = true;
            else
                if (entity.mOfflineMap != null) {
                    Iterator<Map.Entry<String, HashMap<String, OffLineCheck>>> entries = entity.mOfflineMap.entrySet().iterator();
                    while (entries.hasNext()) {
                        HashMap<String, OffLineCheck> checksByDay = entries.next().getValue();
                        if (checksByDay != null && checksByDay.size() > 0) {
                            pending = true;
                            break;
                        }
                    }
                }
        }
        return pending;
    }

    /**
     * Null without a signed-in user; otherwise the entity builds the arrays.
     */
    public final JSONArray[] getOffLineJson(Context context) {
        HabitOffLineEntity entity = getEntity(context);
        if (entity == null)
            return null;
        else
            return entity.getOffLineJson(context);
    }

    /**
     * Writes only when a user is signed in and edits are pending. If the entity has no details and
     * no sort change, nothing is written and dirty stays set.
     */
    public final void saveIfChanged(Context context) {
        String userId = UserSession.getInstance().getUserId();
        if (!"".equals(userId) && dirty) {
            HabitOffLineEntity entity = getEntity(context);
            if (entity != null)
                if (entity.isChangeSort || entity.mOfflineMap.size() > 0) {
                    FileCache.get(context).put((new StringBuilder()).append(userId).append("_HabitCheckOffLine").toString(), entity);
                    dirty = false;
                }
        }
    }

    /**
     * Returns the cached entity when it belongs to the current user. Otherwise it returns the
     * object stored under that user's key, or else a new entity for that id. With no user it saves
     * and drops any cached entity and returns null.
     */
    public final HabitOffLineEntity getEntity(Context context) {
        String userId = UserSession.getInstance().getUserId();
        HabitOffLineEntity entity;
        if (!"".equals(userId)) {
            if (cachedEntity != null) {
                if (userId.equals(cachedEntity.getID())) {
                    return cachedEntity;
                }
                saveEntity(context, cachedEntity);
                cachedEntity = null;
            }
            if (cachedEntity == null) {
                String key = (new StringBuilder()).append(userId).append("_HabitCheckOffLine").toString();
                Object cached = FileCache.get(context).getAsObject(key);
                if (cached != null) {
                    try {
                        // A cached object that is not a HabitOffLineEntity throws here, and a new
                        // entity is created instead.
                        cachedEntity = (HabitOffLineEntity) cached;
                        return cachedEntity;
                    } catch (Exception exception) {
                        cachedEntity = null;
                    }
                }
            }
            if (cachedEntity == null)
                cachedEntity = new HabitOffLineEntity(userId);
            entity = cachedEntity;
        } else {
            if (cachedEntity != null) {
                saveEntity(context, cachedEntity);
                cachedEntity = null;
            }
            entity = null;
        }
        return entity;
    }
}
