/*
 * Requests one page of a collection's subdivision list from the home service, with the page size
 * fixed at 15 and the caller's current count sent alongside the collection id. A null collection
 * id makes getParams return null instead of a map. The response object comes from getResponse, a
 * new ICategorySubRes on each call, rather than from a response class, and both getHttpMethod and
 * getParserType are overridden to return 2.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.response.ICategorySubRes;

import java.util.HashMap;

public final class CategorySubListRequest extends BaseRequestTask<ICategorySubRes>{

	private String collectionId;
	private int currentCount;
	
	public CategorySubListRequest(Context mContext, IRequestCallback<ICategorySubRes> mCallback, String collectionId, int currentCount) {
		super(mContext, mCallback);
		this.collectionId = collectionId;
		this.currentCount = currentCount;
	}
	@Override
	public  final HashMap<String, Object> getParams() {
		// No map is built without a collection id; currentCount is sent exactly as given, zero
		// included.
		if (collectionId == null) {
			return null;
		}else{
			HashMap<String, Object> map = new HashMap<String, Object>(3);
			map.put("CollectionId", collectionId);
			map.put("CurrentCount", currentCount);
			map.put("PageSize", 15);
			return map;
		}
	}
	@Override
	public final BaseResponse2 getResponse() {
		return new ICategorySubRes();
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.homePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.categorySubdivisionMethod;
	}

	@Override
	public final int getHttpMethod() {
		return 2;
	}
	@Override
	public final int getParserType() {
		return 2;
	}
}
