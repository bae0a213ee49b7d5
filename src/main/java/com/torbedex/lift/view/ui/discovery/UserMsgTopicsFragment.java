/*
 * Shows a topics tab of the message center as a pull-to-refresh list of TopicUserMsg. loadTopics
 * pages through UserMsgTopicsRequest with a topic Id cursor and the fragment's type, and
 * UserMsgTopicsCallback fills messages. A tapped topic opens its reply list, with ITopicInfo
 * cached by Id. On return the fragment either reloads after a deletion or copies the cached
 * comment count into matching rows.
 */
package com.torbedex.lift.view.ui.discovery;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.net.request.TopicsInfoRequest;
import com.torbedex.lift.net.request.UserMsgTopicsRequest;
import com.torbedex.lift.view.adapter.TopicUserMsgAdapter;
import com.torbedex.lift.view.model.bean.ITopicInfo;
import com.torbedex.lift.view.model.bean.Topic;
import com.torbedex.lift.view.model.bean.TopicUserMsg;
import com.torbedex.lift.view.ui.BaseFragment;
import com.torbedex.lift.view.ui.activity.UserMessageFActivity;
import com.torbedex.lift.view.widget.pulltorefresh.PTRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/** 消息中心话题fragment */
public class UserMsgTopicsFragment extends BaseFragment {
	
	PTRefreshListView listView;
	TopicUserMsgAdapter adapter;
	boolean noMoreData;
	long lastRefreshTime;
	UserMsgTopicsRequest listRequest;
	UserMessageFActivity activity;
	TopicsInfoRequest topicInfoRequest;
	/**
	 * Comes from the arguments or the saved state, else defaults to 1, and picks which host page
	 * counts as current for the wait dialog.
	 */
	private int type;
	
	ArrayList<TopicUserMsg> messages = new ArrayList<TopicUserMsg>();
	/**
	 * The last tapped message; onActivityResult uses its Id to match the cached info.
	 */
	TopicUserMsg selectedMsg;
	HashMap<Integer, ITopicInfo> topicInfoCache = new HashMap<Integer, ITopicInfo>();

	/**
	 * maxId 0 requests the first page; otherwise it is the last message's Id. The dialog appears
	 * only when requested and the host's current page equals type.
	 */
	void loadTopics(final int maxId, final boolean showDialog) {
		if (listRequest == null) {
			if (showDialog && activity.isCurrentPage(type)) {
				showProgressRes(R.string.please_wait);
			}
			listRequest = new UserMsgTopicsRequest(activity, new UserMsgTopicsCallback(this, maxId), maxId, type);
			listRequest.execute();
		}
	}
	
	/**
	 * Called after every list response to stop the refresh animation and pass the end flag and
	 * item count to the load-more state.
	 */
	final void updateListState() {
		listView.onRefreshComplete();
		if (adapter != null) {
			listView.setLoadMoreState(noMoreData, adapter.getCount(),15);
		}
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater) {
		// inflate view from xml and initialize item of view
		final View view = inflater.inflate(R.layout.fragment_annotation, null);

		listView = (PTRefreshListView) view.findViewById(R.id.listview);

		// set item divider drawable
		listView.getRefreshableView()
				.setDivider(new ColorDrawable(getResources()
						.getColor(R.color.parti_item_bg)));

		listView.getRefreshableView().setDividerHeight(1);

		listView.setOnPullEventListener(new TopicsPullEventListener(this));
		
		listView.setOnRefreshListener(new TopicsRefreshListener(this));
		
		listView.setOnItemClickListener(new TopicsItemClick(this));

		listView.setOnLastItemVisibleListener(new TopicsLoadMoreListener(this));
		
		listView.setOnClickMoreLis(new TopicsMoreClick(this));
		
		return view;
	}

	@Override
	public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A "delete" extra holding a Topic means the topic was removed, so the list is reloaded
		// from the first page with noMoreData reset.
		if (resultCode == 999 && requestCode == 13) {
			boolean isDelete = false;
			if (data != null) {
				final Serializable serial = data.getSerializableExtra("delete");
				if (serial != null && serial instanceof Topic) {
					isDelete = true;
				}
			}
			if (isDelete) {
				this.noMoreData = false;
				this.loadTopics(0, true);
			} else if (selectedMsg != null) {
				final int topicId = selectedMsg.Id;
				final ITopicInfo info = this.topicInfoCache.get(topicId);
				if (info != null) {
					final int size = this.messages.size();
					// Every row with the same Id gets the cached CommentCnt, so a topic listed
					// twice is updated in both rows; selectedMsg ends on the last row scanned.
					for (int i = 0; i < size; i++) {
						this.selectedMsg = this.messages.get(i);
						if (this.selectedMsg.Id == topicId) {
							this.selectedMsg.CommentCnt = info.Topic.CommentCnt;
						}
					}
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fallback order: the argument; then the saved state, if the argument is 0; then 1.
		type = getArguments().getInt("type");
		if (type == 0 && savedInstanceState != null) {
			type = savedInstanceState.getInt("type");
		}
		if (type == 0) {
			type = 1;
		}
	}

	@Override
	public final void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (UserMessageFActivity) hostActivity;
		adapter = new TopicUserMsgAdapter(activity, messages);
		listView.setAdapter(adapter);
		// If the end was already reached, only the list state is updated; otherwise the first page
		// loads with a dialog.
		if (!noMoreData) {
			loadTopics(0, true);
		}  else {
			updateListState();
		}
	}
	
	@Override
	public final void onViewStateRestored(final Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		if (savedInstanceState != null) {
			// A saved type overrides the one set in onCreate once the view state is restored.
			type = savedInstanceState.getInt("type");
		}
	}
	
	@Override
	public final void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// Saved so that a re-created fragment reads its type back in onCreate and
			// onViewStateRestored.
			outState.putInt("type", type);
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (messages != null) {
			messages.clear();
		}
		if (listRequest != null) {
			listRequest.cancelIfRunning();
			listRequest = null;
		}
		if (topicInfoRequest != null) {
			topicInfoRequest.cancelIfRunning();
			topicInfoRequest = null;
		}
	}
}
