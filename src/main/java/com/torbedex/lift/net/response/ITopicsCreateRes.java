package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;

/**
 * 创建话题返回话题的Id 
 */

public class ITopicsCreateRes extends BaseResponse2 {
	/**
	 * A primitive int, so a reply without Value reads as 0.
	 */
	@Expose 
	public int Value;
}
