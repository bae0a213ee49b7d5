/*
 * Response type whose exposed Value field carries one ITopicList object for Gson to fill.
 */
package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.view.model.bean.ITopicList;

/**
 * 返回话题集合 
 */

public class ITopicsListRes extends BaseResponse2 {
	@Expose
	public ITopicList Value;
}
