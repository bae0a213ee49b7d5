/*
 * Response type carrying one int count in its exposed Value field.
 */
package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;

public class ICheckRelevantNumRes extends BaseResponse2 {
	@Expose
	public int Value;
}
