/*
 * Posts a message text to a collaboration through the comment-creation method under the zone path,
 * with the reply read as ICommonIDRes. Both values are public fields read when getParams runs.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ICommonIDRes;

import java.util.HashMap;

/**
 * 发表群组留言请求
 */
public final class GroupMessageRequest extends
        BaseRequestTask<ICommonIDRes> {

    public String msg;
    public int collabraId;

    public GroupMessageRequest(Context context,
            IRequestCallback<ICommonIDRes> callback, String msg,
            int collabraId) {
        super(context, callback);
        this.msg = msg;
        this.collabraId = collabraId;
    }

    @Override
    public Class<ICommonIDRes> getResponseClass() {
        return ICommonIDRes.class;
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<String, Object>(2);
        // Capacity 2 matches the two keys. Msg is written even when null or empty, and no length
        // or content check happens here.
        params.put("Msg", this.msg);
        params.put("CollabraId", this.collabraId);
        return params;
    }

    @Override
    public String getServicePath() {
        return ApiConstants.zonePath;
    }

    @Override
    public String getMethodName() {
        return ApiConstants.genCollabraCommentMethod;
    }

}
