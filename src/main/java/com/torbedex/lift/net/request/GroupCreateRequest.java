/*
 * Builds a create request from a GroupCreateParm bean and an optional member list, flattening the
 * bean's fields into request keys. When the bean is null none of its keys are written. The member
 * list becomes a JSONArray only when it has at least one entry.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IGroupCreateRes;
import com.torbedex.lift.view.model.bean.GroupCreateParm;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * 创建共建习惯的请求
 */
public final class GroupCreateRequest extends BaseRequestTask<IGroupCreateRes> {

    private GroupCreateParm groupInfo;
    private ArrayList<String> members;

    public GroupCreateRequest(Context context,
            IRequestCallback<IGroupCreateRes> callback, GroupCreateParm groupInfo,
            ArrayList<String> members) {
        super(context, callback);
        this.groupInfo = groupInfo;
        this.members = members;
    }

    @Override
    public Class<IGroupCreateRes> getResponseClass() {
        return IGroupCreateRes.class;
    }

    @Override
    public HashMap<String, Object> getParams() {
        // Capacity 7 matches the most keys this method can write: Name, Slogan, Icon, DetailId,
        // HabitName, Cycle and Members.
        HashMap<String, Object> params = new HashMap<String, Object>(7);

        if(null != groupInfo){
            params.put("Name", groupInfo.groupName);
            params.put("Slogan", groupInfo.slogan);
            // The bean's index value is what travels under the Icon key.
            params.put("Icon", groupInfo.index);
            if (groupInfo.groupTergetId != null){
                params.put("DetailId", groupInfo.groupTergetId);
            }
            // HabitName takes groupName, the same value as Name, so both keys carry identical
            // text.
            params.put("HabitName", groupInfo.groupName);
            params.put("Cycle", groupInfo.planDay);
        }

        // A null or empty list leaves the Members key out entirely instead of sending an empty
        // array.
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
        return ApiConstants.genCustomCollabraMethod;
    }

}
