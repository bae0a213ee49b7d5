package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.view.model.bean.AchievePersonal;

/**
 * Value holds one AchievePersonal; it stays null until assigned.
 */
public class IAchievePersonalRes extends BaseResponse2 {
	@Expose
	public AchievePersonal Value;
}
