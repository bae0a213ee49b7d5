/*
 * Fetches a page of collaboration invitations, 15 per page after lastMaxId. Unlike the other
 * requests here it does not return a response class. Instead it overrides getResponse to hand back
 * a new IGroupNoticeRes as a BaseResponse2, and getParserType to return 2, so the base class
 * receives a response object and a parser type in place of a Class.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IGroupNoticeRes;

import java.util.HashMap;

/**
 * 加入共建邀请列表
 */
public final class GroupNoticeRequest extends
        BaseRequestTask<IGroupNoticeRes> {

    private int lastMaxId;

    public GroupNoticeRequest(Context context,
            IRequestCallback<IGroupNoticeRes> callback, int lastMaxId) {
        super(context, callback);
        this.lastMaxId = lastMaxId;
    }

    @Override
    public BaseResponse2 getResponse() {
        return new IGroupNoticeRes();
    }

    @Override
    public int getParserType() {
        // Returned together with the getResponse override; the two go as a pair in this request.
        return 2;
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<String, Object>(2);
        params.put("LastMaxId", lastMaxId);
        params.put("PageSize", 15);
        return params;
    }

    @Override
    public String getServicePath() {
        return ApiConstants.zonePath;
    }

    @Override
    public String getMethodName() {
        return ApiConstants.getCollabraNoticeMethod;
    }
}
