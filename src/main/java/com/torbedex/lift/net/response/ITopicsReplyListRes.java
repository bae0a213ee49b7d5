/*
 * Response type whose exposed Value field carries one ITopicComPraiList object for Gson to fill.
 */
package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.view.model.bean.ITopicComPraiList;

/**
 * 获取回复和赞的接口 
 */

public class ITopicsReplyListRes extends BaseResponse2 {
	
	@Expose
	public ITopicComPraiList Value;
}
