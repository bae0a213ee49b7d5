/*
 * Publishes a message for a GenId through the zone service's zone-user-msg method. getParams
 * always sends GenId, Msg and TopicSync, and adds a two-element Position array and an Address only
 * when those values allow it; the reply is read as a plain BaseResponse2.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.BaseResponse2;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public final class TopicPublishRequest extends BaseRequestTask<BaseResponse2>{

	private String genId;
	private String msg;
	private double latitude;
	private double longitude;
	private String address;
	private boolean topicSync;
	
	public TopicPublishRequest(
			Context mContext,
			IRequestCallback<BaseResponse2> mCallback,
			String genId,
			String msg,
			double latitude, double longitude,
			String address,
			boolean topicSync) {
		super(mContext, mCallback);
		this.genId = genId;
		this.msg = msg;
		this.latitude = latitude;
		this.longitude = longitude;
		this.address = address;
		this.topicSync = topicSync;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		HashMap<String, Object> map = new HashMap<String, Object>(5);
		map.put("GenId", genId);
		map.put("Msg", msg);
		// Position goes out only when both coordinates are strictly positive: 31.2 and 121.5 give
		// [31.2,121.5], while 0 for either leaves the key out. If JSONArray.put throws, as it does
		// for non-finite doubles, the stack trace is printed and the request goes on without
		// Position.
		if (latitude>0 && longitude>0) {
			JSONArray array = new JSONArray();
			try {
				array.put(0, latitude);
				array.put(1, longitude);
				map.put("Position", array);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Address is skipped only for null; an empty string is still sent.
		if (address != null) {
			map.put("Address", address);
		}
		map.put("TopicSync", topicSync);
		return map;
	}

	@Override
	public final Class<BaseResponse2> getResponseClass() {
		return BaseResponse2.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.zonePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.zoneUserMsgMethod;
	}

}
