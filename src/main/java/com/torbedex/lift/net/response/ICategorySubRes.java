/*
 * Parses a paged habit listing by hand rather than through Gson annotations. parserJsonValue reads
 * the total record count, then turns each PageList element into a HabitObj with its Id, Name,
 * JoinCount and HabitStatus, keeping the array's order.
 */
package com.torbedex.lift.net.response;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.view.model.bean.HabitObj;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ICategorySubRes extends BaseResponse2 {

	public int TotalRecord;
	/**
	 * Stays null when PageList is absent or has no elements, so readers must test for null rather
	 * than for an empty list.
	 */
	public ArrayList<HabitObj> listHabit;

	@Override
	public void parserJsonValue(JSONObject jsonObject) {
		// optInt yields 0 when TotalRecord is missing or not numeric, so a reply without it reads
		// as zero records.
		TotalRecord = jsonObject.optInt("TotalRecord");
		JSONArray jsonArray = jsonObject.optJSONArray("PageList");
		if (jsonArray != null) {
			int size = jsonArray.length();
			if (size != 0) {
				// Sized to the array length because every element is added, e.g. five PageList
				// entries give five HabitObj items.
				listHabit = new ArrayList<HabitObj>(size);
				JSONObject ToJsonObj;
				HabitObj ubo;
				for (int i = 0; i < size; i++) {
					ubo = new HabitObj();
					ToJsonObj = (JSONObject) jsonArray.opt(i);
					ubo.Id = ToJsonObj.optString("Id");
					ubo.Name = ToJsonObj.optString("Name");
					ubo.JoinCount = ToJsonObj.optInt("JoinCount");
					ubo.HabitStatus = ToJsonObj.optInt("HabitStatus");
					listHabit.add(ubo);
				}
			}
		}
	}
}
