/*
 * Response type whose exposed Value field carries one FriendUserBasicInfo object.
 */
package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.view.model.bean.FriendUserBasicInfo;

public class IUserDetailRes extends BaseResponse2 {
	@Expose
	public FriendUserBasicInfo Value;
}
