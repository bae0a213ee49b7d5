/*
 * Uploads offline operations to ApiConstants.myAccountPath with ApiConstants.offlineSyncMethod,
 * using HTTP method code 2 and a BaseResponse2 reply. The constructor's array holds two JSON
 * arrays that getParams turns into optional OfflineObjects and SortList entries.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.BaseResponse2;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * 离线操作同步到服务器端
 * 
 */
public final class OfflineSyncRequest extends BaseRequestTask<BaseResponse2> {

	private JSONArray[] arrays;

	public OfflineSyncRequest(Context context, IRequestCallback<BaseResponse2> requestCallback, JSONArray[] array) {
		super(context, requestCallback);
		this.arrays = array;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		// A null array makes getParams return null rather than an empty map.
		HashMap<String, Object> params = null;
		if(arrays != null) {
			params = new HashMap<String, Object>(arrays.length);
			// Elements 0 and 1 are read without a length check, so the array needs at least two
			// elements. An element that is null or empty is skipped, so two empty arrays give an
			// empty map.
			if(arrays[0] != null && arrays[0].length() > 0) {
				params.put("OfflineObjects", arrays[0]);
			}
			if(arrays[1] != null && arrays[1].length() > 0) {
				params.put("SortList", arrays[1]);
			}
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
		return ApiConstants.offlineSyncMethod;
	}
	
	@Override
	public final int getHttpMethod() {
		return 2;
	}
}
