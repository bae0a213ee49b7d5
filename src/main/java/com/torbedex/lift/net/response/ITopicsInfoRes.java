/*
 * Response type whose exposed Value field carries one ITopicInfo object for Gson to fill.
 */
package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.view.model.bean.ITopicInfo;

/**
 * 话题详情 
 */

public class ITopicsInfoRes extends BaseResponse2 {
	@Expose
	public ITopicInfo Value;
}
