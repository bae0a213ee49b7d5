package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;

/** 
 * 新版本升级返回的新版本的详情
 */
public class IVersionNumRes extends BaseResponse2 {
	
	/**
	 * The details arrive as one String, null when the reply lacks Value.
	 */
	@Expose
	public String Value; 
}
