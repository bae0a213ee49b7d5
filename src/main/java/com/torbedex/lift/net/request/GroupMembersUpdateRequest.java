/*
 * Sends a collaboration id, an action code and an optional member list to the members-manage
 * method. The action value is passed through unchanged, so the caller decides what happens to the
 * listed members. The list becomes a JSONArray only when it is non-empty.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ICommonIDRes;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * 添加 / 删除共建习惯成员的请求
 */
public final class GroupMembersUpdateRequest extends BaseRequestTask<ICommonIDRes> {

    /**
     * 习惯的Id
     */
    private int collabraId;

    /**
     * Sent as the Action key with no check on its range.
     */
    private int action;

    /**
     * 待添加/删除的人
     */
    private ArrayList<String> members;

    public GroupMembersUpdateRequest(Context context,
            IRequestCallback<ICommonIDRes> callback, int collabraId, int action,
            ArrayList<String> members) {
        super(context, callback);
        this.collabraId = collabraId;
        this.action = action;
        this.members = members;
    }

    @Override
    public Class<ICommonIDRes> getResponseClass() {
        return ICommonIDRes.class;
    }

    @Override
    public HashMap<String, Object> getParams() {
        // Capacity 3 covers the two fixed keys plus Members. With action 1 and members ["a","b"]
        // the map is {CollabraId: id, Action: 1, Members: ["a","b"]}.
        HashMap<String, Object> params = new HashMap<String, Object>(3);
        params.put("CollabraId", collabraId);
        params.put("Action", action);
        // A null or empty list omits Members, so the request then carries only the id and the
        // action.
        if (members != null && members.size() > 0) {
            params.put("Members", new JSONArray(members));
        }
        return params;
    }

    @Override
    public String getServicePath() {
        return ApiConstants.zonePath;
    }

    @Override
    public String getMethodName() {
        return ApiConstants.collabraMembersManageMethod;
    }

}
