package com.torbedex.lift.net;

import com.google.gson.annotations.Expose;

import org.json.JSONObject;

/**
 * The reply envelope {"IsSuccess":..,"ExceptionMsg":..,"Value":..}; each subclass declares its own
 * Value. Parser-2 replies read Value by hand in parserJsonValue.
 */
public class BaseResponse2 {
    @Expose
    public boolean IsSuccess;
    @Expose
    public String ExceptionMsg;

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void parserJsonValue(JSONObject jsonObject) {
    }
}
