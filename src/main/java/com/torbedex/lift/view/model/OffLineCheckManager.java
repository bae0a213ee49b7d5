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

/**
 * Keeps one offline-check entity per user, cached in memory and persisted under
 * "<userId>_HabitCheckOffLine". dirty marks unsaved changes.
 */
public class OffLineCheckManager {
    private static OffLineCheckManager instance = new OffLineCheckManager();
    public GregorianCalendar calendar;
    public HabitOffLineEntity cachedEntity;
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
     * Key is year_month_day with a 1-based month and no zero padding, taken 8 hours before l. The
     * shared calendar makes this not thread-safe.
     */
    private String dateKey(long l) {
        if (calendar == null) {
            calendar = new GregorianCalendar();
        }
        calendar.setTimeInMillis(l - 28800000L);
        return calendar.get(Calendar.YEAR) + "_" + (calendar.get(Calendar.MONTH) + 1) + "_" + calendar.get(Calendar.DATE);
    }

    /**
     * Writes under the entity's own id, not the current user's, so a switched-out user's data
     * lands in that user's file. Empty entities are not written.
     */
    private static void saveEntity(Context context, HabitOffLineEntity entity) {
        if (entity.mOfflineMap.size() > 0 || entity.isChangeSort)
            FileCache.get(context).put((new StringBuilder()).append(entity.getID()).append("_HabitCheckOffLine").toString(), entity);
    }

    /**
     * One check is kept per detail id per day; a later check on the same day replaces the earlier
     * one. Does nothing when no user is logged in.
     */
    public final void recordCheck(OffLineCheck offlinecheck, Context context) {
        HabitOffLineEntity entity = getEntity(context);
        if (entity != null) {
            HashMap hashmap = (HashMap) entity.mOfflineMap.get(offlinecheck.DetailId);
            String s = dateKey(offlinecheck.OperateTime);
            if (hashmap == null) {
                hashmap = new HashMap(5);
                hashmap.put(s, offlinecheck);
                entity.mOfflineMap.put(offlinecheck.DetailId, hashmap);
            } else {
                hashmap.put(s, offlinecheck);
            }
            dirty = true;
        }
    }

    /**
     * Removes the check for detail id s on the day of l. Marks dirty only if that detail had an
     * entry, even if that day had none.
     */
    public final void removeCheck(String s, long l, Context context) {
        HabitOffLineEntity entity = getEntity(context);
        if (entity != null) {
            HashMap hashmap = (HashMap) entity.mOfflineMap.get(s);
            if (hashmap != null) {
                hashmap.remove(dateKey(l));
                dirty = true;
            }
        }
    }

    /**
     * True if the sort order changed or any detail still has at least one day entry. Empty inner
     * maps do not count.
     */
    public final boolean hasPending(Context context) {
        HabitOffLineEntity entity = getEntity(context);
        boolean flag = false;
        if (entity != null) {
            if (entity.isChangeSort)
                flag = true;
            else
                if (entity.mOfflineMap != null) {
                    Iterator<Map.Entry<String, HashMap<String, OffLineCheck>>> iterator = entity.mOfflineMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        HashMap<String, OffLineCheck> hashmap = iterator.next().getValue();
                        if (hashmap != null && hashmap.size() > 0) {
                            flag = true;
                            break;
                        }
                    }
                }
        }
        return flag;
    }

    public final JSONArray[] getOffLineJson(Context context) {
        HabitOffLineEntity entity = getEntity(context);
        if (entity == null)
            return null;
        else
            return entity.getOffLineJson(context);
    }

    /**
     * Saves only when a user is logged in and dirty is set. An empty entity is not written and
     * dirty stays true.
     */
    public final void saveIfChanged(Context context) {
        String s = UserSession.getInstance().getUserId();
        if (!"".equals(s) && dirty) {
            HabitOffLineEntity entity = getEntity(context);
            if (entity != null)
                if (entity.isChangeSort || entity.mOfflineMap.size() > 0) {
                    FileCache.get(context).put((new StringBuilder()).append(s).append("_HabitCheckOffLine").toString(), entity);
                    dirty = false;
                }
        }
    }

    /**
     * Returns null when no user is logged in. On a user switch, the previous user's entity is
     * flushed before the current user's is loaded. A file that is missing or has the wrong type
     * yields a fresh entity.
     */
    public final HabitOffLineEntity getEntity(Context context) {
        String s = UserSession.getInstance().getUserId();
        HabitOffLineEntity entity;
        if (!"".equals(s)) {
            if (cachedEntity != null) {
                if (s.equals(cachedEntity.getID())) {
                    return cachedEntity;
                }
                saveEntity(context, cachedEntity);
                cachedEntity = null;
            }
            if (cachedEntity == null) {
                String key = (new StringBuilder()).append(s).append("_HabitCheckOffLine").toString();
                Object obj = FileCache.get(context).getAsObject(key);
                if (obj != null) {
                    try {
                        cachedEntity = (HabitOffLineEntity) obj;
                        return cachedEntity;
                    } catch (Exception exception) {
                        cachedEntity = null;
                    }
                }
            }
            if (cachedEntity == null)
                cachedEntity = new HabitOffLineEntity(s);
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
