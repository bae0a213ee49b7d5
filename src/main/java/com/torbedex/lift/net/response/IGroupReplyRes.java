/*
 * Response type whose Value nests an IGroupReply that bundles a GroupReply comment list, a
 * GroupCheck list and an int Day, each marked for Gson through @Expose.
 */
package com.torbedex.lift.net.response;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.view.model.bean.GroupCheck;
import com.torbedex.lift.view.model.bean.GroupReply;

import java.io.Serializable;
import java.util.ArrayList;

public class IGroupReplyRes extends BaseResponse2 {
	@Expose
	public IGroupReply Value;

	/**
	 * Non-static inner class, so each instance keeps a reference to its enclosing IGroupReplyRes.
	 */
	public class IGroupReply implements Serializable {

		@Expose
		public ArrayList<GroupReply> CommentList;
		@Expose
		public ArrayList<GroupCheck> CheckList;
		@Expose
		public int Day;

	}

}
