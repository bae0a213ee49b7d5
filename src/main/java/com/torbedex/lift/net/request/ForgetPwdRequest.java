/*
 * Sends one account value to the forgot-password method under the account service path, with the
 * reply typed as IForgetPwdRes.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IForgetPwdRes;

import java.util.HashMap;

/**
 * 忘记密码请求类
 */
public final class ForgetPwdRequest extends BaseRequestTask<IForgetPwdRes> {
    /**
     * Public and read only when getParams runs, so a change made after construction is what gets
     * sent.
     */
    public String account;

    public ForgetPwdRequest(Context context,
                            IRequestCallback<IForgetPwdRes> callback, String account) {
        super(context, callback);
        this.account = account;
    }

    @Override
    public Class<IForgetPwdRes> getResponseClass() {
        return IForgetPwdRes.class;
    }

    @Override
    public String getServicePath() {
        return ApiConstants.myAccountPath;
    }

    @Override
    public String getMethodName() {
        return ApiConstants.forgetPwdMethod;
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<String, Object>(1);
        // The key is always written, so a null account still becomes an entry with a null value,
        // which HashMap accepts.
        params.put("Account", this.account);
        return params;
    }

}
