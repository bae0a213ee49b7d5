/*
 * Creates a topic for a detail id through the zone service's gen-custom-topic method, with an
 * optional address, and reads the reply as ITopicsCreateRes.
 */
package com.torbedex.lift.net.request;

import android.content.Context;
import android.text.TextUtils;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ITopicsCreateRes;

import java.util.HashMap;

public final class TopicsCreateRequest extends BaseRequestTask<ITopicsCreateRes>{

	private String detailId;
	/**
	 * Address 可选项
	 */
	private String address;
	/**
	 * 创建主题消息 
	 */
	private String message;
	/**
	 * 创建主题
	 */
	public TopicsCreateRequest(Context mContext, IRequestCallback<ITopicsCreateRes> mCallback,
			String detailId, String address, String message) {
		super(mContext, mCallback);
		this.detailId = detailId;
		this.address = address;
		this.message = message;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		HashMap<String, Object> map = new HashMap<String, Object>(3);
		map.put("DetailId", detailId);
		// TextUtils.isEmpty treats null and "" alike, so both leave Address out, while any other
		// string, even one made only of spaces, is sent; DetailId and Msg are always put.
		if (!TextUtils.isEmpty(address)) {
			map.put("Address", address);
		}
		map.put("Msg", message);
		return map;
	}

	@Override
	public final Class<ITopicsCreateRes> getResponseClass() {
		return ITopicsCreateRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.zonePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.genCustomTopicMethod;
	}

}
