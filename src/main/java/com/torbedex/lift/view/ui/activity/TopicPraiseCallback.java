/*
 * Applies a praise change to the open topic after the request succeeds: action 1 marks it praised
 * and raises PraiseCnt, and action 4 clears it and lowers the count, never below zero. The
 * adapter's praise list is then updated so that the current user appears first after a praise and
 * is removed after an unpraise.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ITopicPraiseChangeRes;
import com.torbedex.lift.view.adapter.TopicDetailAdapter;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.TopicPraises;

import java.util.ArrayList;

/**
 * 帖子的赞功能回调接口
 */
final class TopicPraiseCallback implements IRequestCallback {
	TopicPraiseCallback(TopicReplyListActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
		final ITopicPraiseChangeRes res = (ITopicPraiseChangeRes) response;
		if (status == CallbackStatus.COMPLETED && res.isSuccess()) {
			if (action == 4) {
				activity.topic.IsPraise = 0;
				activity.topic.PraiseCnt = Math.max(0, activity.topic.PraiseCnt - 1);
			} else if (action == 1) {
				activity.topic.IsPraise = 1;
				activity.topic.PraiseCnt++;
			}
			if (activity.adapter != null) {
				final TopicDetailAdapter adapter = activity.adapter;
				// res.Value holds the praise Id that is used for a new entry.
				final int praiseId = res.Value;
				if (adapter.praises == null) adapter.praises = new ArrayList<>();
				
				final String userId = UserSession.getInstance().getUserId();
				if (userId.equals("")) return;
				
				// 查找当前用户在赞列表中的位置
				final int size = adapter.praises.size();
				int index = -1;
				for (int i = 0; i < size; i++) {
					if (userId.equals(adapter.praises.get(i).UserId)) {
						index = i;
						break;
					}
				}
				
				if (action == 1) {
					if (index != -1) {
						if (index != 0) {
							// An existing entry is moved to the front, not duplicated, and one
							// already at index 0 changes nothing; for example, [a, b, me] becomes
							// [me, a, b].
							adapter.praises.add(0, adapter.praises.remove(index));
							adapter.notifyDataSetChanged();
						}
						return;
					}
					final TopicPraises praise = new TopicPraises();
					praise.Id = praiseId;
					praise.UserId = userId;
					praise.Photo = UserSession.getInstance().userInfo.Photo;
					adapter.praises.add(0, praise);
					adapter.notifyDataSetChanged();
				} else if (action == 4 && index != -1) {
					adapter.praises.remove(index);
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	final TopicReplyListActivity activity;
	private final int action;
}
