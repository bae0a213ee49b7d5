/*
 * Sends one integer id to the delete-notice method under the zone path and reads the reply as
 * ICommonIDRes. Its Id key and zone path match GroupJoinRequest and IdRequest, so these requests
 * differ only in method constant and response type.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ICommonIDRes;

import java.util.HashMap;

/**
 * 移除群组的请求
 */
public final class GroupDisbandRequest extends BaseRequestTask<ICommonIDRes> {

    /**
     * Public, so the value sent is whatever it holds when getParams runs. The int is boxed to an
     * Integer in the map.
     */
    public int id;

    public GroupDisbandRequest(Context context,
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
        return ApiConstants.deleteCollabraNoticeMethod;
    }

}
