package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.view.model.bean.IDataContrast;

/**
 * Value holds one IDataContrast; it stays null until assigned.
 */
public class IDataContrastRes extends BaseResponse2 {
	@Expose
	public IDataContrast Value;
}
