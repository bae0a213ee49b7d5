/*
 * Sends a caller-built parameter map to the collabra-alter method under the zone path, with an
 * ICommonIDRes reply. The class adds no keys of its own, so the caller must supply every key the
 * method needs.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ICommonIDRes;

import java.util.HashMap;

/**
 * 可以直接传所有参数的请求
 */
public final class RawParamsRequest extends BaseRequestTask<ICommonIDRes> {

    private HashMap<String, Object> params;
    
    public RawParamsRequest(Context context,
            IRequestCallback<ICommonIDRes> callback, HashMap<String, Object> params) {
        super(context, callback);
        this.params = params;
    }

    @Override
    public Class<ICommonIDRes> getResponseClass() {
        return ICommonIDRes.class;
    }

    @Override
    public HashMap<String, Object> getParams() {
        // The stored map itself is returned, not a copy, so changes the caller makes after
        // construction are included. A null map yields null here.
        return params;
    }

    @Override
    public String getServicePath() {
        return ApiConstants.zonePath;
    }

    @Override
    public String getMethodName() {
        return ApiConstants.collabraAlterMethod;
    }

}
