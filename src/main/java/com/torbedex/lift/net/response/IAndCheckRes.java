/*
 * Response type whose single Gson-exposed Value field carries one HabitOrCheck object from the
 * server reply.
 */
package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.view.model.bean.HabitOrCheck;

public class IAndCheckRes extends BaseResponse2 {
	@Expose
	public HabitOrCheck Value;
}
