/*
 * Response type whose exposed Value field carries one SquareInfo object.
 */
package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.view.model.bean.SquareInfo;

public class ISquareSingleRes extends BaseResponse2 {
	@Expose
	public SquareInfo Value;
}
