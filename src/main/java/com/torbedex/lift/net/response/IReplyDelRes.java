package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;

import java.util.ArrayList;

/**
 * 删除回复返回
 */

public class IReplyDelRes extends BaseResponse2 {
	/**
	 * A list of String values, left null if the reply omits Value.
	 */
	@Expose
	public ArrayList<String> Value; 
}
