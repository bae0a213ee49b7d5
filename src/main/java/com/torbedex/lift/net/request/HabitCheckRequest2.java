/*
 * Asks for the check records of one habit through the same-month checks method under the actives
 * path, sending only the detail id. No date or month parameter is sent.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IAndCheckRes;

import java.util.HashMap;

/**
 * 获取同月所有打卡记录的请求类
 */
public final class HabitCheckRequest2 extends BaseRequestTask<IAndCheckRes> {

    public String detailId;

    public HabitCheckRequest2(Context context,
            IRequestCallback<IAndCheckRes> callback, String detailId) {
        super(context, callback);
        this.detailId = detailId;
    }

    @Override
    public Class<IAndCheckRes> getResponseClass() {
        return IAndCheckRes.class;
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<String, Object>(1);
        // The id is written even when null, so the key is always present in the single-entry map.
        params.put("DetailId", this.detailId);
        return params;
    }

    @Override
    public String getServicePath() {
        return ApiConstants.activesPath;
    }

    @Override
    public String getMethodName() {
        return ApiConstants.getSameMonthChecksMethod;
    }

}
