/*
 * Requests a page of topics for a detail id from the zone service's get-topics method, ten per
 * page. Besides the paging values lastMaxId and clientCount, the caller may pass ids to leave out,
 * which go to the server as a JSON array under Ignores.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ITopicsListRes;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public final class TopicsListRequest extends BaseRequestTask<ITopicsListRes>{

	private String detailId;
	private int lastMaxId;
	private int clientCount;
	private ArrayList<Integer> ignoreIds;
	/**
	 * 获取主题列表
	 * @param lastMaxId 上一页最大的ID
	 * @param ignoreIds  可选项
	 */
	public TopicsListRequest(Context mContext, IRequestCallback<ITopicsListRes> mCallback,
			String detailId, int lastMaxId, int clientCount, ArrayList<Integer> ignoreIds) {
		super(mContext, mCallback);
		this.detailId = detailId;
		this.lastMaxId = lastMaxId;
		this.clientCount = clientCount;
		this.ignoreIds = ignoreIds;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		HashMap<String, Object> map = new HashMap<String, Object>(5);
		map.put("DetailId", detailId);
		map.put("LastMaxId", lastMaxId);
		map.put("ClientCount", clientCount);
		map.put("PageSize", 10);
		// Ignores is added only for a non-empty list, copied in list order: ignoreIds [3, 7]
		// becomes the JSON array [3,7], while null or an empty list leaves the key out.
		if (ignoreIds!=null && ignoreIds.size()>0) {
			int size = ignoreIds.size();
			JSONArray jsonArray = new JSONArray();
			for (int i=0; i<size; i++) {
				jsonArray.put(ignoreIds.get(i));
			}
			map.put("Ignores", jsonArray);
		}
		return map;
	}
	@Override
	public final Class<ITopicsListRes> getResponseClass() {
		return ITopicsListRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.zonePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.getTopicsMethod;
	}

}
