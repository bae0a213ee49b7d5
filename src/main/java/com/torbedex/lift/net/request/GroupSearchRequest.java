/*
 * Searches collaborations by name, sending the name, a lastMaxId cursor and a page size of 15 to
 * the search method under the zone path. The name key is written in every map, even when its value
 * is null.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IGroupSearchRes;

import java.util.HashMap;

/**
 * 根据习惯名称搜索公共习惯的请求
 */
public final class GroupSearchRequest extends BaseRequestTask<IGroupSearchRes> {

    private String collabraName;
    
    /**
     * Cursor for the next page. Being an int, it is sent on every call.
     */
    private int lastMaxId;
    
    public GroupSearchRequest(Context context,
            IRequestCallback<IGroupSearchRes> callback, String collabraName, int lastMaxId) {
        super(context, callback);
        this.collabraName = collabraName;
        this.lastMaxId = lastMaxId;
    }

    @Override
    public Class<IGroupSearchRes> getResponseClass() {
        return IGroupSearchRes.class;
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<String, Object>(3);
        // For name "run" and lastMaxId 0 the map is {CollabraName: "run", LastMaxId: 0, PageSize:
        // 15}.
        params.put("CollabraName", this.collabraName);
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
        return ApiConstants.searchByCollabraNameMethod;
    }

}
