package com.torbedex.lift.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.net.request.PromptReadRequest;
import com.torbedex.lift.net.request.TopicCommentCreateRequest;
import com.torbedex.lift.net.request.TopicIdRequest;
import com.torbedex.lift.net.request.TopicPraiseChangeRequest;
import com.torbedex.lift.net.request.TopicReplyListRequest;
import com.torbedex.lift.utils.PopupUtils;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.adapter.TopicDetailAdapter;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.FriendUserBasicInfo;
import com.torbedex.lift.view.model.bean.ITopicInfo;
import com.torbedex.lift.view.model.bean.Topic;
import com.torbedex.lift.view.model.bean.TopicComment;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.widget.MenuPopupWindow;
import com.torbedex.lift.view.widget.pulltorefresh.PTRefreshListView;

import java.util.ArrayList;

/**
 * 话题详情: one topic (a Topic under TempObjectHolder key 12 from the topic list, or an ITopicInfo
 * under key 13 from the messages tab) with its praises and its replies, ten a page, oldest first.
 * The topic is praised, replied to, deleted or reported here, and a reply row answers that reply.
 * The result is always 999, with the topic under "delete" once it is deleted.
 */
public class TopicReplyListActivity extends BaseActivity {

	Topic topic;
	ArrayList<TopicComment> comments = new ArrayList<TopicComment>();
	TopicDetailAdapter adapter;
	PTRefreshListView pullView;
	long lastUpdateTime;
	/** Set when the last page was shorter than a full one (no more pages). */
	boolean noMoreData;
	/** Opened from the messages tab, where the user is signed in: actions skip the login check. */
	boolean replyMode;
	PopupWindow replyPopup;
	View bottomBar;
	InputMethodManager inputMethodManager;
	Handler handler = new Handler(new ReplyHandlerCallback(this));
	MenuPopupWindow popup;
	/** The reply being answered, or the one the menu is for; -1 for the topic itself. */
	int selectedCommentIndex = -1;
	/** The author opened from here (TempObjectHolder key 9). */
	FriendUserBasicInfo selectedUser;

	private TopicReplyListRequest listRequest;
	private View.OnClickListener clickListener = new TopicReplyClickListener(this);

	/**
	 * Loads the replies after lastId (0: the first page, which replaces the replies and the
	 * praises); msg is sent once the page is in.
	 */
	static void loadComments(TopicReplyListActivity a, int lastId, boolean showDialog, Message msg) {
		if (a.listRequest != null) {
			a.listRequest.cancelIfRunning();
		}
		if (showDialog) {
			a.showDialogRes(R.string.please_wait);
		}
		// Action 1: the page after LastMaxId, oldest first
		a.listRequest = new TopicReplyListRequest(a, new ReplyListCallback(a, lastId, msg), a.topic.Id, lastId, 1);
		a.listRequest.execute();
	}

	static void finishLoading(TopicReplyListActivity a) {
		a.listRequest = null;
	}

	static void updateListState(TopicReplyListActivity a) {
		a.pullView.onRefreshComplete();
	}

	static void updateFooter(TopicReplyListActivity a) {
		a.pullView.setLoadMoreState(a.noMoreData, a.comments.size(), 10);
	}

	static void onTopicDeleted(TopicReplyListActivity a) {
		a.setResult(999, new Intent().putExtra("delete", a.topic));
	}

	/**
	 * Sends text as a reply to the topic, or to the reply at index (-1: the one chosen when the
	 * input opened); a reply to a reply names the one it answers.
	 */
	static void sendReply(TopicReplyListActivity a, int index, String text) {
		if (index == -1) {
			index = a.selectedCommentIndex;
		}
		int replyId = 0;
		if (index >= 0 && index < a.comments.size()) {
			TopicComment target = a.comments.get(index);
			replyId = target.Id;
			text = new StringBuffer("回复").append(target.NickName).append("：").append(text).toString();
		}
		a.inputMethodManager.hideSoftInputFromWindow(a.pullView.getWindowToken(), 0);
		new TopicCommentCreateRequest(a, new CommentCreateCallback(a, text), a.topic.Id, replyId, text).execute();
	}

	/** Sends msg after delay ms when a user is signed in; otherwise opens the login screen when openLogin is set. */
	final void checkLogin(int delay, boolean openLogin, Message msg) {
		if (UserSession.getInstance().isLoggedIn()) {
			handler.sendMessageDelayed(msg, delay);
		} else if (openLogin) {
			openActivityWithAnim(LoginActivity.class, (byte) 3);
		}
	}

	/** Praises the topic, or takes the praise back; the praise view is drawn again from the topic. */
	final void praise(View v) {
		int action = topic.IsPraise == 1 ? 4 : 1;
		new TopicPraiseChangeRequest(this, new TopicPraiseCallback(this, action), topic.Id, action).execute();
	}

	/** Opens the input for a reply to the topic or to the selected reply. */
	final void replyPost() {
		if (replyPopup == null) {
			replyPopup = PopupUtils.createInputPopup(this);
			replyPopup.setOnDismissListener(new ReplyDismissListener(this));
		}
		View contentView = replyPopup.getContentView();
		EditText input = (EditText) contentView.findViewById(R.id.etInput);
		input.setText("");
		input.setOnKeyListener(new ReplyKeyListener(this, input));
		if (selectedCommentIndex >= 0 && selectedCommentIndex < comments.size()) {
			input.setHint(new StringBuffer("回复").append(comments.get(selectedCommentIndex).NickName));
		} else {
			input.setHint(R.string.say_something_anyway);
		}
		contentView.findViewById(R.id.tvSend).setOnClickListener(new ReplySendClickListener(this, input));
		bottomBar.setVisibility(View.GONE);
		replyPopup.showAtLocation(pullView, Gravity.BOTTOM, 0, 0);
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/** The menu of the topic: delete (the server allows the author only) or report. */
	final void onTopicIconClick(Topic topic) {
		selectedCommentIndex = -1;
		if (popup == null) {
			popup = PopupUtils.createMenuPopup(this, clickListener, null,
					getResources().getStringArray(R.array.topic_opt));
		}
		popup.showAtLocation(pullView, Gravity.BOTTOM, 0, 0);
	}

	final void delete(int topicId) {
		showWaitDialog();
		new TopicIdRequest(this, new DeleteTopicCallback(this), topicId).execute();
	}

	final void report(int topicId) {
		new PromptReadRequest(this, new ReportCallback(this), String.valueOf(topicId)).execute();
	}

	final void resetTempObject() {
		selectedCommentIndex = -1;
	}

	@Override
	protected final void initView() {
		findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
		((TextView) findViewById(R.id.tvTopTitle)).setText(R.string.topic_detail);
		bottomBar = findViewById(R.id.linearLayout1);
		findViewById(R.id.tvAdd).setOnClickListener(clickListener);

		pullView = (PTRefreshListView) findViewById(R.id.listview);
		pullView.setOnPullEventListener(new ReplyPullDownListener(this));
		pullView.setOnRefreshListener(new ReplyRefreshListener(this));
		pullView.setOnLastItemVisibleListener(new ReplyLoadMoreListener(this));
		pullView.setOnClickMoreLis(new ReplyLoadMoreClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_reply_list);
		topic = (Topic) TempObjectHolder.takeObject(12);
		ITopicInfo info = (ITopicInfo) TempObjectHolder.takeObject(13);
		if (topic == null && info != null) {
			topic = info.Topic;
			replyMode = true;
		}
		if (topic == null) {
			finish();
			return;
		}
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		initView();
		adapter = new TopicDetailAdapter(this, clickListener, topic);
		if (info != null) {
			// shown until the first page is in
			if (info.CommentList != null) {
				comments.addAll(info.CommentList);
			}
			adapter.praises = info.PraiseList;
		}
		adapter.comments = comments;
		pullView.setAdapter(adapter);
		setResult(999);
		loadComments(this, 0, true, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 999 && requestCode == 9 && selectedUser != null && selectedUser.extra == topic) {
			topic.Relation = selectedUser.Relation;
			selectedUser = null;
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
