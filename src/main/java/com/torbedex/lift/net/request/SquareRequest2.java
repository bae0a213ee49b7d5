/*
 * Fetches a page of messages for one user from the zone service's get-user-sys-msg method, paging
 * by the last row already shown. The page sizes are fixed in getParams at 10 messages, 10 replies
 * and 8 praises.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ISquareRes;

import java.util.HashMap;

/**
 * 获取相应石头者相关信息
 */
public final class SquareRequest2 extends BaseRequestTask<ISquareRes> {

	private int lastRow;
	private String genUser;
	
	/**
	 * The sysMsgUser argument is stored in genUser and goes out under the GenUser key.
	 */
	public SquareRequest2(Context mContext, IRequestCallback<ISquareRes> mCallback, int lastRow, String sysMsgUser) {
		super(mContext, mCallback);
		this.lastRow = lastRow;
		this.genUser = sysMsgUser;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		HashMap<String, Object> map = new HashMap<String, Object>(5);
		map.put("SysMsgPageSize", 10);
		map.put("LastRow", lastRow);
		map.put("GenUser", genUser);
		map.put("ReplyPageSize", 10);
		map.put("PraisePageSize", 8);
		return map;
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
		return ApiConstants.getUserSysMsgMethod;
	}

}
