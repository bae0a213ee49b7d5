/*
 * Fetches one item by its GenId from the zone service's square-single method, with the reply and
 * praise page sizes both fixed at 8, and reads the reply as ISquareSingleRes.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ISquareSingleRes;

import java.util.HashMap;

/**
 * 朋友圈获取单个Gen info
 */
public final class SquareSingleRequest extends BaseRequestTask<ISquareSingleRes> {

    private String genId;

    public SquareSingleRequest(Context mContext, IRequestCallback<ISquareSingleRes> mCallback, String genId) {
        super(mContext, mCallback);
        this.genId = genId;
    }

    @Override
    public final HashMap<String, Object> getParams() {
        HashMap<String, Object> map = new HashMap<String, Object>(3);
        // GenId is always put, so a null id is sent as a null entry rather than left out; neither
        // page size depends on any constructor argument.
        map.put("GenId", genId);
        map.put("ReplyPageSize", 8);
        map.put("PraisePageSize", 8);
        return map;
    }

    @Override
    public final Class<ISquareSingleRes> getResponseClass() {
        return ISquareSingleRes.class;
    }

    @Override
    public final String getServicePath() {
        return ApiConstants.zonePath;
    }

    @Override
    public final String getMethodName() {
        return ApiConstants.squareSingleMethod;
    }

}
