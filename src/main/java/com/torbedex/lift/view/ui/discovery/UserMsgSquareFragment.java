/*
 * Shows the square tab of the message center as a pull-to-refresh list of UserMsg. loadMessages
 * pages through UserMsgRelevantRequest with a CreateTime cursor, and UserMsgRelevantCallback fills
 * messages and sets noMoreData. The listener classes in this package read and write these
 * package-private fields directly. A tapped message opens its detail screen, and its SquareInfo is
 * fetched and cached by GenId when needed.
 */
package com.torbedex.lift.view.ui.discovery;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.view.adapter.MessageAdapter;
import com.torbedex.lift.view.model.bean.SquareInfo;
import com.torbedex.lift.view.model.bean.UserMsg;
import com.torbedex.lift.view.ui.BaseFragment;
import com.torbedex.lift.view.ui.activity.UserMessageFActivity;
import com.torbedex.lift.view.widget.pulltorefresh.PTRefreshListView;
import com.torbedex.lift.net.request.SquareSingleRequest;
import com.torbedex.lift.net.request.UserMsgRelevantRequest;

import java.util.ArrayList;
import java.util.HashMap;

/** 消息中心广场fragment */
public class UserMsgSquareFragment extends BaseFragment {

	PTRefreshListView listView;
	MessageAdapter adapter;
	boolean noMoreData;
	long lastRefreshTime;
	/**
	 * Non-null while a page load is in flight; loadMessages starts nothing new until the callback
	 * sets it back to null.
	 */
	UserMsgRelevantRequest listRequest;
	SquareSingleRequest squareRequest;
	ArrayList<UserMsg> messages = new ArrayList<UserMsg>();
	/**
	 * Maps message GenId to SquareInfo; SquareSingleCallback fills it and onDestroy empties it.
	 */
	HashMap<String, SquareInfo> squareCache = new HashMap<String, SquareInfo>();
	UserMessageFActivity activity;

	/**
	 * maxId is the paging cursor: 0 for the first page, otherwise the last message's CreateTime.
	 * The wait dialog shows only when requested and the host is on page 0.
	 */
	void loadMessages(final long maxId, final boolean dialog) {
		if (listRequest == null) {
			if (dialog && activity.isCurrentPage(0)) {
				showProgressRes(R.string.please_wait);
			}
			listRequest = new UserMsgRelevantRequest(activity,
					new UserMsgRelevantCallback(this, maxId), maxId);
			listRequest.execute();
		}
	}

	/**
	 * Called after every list response, success or not, to stop the refresh animation and pass the
	 * end flag and item count to the load-more state.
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
		final View view = inflater.inflate(R.layout.fragment_msg_square, null);

		listView = (PTRefreshListView) view.findViewById(R.id.listview);

		// set item divider drawable
		listView.getRefreshableView()
				.setDivider(new ColorDrawable(getResources()
						.getColor(R.color.parti_item_bg)));

		listView.getRefreshableView().setDividerHeight(1);

		listView.setOnPullEventListener(new SquarePullEventListener(this));

		listView.setOnRefreshListener(new SquareRefreshListener(this));
		
		listView.setOnItemClickListener(new SquareItemClick(this));

		listView.setOnLastItemVisibleListener(new SquareLoadMoreListener(this));
		
		listView.setOnClickMoreLis(new SquareMoreClick(this));

		return view;
	}

	@Override
	public final void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When the detail screen opened with request code 8 returns result 999 with data, the
		// first page is reloaded with a dialog.
		if (resultCode == 999 && requestCode == 8 && data != null && adapter != null) {
			loadMessages(0, true);
		}
	}

	@Override
	public final void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (UserMessageFActivity) hostActivity;
		// Until this runs, adapter is null, and the click and load-more listeners return early.
		adapter = new MessageAdapter(activity, messages);
		listView.setAdapter(adapter);
		// If the end was already reached, only the list state is updated; otherwise the first page
		// is requested with a dialog.
		if (!noMoreData) {
			loadMessages(0, true);
		}  else {
			updateListState();
		}
		

	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (listRequest != null) {
			listRequest.cancelIfRunning();
			listRequest = null;
		}
		if (squareRequest != null) {
			squareRequest.cancelIfRunning();
			squareRequest = null;
		}
		if (squareCache != null) {
			squareCache.clear();
		}
		if (messages != null) {
			messages.clear();
		}
	}
}
