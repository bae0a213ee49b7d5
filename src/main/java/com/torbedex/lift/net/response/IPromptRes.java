package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;

/**
 * 获取提示语返回
 */

public class IPromptRes extends BaseResponse2 {
	/**
	 * A String reference, so it stays null when the reply has no Value.
	 */
	@Expose
	public String Value;
}
