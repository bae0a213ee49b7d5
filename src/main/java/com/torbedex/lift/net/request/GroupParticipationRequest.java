/*
 * Lists collaborations through the user-collabra method under the zone path, one page of 15 after
 * lastMaxId. Both parameters are always sent, since lastMaxId is an int and has no absent state.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IGroupParticipationRes;

import java.util.HashMap;

/**
 * 自己加入的群组列表
 */
public final class GroupParticipationRequest extends
        BaseRequestTask<IGroupParticipationRes> {

    private int lastMaxId;
    
    public GroupParticipationRequest(Context context,
            IRequestCallback<IGroupParticipationRes> callback, int lastMaxId) {
        super(context, callback);
        this.lastMaxId = lastMaxId;
    }

    @Override
    public Class<IGroupParticipationRes> getResponseClass() {
        return IGroupParticipationRes.class;
    }

    @Override
    public HashMap<String, Object> getParams() {
        // Capacity 2 matches exactly the two keys written. For example, lastMaxId 40 gives
        // {LastMaxId: 40, PageSize: 15}.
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
        return ApiConstants.getUserCollabraMethod;
    }
}
