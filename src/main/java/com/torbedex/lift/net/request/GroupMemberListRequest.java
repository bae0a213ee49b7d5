/*
 * Requests one page of members for a collaboration id from the zone path, 20 per page. The caller
 * passes lastMaxId to continue from an earlier page. Both ints are always sent, so the cursor
 * can't be omitted the way the String-based requests do when it is null.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IGroupMembersRes;

import java.util.HashMap;

/**
 * 共建习惯的人列表
 */
public final class GroupMemberListRequest extends BaseRequestTask<IGroupMembersRes> {

    private int collabraId;
    private int lastMaxId;
    
    public GroupMemberListRequest(Context context,
            IRequestCallback<IGroupMembersRes> callback, int id, int lastMaxId) {
        super(context, callback);
        this.collabraId = id;
        this.lastMaxId = lastMaxId;
    }

    @Override
    public Class<IGroupMembersRes> getResponseClass() {
        return IGroupMembersRes.class;
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<String, Object>(3);
        params.put("CollabraId", collabraId);
        params.put("LastMaxId", lastMaxId);
        // This page size is 20, while most other list requests here use 15.
        params.put("PageSize", 20);
        return params;
    }

    @Override
    public String getServicePath() {
        return ApiConstants.zonePath;
    }

    @Override
    public String getMethodName() {
        return ApiConstants.getCollabraMembersMethod;
    }

}
