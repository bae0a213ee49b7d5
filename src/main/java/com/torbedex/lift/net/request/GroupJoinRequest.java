/*
 * Sends a single integer id to the process-notice method under the zone path and reads the reply
 * as IGroupJoinRes. The Id key is built the same way as in GroupDisbandRequest.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IGroupJoinRes;

import java.util.HashMap;

/**
 * 加入群组的请求
 */
public final class GroupJoinRequest extends
        BaseRequestTask<IGroupJoinRes> {

    public int id;

    public GroupJoinRequest(Context context,
            IRequestCallback<IGroupJoinRes> callback, int id) {
        super(context, callback);
        this.id = id;
    }

    @Override
    public Class<IGroupJoinRes> getResponseClass() {
        return IGroupJoinRes.class;
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<String, Object>(1);
        // The key is always present because an int field cannot be null, unlike the String ids in
        // other requests here that are skipped when null.
        params.put("Id", this.id);
        return params;
    }

    @Override
    public String getServicePath() {
        return ApiConstants.zonePath;
    }

    @Override
    public String getMethodName() {
        return ApiConstants.processCollabraNoticeMethod;
    }

}
