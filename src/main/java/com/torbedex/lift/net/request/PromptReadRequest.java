/*
 * Marks a record as read by sending its id and a MainMenu value to ApiConstants.homePath with
 * ApiConstants.genAccusationMethod, and parses the reply as IPromptRes.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IPromptRes;

import java.util.HashMap;

/**
 * 设置已读
 * 
 * 
 */
public final class PromptReadRequest extends
		BaseRequestTask<IPromptRes> {

	private String recId;
	/**
	 * Always 1, because the constructor sets it and nothing changes it later, so MainMenu is the
	 * same for every instance.
	 */
	private int mainMenu;

	public PromptReadRequest(Context context,
			IRequestCallback<IPromptRes> requestCallback,
			String recId) {
		super(context, requestCallback);
		this.recId = recId;
		this.mainMenu = 1;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		HashMap<String, Object> params = new HashMap<String, Object>(2);
		params.put("RecId", recId);
		params.put("MainMenu", mainMenu);
		return params;
	}

	@Override
	public final Class<IPromptRes> getResponseClass() {
		return IPromptRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.homePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.genAccusationMethod;
	}
	
}
