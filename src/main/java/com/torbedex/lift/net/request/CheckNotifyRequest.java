/*
 * Asks the zone service's update-count method whether anything is new since the given times. Each
 * check is sent as its own nested JSON object holding a single CompareTime, and a time of -1 means
 * that check is left out of the parameters entirely. The constructor takes two of the times from
 * the caller and sets the third to -1 itself.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ICheckNotityRes;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class CheckNotifyRequest extends BaseRequestTask<ICheckNotityRes>{
	private long zoneSysMsgCheckTime; 
	private long collabraNoticeCheckTime;	//暂不做协作提醒
	private long myRelevanZoneCheckTime;
	public CheckNotifyRequest(Context mContext, IRequestCallback<ICheckNotityRes> mCallback, long zoneSysMsgTime, long myRelevanceTime) {
		super(mContext, mCallback);
		this.zoneSysMsgCheckTime = zoneSysMsgTime;
		this.collabraNoticeCheckTime = -1;
		this.myRelevanZoneCheckTime = myRelevanceTime;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		HashMap<String, Object> map = new HashMap<String, Object>(3);
		try {
			// Example: zoneSysMsgTime 1000 and myRelevanceTime -1 give a map with only
			// ZoneSysMsgCheck, whose value is {"CompareTime":1000}; passing -1 for both gives an
			// empty map.
			if (zoneSysMsgCheckTime != -1) {
				JSONObject zoneSysMsgObject = new JSONObject();
				zoneSysMsgObject.put("CompareTime", zoneSysMsgCheckTime);
				map.put("ZoneSysMsgCheck", zoneSysMsgObject);
			}
			if (myRelevanZoneCheckTime != -1) {
				JSONObject myRelevanceObject = new JSONObject();
				myRelevanceObject.put("CompareTime", myRelevanZoneCheckTime);
				map.put("MyRelevanZoneCheck", myRelevanceObject);
			}
			if (collabraNoticeCheckTime != -1) {
				JSONObject collabraNoticeObject = new JSONObject();
				collabraNoticeObject.put("CompareTime", collabraNoticeCheckTime);
				map.put("CollabraNoticeCheck", collabraNoticeObject);
			}
		} catch (JSONException e) {
		}
		// The map is returned even when it is empty, so this method never returns null.
		return map;
	}

	@Override
	public final Class<ICheckNotityRes> getResponseClass() {
		return ICheckNotityRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.zonePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.checkUpdateCountMethod;
	}

}
