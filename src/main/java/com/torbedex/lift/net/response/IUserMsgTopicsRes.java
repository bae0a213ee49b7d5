/*
 * Response type that holds a list of TopicUserMsg entries in its exposed Value field.
 */
package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.view.model.bean.TopicUserMsg;

import java.util.ArrayList;

public class IUserMsgTopicsRes extends BaseResponse2 {
	@Expose
	public ArrayList<TopicUserMsg> Value;
}
