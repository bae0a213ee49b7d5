package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;

/**
 * 忘记密码返回信息
 */

public class IForgetPwdRes extends BaseResponse2 {
	/**
	 * A String reference, so it stays null if the reply omits Value.
	 */
	@Expose
	public String Value; 
}
