/*
 * Response type whose exposed Value field carries one HabitEntity object.
 */
package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.view.model.bean.HabitEntity;

public class IHabiParticipationRes extends BaseResponse2 {
	@Expose
	public HabitEntity Value;
}
