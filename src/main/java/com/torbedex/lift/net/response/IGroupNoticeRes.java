/*
 * Builds a list of group notices by hand from the Notices array, choosing a GroupNotity subtype
 * from each entry's NoticeType. Invite and remind-check types become GroupNotityInvite with
 * collaboration name, creation time, icon, join count and habit name. The apply type becomes
 * GroupNotityApply with collaboration name, time and icon plus the applicant's user id, nickname
 * and photo. Entries are added in array order.
 */
package com.torbedex.lift.net.response;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.view.model.bean.GroupNotity;
import com.torbedex.lift.view.model.bean.GroupNotityApply;
import com.torbedex.lift.view.model.bean.GroupNotityInvite;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class IGroupNoticeRes extends BaseResponse2 {
	
	public ArrayList<GroupNotity> Value;

	@Override
	public void parserJsonValue(JSONObject jsonObject) {
		JSONArray jsonArray = jsonObject.optJSONArray("Notices");
		if (jsonArray != null) {
			int size = jsonArray.length();
			if (size != 0) {
				Value = new ArrayList<GroupNotity>(size);
				JSONObject ToJsonObj;
				int NoticeType;
				for (int i = 0; i < size; i++) {
					ToJsonObj = (JSONObject) jsonArray.opt(i);
					// optInt gives 0 for a missing NoticeType, and 0 is then compared against the
					// three GroupNotity type constants like any other value.
					NoticeType = ToJsonObj.optInt("NoticeType");
					// Invite and remind-check share one branch and one subtype, so the two differ
					// only by the type code passed to the constructor.
					if (NoticeType == GroupNotity.GROUP_NOTITY_INVITE
							|| NoticeType == GroupNotity.GROUP_NOTITY_REMIND_CHECK) {
						GroupNotityInvite mGn = new GroupNotityInvite(
								ToJsonObj.optInt("Id"), NoticeType);
						mGn.CollabraName = ToJsonObj.optString("CollabraName");
						mGn.CreateTime = ToJsonObj.optLong("CreateTime");
						mGn.Icon = ToJsonObj.optInt("Icon");
						mGn.JoinCnt = ToJsonObj.optInt("JoinCnt");
						mGn.HabitName = ToJsonObj
								.optString("HabitName");
						Value.add(mGn);
					} else if (NoticeType == GroupNotity.GROUP_NOTITY_APPLY) {
						GroupNotityApply mUa = new GroupNotityApply(
								ToJsonObj.optInt("Id"), NoticeType);
						mUa.CollabraName = ToJsonObj.optString("CollabraName");
						mUa.CreateTime = ToJsonObj.optLong("CreateTime");
						mUa.Icon = ToJsonObj.optInt("Icon");
						mUa.UserId = ToJsonObj.optString("UserId");
						mUa.NickName = ToJsonObj.optString("NickName");
						mUa.Photo = ToJsonObj.optString("Photo");
						Value.add(mUa);
					}
				}
			}
		}
	}
}
