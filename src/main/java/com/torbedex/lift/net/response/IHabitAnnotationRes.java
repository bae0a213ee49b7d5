/*
 * Response type that holds a list of AnnotationInfo entries in its exposed Value field.
 */
package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.view.model.bean.AnnotationInfo;

import java.util.ArrayList;

public class IHabitAnnotationRes extends BaseResponse2 {
	@Expose
	public ArrayList<AnnotationInfo> Value;
}
