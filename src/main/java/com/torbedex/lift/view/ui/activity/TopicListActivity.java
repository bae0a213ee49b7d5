package com.torbedex.lift.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.net.request.PromptReadRequest;
import com.torbedex.lift.net.request.TopicIdRequest;
import com.torbedex.lift.net.request.TopicsListRequest;
import com.torbedex.lift.utils.PopupUtils;
import com.torbedex.lift.view.adapter.TopicContentAdapter;
import com.torbedex.lift.view.model.bean.FriendUserBasicInfo;
import com.torbedex.lift.view.model.bean.ITopicList;
import com.torbedex.lift.view.model.bean.Topic;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.widget.MenuPopupWindow;
import com.torbedex.lift.view.widget.pulltorefresh.PTRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 习惯的话题列表: the topics of one habit ("DetailId", titled "DetailName"), ten a page, newest
 * first. A row opens the topic with its replies, its icon a menu to delete (the server allows the
 * author only) or report it; the top bar posts a new topic.
 */
public class TopicListActivity extends BaseActivity {

	ArrayList<Topic> topics = new ArrayList<Topic>();
	TopicContentAdapter adapter;
	PTRefreshListView listView;
	long lastUpdateTime;
	/** Set when the last page was shorter than a full one. */
	boolean noMoreData;
	/** The row whose menu is open; -1 when none. */
	int selectedIndex = -1;
	/** The author opened from a row (TempObjectHolder key 9); its Relation comes back into the topic. */
	FriendUserBasicInfo selectedUser;
	MenuPopupWindow popup;
	String detailId;
	/** The topic whose photos have just been uploaded (broadcast Act 1); 0 when none. */
	int groupId;
	/** Ids of the topics posted from here, which later pages leave out (Ignores); a refresh clears it. */
	ArrayList<Integer> cache = new ArrayList<Integer>();

	private TopicsListRequest listRequest;
	private View.OnClickListener clickListener = new TopicListClickListener(this);

	/** Loads the page after lastMaxId (0: the first page, which replaces the list). */
	final void requestTopic(int lastMaxId, int clientCount) {
		// one load at a time
		if (listRequest != null) {
			return;
		}
		listRequest = new TopicsListRequest(this, new TopicListRequestCallback(this, lastMaxId), detailId,
				lastMaxId, clientCount, lastMaxId == 0 ? null : new ArrayList<Integer>(cache));
		listRequest.execute();
	}

	final void onTopicRequestComplete() {
		listRequest = null;
		listView.onRefreshComplete();
	}

	/** The footer and the empty view follow the list. */
	final void updateListState() {
		listView.setLoadMoreState(noMoreData, topics.size(), 10);
		if (topics.size() == 0) {
			listView.showEmptyView();
		} else {
			listView.hideEmptyView();
		}
	}

	/** Keeps groupId only when the refreshed page holds that topic. */
	final void findTopicDetailId(ITopicList topicList) {
		if (topicList.CustomTopics != null) {
			for (Topic topic : topicList.CustomTopics) {
				if (topic.Id == groupId) {
					return;
				}
			}
		}
		groupId = 0;
	}

	/** Its local photos are gone: the row shows the photos of the refreshed page. */
	final void requestTopicPhotos() {
		groupId = 0;
	}

	final void showTopicMenu(int position) {
		selectedIndex = position;
		if (popup == null) {
			popup = PopupUtils.createMenuPopup(this, clickListener, null,
					getResources().getStringArray(R.array.topic_opt));
		}
		popup.showAtLocation(listView, Gravity.BOTTOM, 0, 0);
	}

	final void delete(int topicId) {
		showWaitDialog();
		new TopicIdRequest(this, new TopicDeleteRequestCallback(this, topicId), topicId).execute();
	}

	final void report(int topicId) {
		new PromptReadRequest(this, new ReportRequestCallback(this), String.valueOf(topicId)).execute();
	}

	final void resetTempObject() {
		selectedIndex = -1;
	}

	@Override
	protected final void initView() {
		findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
		findViewById(R.id.tvAdd).setOnClickListener(clickListener);
		((TextView) findViewById(R.id.tvTopTitle)).setText(getIntent().getStringExtra("DetailName"));

		listView = (PTRefreshListView) findViewById(R.id.listview);
		listView.setOnPullEventListener(new TopicListPullEventListener(this));
		listView.setOnRefreshListener(new TopicListRefreshListener(this));
		listView.setOnItemClickListener(new TopicListItemClickListener(this));
		listView.setOnLastItemVisibleListener(new TopicListLoadMoreListener(this));
		listView.setOnClickMoreLis(new TopicListLoadMoreClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_list);
		detailId = getIntent().getStringExtra("DetailId");
		if (detailId == null) {
			finish();
			return;
		}
		initView();
		adapter = new TopicContentAdapter(this, topics, clickListener);
		listView.setAdapter(adapter);
		showDialogRes(R.string.please_wait);
		requestTopic(0, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != 999) {
			return;
		}
		if (requestCode == 15 && data != null) {
			// the posted topic goes on top
			Topic topic = (Topic) data.getSerializableExtra("Topic");
			if (topic != null) {
				topics.add(0, topic);
				cache.add(topic.Id);
			}
		} else if (requestCode == 12 && data != null) {
			Serializable deleted = data.getSerializableExtra("delete");
			if (deleted instanceof Topic) {
				for (int i = 0; i < topics.size(); i++) {
					if (topics.get(i).Id == ((Topic) deleted).Id) {
						topics.remove(i);
						break;
					}
				}
			}
		} else if (requestCode == 9 && selectedUser != null && selectedUser.extra instanceof Topic) {
			((Topic) selectedUser.extra).Relation = selectedUser.Relation;
			selectedUser = null;
		}
		// the topic list also shares its Topic objects with the reply list, whose counts change there
		adapter.notifyDataSetChanged();
		updateListState();
	}

	@Override
	public void onMessageCallback(int act, Object attach) {
		// Act 1: the photos of topic Attach are on the server now
		if (act == 1 && attach instanceof Integer) {
			groupId = (Integer) attach;
			requestTopic(0, 0);
		}
	}

	@Override
	public void onBackPressed() {
		if (listRequest != null) {
			listRequest.cancelIfRunning();
			listRequest = null;
		}
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		if (listRequest != null) {
			listRequest.cancelIfRunning();
			listRequest = null;
		}
		super.onDestroy();
	}
}
