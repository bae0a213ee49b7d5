/*
 * Response type carrying one String in its exposed Value field.
 */
package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;

public class IUploadPicRes extends BaseResponse2 {
	@Expose
	public String Value;
}
