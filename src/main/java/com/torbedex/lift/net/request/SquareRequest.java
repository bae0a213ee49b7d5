/*
 * Fetches a page of zone messages from ApiConstants.zonePath with ApiConstants.getZoneMsgsMethod
 * and parses it as ISquareRes. The constructor fixes the last id, a channel number and an optional
 * BDLocation. getParams adds fixed page sizes and, for channel 3 only, the coordinates.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ISquareRes;

import java.util.HashMap;

/**
 * 广场页中的系统消息及相册回复等请求
 * 
 * 
 */
public final class SquareRequest extends BaseRequestTask<ISquareRes> {

	private String lastId;
	private int channel;
	private BDLocation location;

	public SquareRequest(Context context,
			IRequestCallback<ISquareRes> requestCallback, String lastId,
			int channel, BDLocation location) {
		super(context, requestCallback);
		this.lastId = lastId;
		this.channel = channel;
		this.location = location;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		HashMap<String, Object> params = new HashMap<String, Object>(5);
		params.put("SysMsgPageSize", 20);
		// A null lastId is sent as an empty string, so LastId is always present.
		if (lastId == null) {
			params.put("LastId", "");
		} else {
			params.put("LastId", lastId);
		}
		params.put("Channel", channel);
		// 频道 3 时还得传经纬度
		if (channel == 3) {
			// Channel 3 with a null location sends neither coordinate, and other channels never
			// send coordinates, whatever location holds.
			if (location != null) {
				params.put("Longitude", location.getLongitude());
				params.put("Latitude", location.getLatitude());
			}
		}
		// Fixed sizes are sent on every call: 20 system messages, 3 replies and 5 praise entries.
		params.put("ReplyPageSize", 3);
		// 赞列表
		params.put("PraisePageSize", 5);
		return params;
	}

	@Override
	public final Class<ISquareRes> getResponseClass() {
		return ISquareRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.zonePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.getZoneMsgsMethod;
	}
}
