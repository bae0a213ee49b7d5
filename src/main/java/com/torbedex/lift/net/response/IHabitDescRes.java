/*
 * Response type whose exposed Value field carries one HabitDesc object.
 */
package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.view.model.bean.HabitDesc;

public class IHabitDescRes extends BaseResponse2 {
	@Expose
	public HabitDesc Value;
}
