/*
 * Sends a habit detail id and an action code to the my-habit-action method under the home path,
 * the only request in this package that uses that path. The action is passed through as given, so
 * the caller selects the operation.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IHabitAddedRes;

import java.util.HashMap;

/**
 * 习惯库添加习惯的请求类
 */
public final class HabitAddedRequest extends BaseRequestTask<IHabitAddedRes> {

    public String detailId;
    public int action;
    
    public HabitAddedRequest(Context context,
            IRequestCallback<IHabitAddedRes> callback, String detailId, int action) {
        super(context, callback);
        this.detailId = detailId;
        this.action = action;
    }

    @Override
    public Class<IHabitAddedRes> getResponseClass() {
        return IHabitAddedRes.class;
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<String, Object>(2);
        // DetailId is written even when null. Both fields are public and are read at this point,
        // so later changes to them are what get sent.
        params.put("DetailId", this.detailId);
        params.put("Action", this.action);
        return params;
    }

    @Override
    public String getServicePath() {
        return ApiConstants.homePath;
    }

    @Override
    public String getMethodName() {
        return ApiConstants.myHabitActionMethod;
    }

}
