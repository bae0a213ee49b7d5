/*
 * Response type whose exposed Value field carries a list of Integer values read from the reply.
 */
package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;

import java.util.ArrayList;

public class ICheckNotityRes extends BaseResponse2 {
	@Expose
	public ArrayList<Integer> Value;
}
