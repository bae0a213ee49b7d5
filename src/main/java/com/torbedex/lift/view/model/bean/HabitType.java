/*
 * Gson-mapped pair of an int key and a string value, declared next to four int constants numbered
 * 1 to 4.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class HabitType implements Serializable {

	public final static int CONTEXT_TYPE_HTML=1;
	public final static int CONTEXT_TYPE_IMG=2;
	public final static int CONTEXT_TYPE_TXT=3;
	public final static int CONTEXT_TYPE_SHARE_URL=4;
	
	@Expose
	public int key;
	
	@Expose
	public String value;
	

}
