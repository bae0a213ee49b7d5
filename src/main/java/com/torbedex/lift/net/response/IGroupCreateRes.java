/*
 * Response type whose Value nests an IGroupCreate, which pairs an int CollabraId with a
 * HabitMyself CheckDetail, all fields marked for Gson through @Expose.
 */
package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.view.model.bean.HabitMyself;

import java.io.Serializable;

public class IGroupCreateRes extends BaseResponse2 {
	@Expose
	public IGroupCreate Value;

	/**
	 * Non-static inner class, so each instance keeps a reference to its enclosing IGroupCreateRes.
	 */
	public class IGroupCreate implements Serializable {

		@Expose
		public int CollabraId;
		@Expose
		public HabitMyself CheckDetail;

	}

}
