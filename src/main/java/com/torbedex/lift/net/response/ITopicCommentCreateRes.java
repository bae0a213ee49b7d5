package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;

/**
 * 创建评论返回成功后的Id 
 */

public class ITopicCommentCreateRes extends BaseResponse2 {
	/**
	 * A primitive int, so a reply without Value reads as 0.
	 */
	@Expose 
	public int Value;
}
