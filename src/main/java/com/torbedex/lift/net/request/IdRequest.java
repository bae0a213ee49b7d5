/*
 * Sends a single integer Id to the quit-collabra method under the zone path and reads the reply as
 * ICommonIDRes. The method name is fixed, so using it for another Id-only call means changing
 * getMethodName.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ICommonIDRes;

import java.util.HashMap;

/**
 * 只需要Id参数的请求类
 */
public final class IdRequest extends BaseRequestTask<ICommonIDRes> {

    /**
     * Private and set only in the constructor, so each instance sends one fixed id.
     */
    private int id;
    
    public IdRequest(Context context,
            IRequestCallback<ICommonIDRes> callback, int id) {
        super(context, callback);
        this.id = id;
    }

    @Override
    public Class<ICommonIDRes> getResponseClass() {
        return ICommonIDRes.class;
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<String, Object>(1);
        params.put("Id", this.id);
        return params;
    }

    @Override
    public String getServicePath() {
        return ApiConstants.zonePath;
    }

    @Override
    public String getMethodName() {
        return ApiConstants.quitCollabraMethod;
    }

}
