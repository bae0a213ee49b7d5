package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Value holds two lists of medals: index 0 the achieved ones, index 1 the ones not achieved yet.
 */
public class IAchieveListRes extends BaseResponse2 {
	@Expose
	public ArrayList<ArrayList<Achieve>> Value;

	/**
	 * One medal. Photo names its drawable; CreateTime is when it was achieved (0 when not yet).
	 */
	public static class Achieve implements Serializable {
		@Expose
		public String AchieveName;

		@Expose
		public String ConditionDes;

		@Expose
		public long CreateTime;

		@Expose
		public String Photo;

		/** 1 for a hidden medal. */
		@Expose
		public int IsHide;

		public boolean isHide() {
			return IsHide == 1;
		}
	}
}
