package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;

/**
 *通用返回ID的接口
 */

public class ICommonIDRes extends BaseResponse2 {
	/**
	 * Being a primitive int, Value stays 0 when the reply leaves it out.
	 */
	@Expose
	public int Value; 
}
