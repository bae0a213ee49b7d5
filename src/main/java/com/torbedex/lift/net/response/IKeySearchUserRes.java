/*
 * Parses a paged user search result by hand. parserJsonValue stores the total record count and the
 * NowTicks value, then maps each PageList element, in order, to a FollowInfo with UserId,
 * NickName, Photo and Relation.
 */
package com.torbedex.lift.net.response;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.view.model.bean.FollowInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class IKeySearchUserRes extends BaseResponse2 {

	public int TotalRecord;
	/**
	 * Read as a long through optLong, so it is 0 when the reply has no NowTicks.
	 */
	public long NowTicks;
	/**
	 * Null, not empty, when PageList is missing or holds no elements; otherwise it has one
	 * FollowInfo per element.
	 */
	public ArrayList<FollowInfo> mList;

	@Override
	public void parserJsonValue(JSONObject jsonObject) {
		TotalRecord = jsonObject.optInt("TotalRecord");
		NowTicks = jsonObject.optLong("NowTicks");
		JSONArray jsonArray = jsonObject.optJSONArray("PageList");
		if (jsonArray != null) {
			int size = jsonArray.length();
			if (size != 0) {
				mList = new ArrayList<FollowInfo>(size);
				JSONObject ToJsonObj;
				FollowInfo ubo;
				for (int i = 0; i < size; i++) {
					ubo = new FollowInfo();
					ToJsonObj = (JSONObject) jsonArray.opt(i);
					ubo.UserId = ToJsonObj.optString("UserId");
					ubo.NickName = ToJsonObj.optString("NickName");
					ubo.Photo = ToJsonObj.optString("Photo");
					ubo.Relation = ToJsonObj.optInt("Relation");
					mList.add(ubo);
				}
			}
		}
	}

}
