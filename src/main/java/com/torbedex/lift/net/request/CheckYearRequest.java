/*
 * Requests a yearly summary report from the actives service for one detail id and year, optionally
 * for a specific user, and overrides getHttpMethod to return 3.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ICheckYearRes;

import java.util.HashMap;

public final class CheckYearRequest extends BaseRequestTask<ICheckYearRes>{

	private String checkUser;
	private String detailId;
	private int year;
	
	/**
	 * 年终总结
	 */
	public CheckYearRequest(Context mContext, IRequestCallback<ICheckYearRes> mCallback,
			String checkUser, String detailId, int year) {
		super(mContext, mCallback);
		this.checkUser = checkUser;
		this.detailId = detailId;
		this.year = year;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		HashMap<String, Object> map = new HashMap<String, Object>(3);
		map.put("DetailId", detailId);
		map.put("Year", year);
		// CheckUser is sent only when it is non-null and non-empty, so null or "" leaves the key
		// out; DetailId and Year are always put, a null DetailId included.
		if (checkUser!=null && checkUser.length()>0) {
			map.put("CheckUser", checkUser);
		}
		
		return map;
	}

	@Override
	public final Class<ICheckYearRes> getResponseClass() {
		return ICheckYearRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.activesPath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.yearCheckReportMethod;
	}
	@Override
	public final int getHttpMethod() {
		return 3;
	}
}
