/*
 * Response type whose exposed Value field carries one IGroupSearchFriend object.
 */
package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.view.model.bean.IGroupSearchFriend;

public class IGroupSearchFriendRes extends BaseResponse2 {
	@Expose
	public IGroupSearchFriend Value;
}
