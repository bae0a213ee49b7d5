/*
 * Lists the check-in records of one user, whose id arrives as the UserId intent extra, in a
 * pull-to-refresh list backed by SquareListAdapter. The records list is the adapter's own item
 * list, so the records that load callbacks put there are what the list shows. Only one load runs
 * at a time: recordsRequest stays set until clearRecordsRequest is called, and going back or
 * destroying the screen cancels it. Praise, comment and delete calls take the target record as an
 * argument, because many records share this screen.
 */
package com.torbedex.lift.view.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.net.request.ReplyRequest;
import com.torbedex.lift.net.request.ReplyDeleteRequest;
import com.torbedex.lift.net.request.HabitActionRequest;
import com.torbedex.lift.net.request.SquareRequest2;
import com.torbedex.lift.utils.ActivityTransitions;
import com.torbedex.lift.utils.PopupUtils;
import com.torbedex.lift.view.adapter.SquareListAdapter;
import com.torbedex.lift.view.model.bean.CommentObj;
import com.torbedex.lift.view.model.bean.FriendUserBasicInfo;
import com.torbedex.lift.view.model.bean.SquareInfo;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.widget.pulltorefresh.PTRefreshListView;

import java.util.ArrayList;

public class MsgRecordActivity extends BaseActivity {
	/**
	 * Same instance as adapter.items, which is assigned in onCreate.
	 */
	ArrayList<SquareInfo> records = new ArrayList<SquareInfo>();
	PTRefreshListView listView;
	SquareListAdapter adapter;
	SquareRequest2 recordsRequest;
	long lastRequestTime;
	boolean noMoreData;
	PopupWindow popupWindow;
	private String userId;
	private View.OnClickListener backClickListener = new MsgRecordClickListener(
			this);
	private View.OnClickListener itemClickListener = new MsgRecordCommentItemClickListener(
			this);
	InputMethodManager inputMethodManager;
	FriendUserBasicInfo friendUserInfo;

	/**
	 * While a load is in flight the call does nothing, not even show the waiting dialog. The
	 * action value goes to both the request and MsgRecordLoadCallback.
	 */
	void loadRecords(int action, boolean showWaitingDialog) {
		if (recordsRequest == null) {
			if (showWaitingDialog) {
				showDialogRes(R.string.please_wait);
			}

			recordsRequest = new SquareRequest2(this,
					new MsgRecordLoadCallback(this, action), action, userId);
			recordsRequest.execute();
		}
	}

	void sendPraise(SquareInfo info, int action, String genId) {
		new HabitActionRequest(this, new MsgRecordPraiseCallback(this, action,
				info), genId, action).execute();
	}

	/**
	 * info selects the record. A null replyTo comments on the record directly; otherwise the reply
	 * goes to replyTo's sender.
	 */
	void sendComment(SquareInfo info, CommentObj replyTo, String msg) {
		String commentId = null;
		String receiverId = null;
		if (replyTo != null) {
			commentId = replyTo.CommentId;
			receiverId = replyTo.ReplySender.UserId;
		}
		new ReplyRequest(this, new MsgRecordCommentCallback(this, info, msg,
				replyTo), commentId, receiverId, msg, info.GenId).execute();
	}

	void confirmDeleteComment(SquareInfo info, String commentId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.whether_to_delete_comments);
		builder.setPositiveButton(R.string.confirm,
				new MsgRecordDeleteConfirmListener(this, info, commentId));
		builder.setNegativeButton(R.string.cancel,
				new MsgRecordCancelListener(this));
		builder.create().show();
	}

	// commentIndex -1 comments on the record itself, otherwise replies to that comment
	void showCommentInput(ArrayList<SquareInfo> squares, int position,
			int commentIndex) {
		// Without the list there is nothing to show. The popup and keyboard manager are created on
		// first use and then reused.
		if (squares == null) {
			return;
		}

		if (popupWindow == null) {
			popupWindow = PopupUtils.createInputPopup(this);
		}
		if (inputMethodManager == null) {
			inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		}
		View contentView = popupWindow.getContentView();
		EditText inputView = (EditText) contentView.findViewById(R.id.etInput);
		inputView.setText("");
		inputView.setOnKeyListener(new MsgRecordKeyListener(this,
				inputView));
		if (commentIndex == -1) {
			inputView.setHint(R.string.say_something_anyway);
		} else if (squares.size() > position) {
			// position must be inside squares, and commentIndex inside that record's CommentList,
			// before the reply hint is built from the sender's nickname.
			SquareInfo square = squares.get(position);
			if (square.CommentList != null
					&& square.CommentList.size() > commentIndex) {
				inputView.setHint(new StringBuffer("回复")
						.append(square.CommentList.get(commentIndex).ReplySender.NickName));
			}
		}
		// The listener is replaced on every call so that send uses this call's list, position and
		// index.
		contentView.findViewById(R.id.tvSend).setOnClickListener(
				new MsgRecordSendCommentListener(this, inputView, squares,
						position, commentIndex));
		popupWindow.showAtLocation(listView, Gravity.BOTTOM, 0, 0);
		inputMethodManager.toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	void deleteComment(SquareInfo info, String commentId) {
		new ReplyDeleteRequest(this, new MsgRecordDeleteCommentCallback(
				this, info), commentId).execute();
	}

	/**
	 * Ends the refresh and shows the empty view when the adapter has no items. It then passes
	 * complete, the item count and a fixed 10 to the load-more state. Before the adapter exists
	 * only the refresh is ended.
	 */
	void onLoadFinished(boolean complete) {
		listView.onRefreshComplete();
		if (adapter != null) {
			if (adapter.getCount() == 0) {
				listView.showEmptyView();
			} else {
				listView.hideEmptyView();
			}
			listView.setLoadMoreState(complete, adapter.getCount(), 10);
		}
	}

	/**
	 * Until this runs, loadRecords starts nothing new.
	 */
	void clearRecordsRequest() {
		recordsRequest = null;
	}

	@Override
	public final void onAccountLogin() {
		noMoreData = false;
		loadRecords(0, true);
	}

	@Override
	protected final void initView() {
		((TextView) findViewById(R.id.tvTopTitle))
				.setText(R.string.habit_record);
		findViewById(R.id.ivTopLeftImg).setOnClickListener(backClickListener);

		listView = (PTRefreshListView) findViewById(R.id.listview);
		listView.getRefreshableView().setDivider(new ColorDrawable(
				getResources().getColor(R.color.parti_item_bg)));
		listView.getRefreshableView().setDividerHeight(12);
		listView.setOnPullEventListener(new MsgRecordPullDownListener(this));
		listView.setOnRefreshListener(new MsgRecordRefreshListener(this));
		listView.setOnItemClickListener(new MsgRecordItemClickListener(this));
		listView.setOnLastItemVisibleListener(new MsgRecordLoadMoreListener(
				this));
		listView.setOnClickMoreLis(new MsgRecordLoadMoreClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_record);

		final Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			userId = bundle.getString("UserId");
		}

		// With no user id the screen closes before initView, so listView and adapter are never
		// set.
		if (userId == null || userId.length() == 0) {
			onBackPressed();
			return;
		}

		initView();
		adapter = new SquareListAdapter(this, backClickListener,
				itemClickListener);
		adapter.items = records;
		listView.setAdapter(adapter);
		// The first load runs without the waiting dialog.
		loadRecords(0, false);
	}

	@Override
	public void onBackPressed() {
		// A running load is cancelled so its callback does not reach a finished screen, then the
		// exit transition runs with argument 3. No result is set.
		if (recordsRequest != null) {
			recordsRequest.cancelIfRunning();
			recordsRequest = null;
		}

		finish();
		ActivityTransitions
				.exitTransition(this, (byte) 3);
	}

	@Override
	protected void onDestroy() {
		if (recordsRequest != null) {
			recordsRequest.cancelIfRunning();
			recordsRequest = null;
		}
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 999 with request 7 or 8 redraws the list. Request 9 writes the returned Relation
		// into the SquareInfo held in friendUserInfo.extra, without redrawing.
		if (resultCode == 999 && adapter != null) {
			if (requestCode == 7) {
				adapter.notifyDataSetChanged();
			} else if (requestCode == 8) {
				adapter.notifyDataSetChanged();
			} else if (requestCode == 9
					&& friendUserInfo != null && friendUserInfo.extra != null) {
				SquareInfo square = (SquareInfo) friendUserInfo.extra;
				square.Relation = friendUserInfo.Relation;
				friendUserInfo = null;
			}
		}
	}
}
