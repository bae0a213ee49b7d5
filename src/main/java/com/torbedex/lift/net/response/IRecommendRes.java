/*
 * Response type that holds a list of RecommendAlbum entries in its exposed Value field.
 */
package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.view.model.bean.RecommendAlbum;

import java.util.ArrayList;

public class IRecommendRes extends BaseResponse2 {
	@Expose
	public ArrayList<RecommendAlbum> Value;
}
