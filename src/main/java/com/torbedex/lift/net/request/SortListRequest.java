/*
 * Sends the user's habit ordering to ApiConstants.myAccountPath with
 * ApiConstants.sortMyHabitsMethod, with a BaseResponse2 reply. getParams turns each HabitMyself
 * into a Key/Value JSON object from its Id and sort fields, then wraps the array under SortList.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.view.model.bean.HabitMyself;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向服务器端同步排序列表
 * 
 * 
 */
public final class SortListRequest extends BaseRequestTask<BaseResponse2> {

	private ArrayList<HabitMyself> sortItems;

	public SortListRequest(Context context, IRequestCallback<BaseResponse2> requestCallback,
			ArrayList<HabitMyself> sortItems) {
		super(context, requestCallback);
		this.sortItems = sortItems;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		HashMap<String, Object> params = null;
		// sortItems must be non-null; an empty list still yields a SortList entry that holds an
		// empty array.
		int n = sortItems.size();
		JSONArray sorts = new JSONArray();
		try {
			// For example, items (Id a, sort 0) and (Id b, sort 1) become
			// [{Key:a,Value:0},{Key:b,Value:1}], in list order.
			for (int i = 0; i < n; i++) {
				JSONObject sort = new JSONObject();
				sort.put("Key", sortItems.get(i).Id);
				sort.put("Value", sortItems.get(i).sort);
				sorts.put(sort);
			}
			params = new HashMap<String, Object>(1);
			params.put("SortList", sorts);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}

	@Override
	public final Class<BaseResponse2> getResponseClass() {
		return BaseResponse2.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.myAccountPath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.sortMyHabitsMethod;
	}
}
