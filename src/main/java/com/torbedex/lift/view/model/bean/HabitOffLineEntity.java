/*
 * Holds one user's offline habit actions and turns them into JSON. mOfflineMap nests OffLineCheck
 * records under two string keys. getOffLineJson flattens these into one array. When isChangeSort
 * is set, it also adds a second array of habit id and sort pairs taken from HabitManager.
 */
package com.torbedex.lift.view.model.bean;

import android.content.Context;

import com.torbedex.lift.view.model.HabitManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 离线习惯
 */
public class HabitOffLineEntity implements Serializable {

	public String userId;

    /**
     * Only the OffLineCheck values reach the JSON; neither key is written.
     */
    public HashMap<String, HashMap<String, OffLineCheck>> mOfflineMap = new HashMap<String, HashMap<String, OffLineCheck>>();
    public boolean isChangeSort = false;

    public HabitOffLineEntity(String _userId) {
        super();
        userId = _userId;
    }

    public String getID() {
        return userId;
    }

    public JSONArray[] getOffLineJson(Context mContext) {
        // ret[0] holds the check records and ret[1] the sort pairs. If mOfflineMap is null, both
        // stay null. ret[1] also stays null unless isChangeSort is set and the habit list is
        // non-null.
        JSONArray[] ret = new JSONArray[2];
        if (mOfflineMap != null) {
            Iterator<Map.Entry<String, HashMap<String, OffLineCheck>>> it = mOfflineMap.entrySet().iterator();

            ret[0] = new JSONArray();
            try {
                HashMap<String, OffLineCheck> checksByDay = null;
                // Records follow HashMap iteration order, not insertion order. An exception thrown
                // partway is swallowed, so ret[0] keeps only the records added before it.
                while (it.hasNext()) {
                    Map.Entry<String, HashMap<String, OffLineCheck>> entry = it.next();
                    checksByDay = entry.getValue();
                    if (checksByDay != null) {
                        Iterator<Map.Entry<String, OffLineCheck>> dayEntries = checksByDay.entrySet().iterator();
                        while (dayEntries.hasNext()) {
                            Map.Entry<String, OffLineCheck> dayEntry = dayEntries.next();
                            OffLineCheck check = dayEntry.getValue();
                            JSONObject record = new JSONObject();
                            record.put("DetailId", check.DetailId);
                            record.put("OperateTime", check.OperateTime);
                            record.put("Action", check.Action);
                            ret[0].put(record);
                        }
                    }
                }

            } catch (JSONException e) {
            } catch (Exception e) {
            }

            // Sort pairs come from HabitManager's current list, not from this map. Each one
            // becomes {"Key": Id, "Value": sort}.
            if (isChangeSort) {
                ArrayList<HabitMyself> habitList = HabitManager.getInstance().getHabitList(mContext);
                if (habitList != null) {
                    int size = habitList.size();
                    try {
                        ret[1] = new JSONArray();
                        for (int i = 0; i < size; i++) {
                            HabitMyself habitMyself = habitList.get(i);
                            JSONObject pair = new JSONObject();
                            pair.put("Key", habitMyself.Id);
                            pair.put("Value", habitMyself.sort);
                            ret[1].put(pair);
                        }

                    } catch (JSONException e) {
                    } catch (Exception e) {
                    }

                }
            }
        }
        return ret;
    }
}
