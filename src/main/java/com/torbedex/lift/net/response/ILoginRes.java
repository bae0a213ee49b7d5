/*
 * Response type whose exposed Value field carries one UserInfo object.
 */
package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.view.model.bean.UserInfo;

public class ILoginRes extends BaseResponse2 {
	@Expose
	public UserInfo Value;
}
