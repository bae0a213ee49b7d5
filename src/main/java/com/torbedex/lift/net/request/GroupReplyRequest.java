/*
 * Fetches a page of replies for one collaboration. It sends the collaboration id, an action code,
 * the lastMaxId cursor and a fixed page size of 15. The action code is stored and sent without
 * interpretation, so the caller chooses its meaning.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IGroupReplyRes;

import java.util.HashMap;

/**
 * 获取共建习惯回复列表
 */
public final class GroupReplyRequest extends
        BaseRequestTask<IGroupReplyRes> {

    private int collabraId;
    private int lastMaxId;
    
    /**
     * Passed straight through as the Action key, and no value is rejected.
     */
    private int action;

    public GroupReplyRequest(Context context,
            IRequestCallback<IGroupReplyRes> callback, int collabraId,
            int lastMaxId, int action) {
        super(context, callback);
        this.collabraId = collabraId;
        this.lastMaxId = lastMaxId;
        this.action = action;
    }

    @Override
    public Class<IGroupReplyRes> getResponseClass() {
        return IGroupReplyRes.class;
    }

    @Override
    public HashMap<String, Object> getParams() {
        // Capacity 4 equals the four keys written, all always present. For example, id 9,
        // lastMaxId 0 and action 1 give {CollabraId: 9, Action: 1, LastMaxId: 0, PageSize: 15}.
        HashMap<String, Object> params = new HashMap<String, Object>(4);
        params.put("CollabraId", collabraId);
        params.put("Action", action);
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
        return ApiConstants.getCollabraReplyMethod;
    }

}
