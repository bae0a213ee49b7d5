/*
 * Response type whose exposed Value field carries one IGroupParticipation object.
 */
package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.view.model.bean.IGroupParticipation;

public class IGroupParticipationRes extends BaseResponse2 {
	@Expose
	public IGroupParticipation Value;
}
