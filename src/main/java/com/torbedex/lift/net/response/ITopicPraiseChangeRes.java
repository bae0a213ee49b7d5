package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;

/**
 * 修改赞的状态返回
 */

public class ITopicPraiseChangeRes extends BaseResponse2 {
	/**
	 * A primitive int, so a reply without Value reads as 0.
	 */
	@Expose 
	public int Value;
}
