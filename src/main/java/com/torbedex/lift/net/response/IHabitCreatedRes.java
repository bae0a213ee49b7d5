/*
 * Response type whose exposed Value field carries one HabitMyself object.
 */
package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.view.model.bean.HabitMyself;

public class IHabitCreatedRes extends BaseResponse2 {
	@Expose
	public HabitMyself Value;
}
