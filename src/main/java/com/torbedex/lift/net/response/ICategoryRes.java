/*
 * Response type that holds a list of TopCategory entries in its exposed Value field, so Gson can
 * fill it when it deserializes only @Expose-marked fields.
 */
package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.view.model.bean.TopCategory;

import java.util.ArrayList;

public class ICategoryRes extends BaseResponse2 {
	@Expose
	public ArrayList<TopCategory> Value;
}
