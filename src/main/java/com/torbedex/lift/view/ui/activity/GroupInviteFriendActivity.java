/*
 * Lets the user search friends and tick them. The ticked friends then either form a new group,
 * when a GroupCreateParm arrives in TempObjectHolder slot 20, or join an existing group, when a
 * GroupHabit arrives in slot 23. With neither object the screen closes. searchTask, createTask and
 * inviteTask each allow one request of their kind at a time, and the matching clear method
 * releases each one. selectedFriends is the list the adapter shows. onDestroy removes any pending
 * searchRunnable from the handler and then nulls the handler.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.adapter.GroupFriendAdapter;
import com.torbedex.lift.view.model.bean.GroupCreateParm;
import com.torbedex.lift.view.model.bean.GroupFriend;
import com.torbedex.lift.view.model.bean.GroupHabit;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.widget.pulltorefresh.PTRefreshListView;
import com.torbedex.lift.net.request.GroupCreateRequest;
import com.torbedex.lift.net.request.GroupMembersUpdateRequest;
import com.torbedex.lift.net.request.GroupSearchFriendRequest;

import java.util.ArrayList;

public class GroupInviteFriendActivity extends BaseActivity {
	
	PTRefreshListView friendList;
	GroupFriendAdapter friendAdapter;
	GroupSearchFriendRequest searchTask;
	GroupCreateRequest createTask;
	ArrayList<GroupFriend> selectedFriends = new ArrayList<GroupFriend>();
	
	EditText searchInput;
	CheckBox selectAllBox;
	ImageView clearButton;
	private Button shareButton;

	boolean noMoreData;
	long pageCursor;
	
	Animation shakeAnim;
	
	GroupCreateParm createParm;
	GroupHabit habit;

	GroupMembersUpdateRequest inviteTask;

	private CompoundButton.OnCheckedChangeListener checkListener = new FriendCheckChangeListener(this);
	private View.OnClickListener clickListener = new InviteTopBarClickListener(this);
	private TextWatcher textWatcher = new SearchTextWatcher(this);

	/**
	 * handler is set to null in onDestroy, after searchRunnable has been removed from it.
	 */
	Handler handler = new Handler(new EmptyMessageHandler(this));
	Runnable searchRunnable = new SearchRunnable(this);
	
	static void shakeView(GroupInviteFriendActivity activity, View view) {
		// The shake animation is loaded once and then reused for every view.
		if (activity.shakeAnim == null) {
			activity.shakeAnim = AnimationUtils.loadAnimation(activity, R.anim.shake);
		}
		view.startAnimation(activity.shakeAnim);
	}
	
	static void createGroup(GroupInviteFriendActivity activity, GroupCreateParm parm, ArrayList friends) {
		// Calls made while createTask is set are dropped, and the wait dialog appears only when a
		// request actually starts.
		if (activity.createTask == null) {
			activity.showWaitDialog();
			activity.createTask = new GroupCreateRequest(activity, new GroupCreateCallback(activity), parm, friends);
			activity.createTask.execute();
		}
	}
	
	static void searchFriends(GroupInviteFriendActivity activity, String keyword, int pullDirection,
			boolean showProgress) {
		// Only one search at a time. A search from 0 replaces a running one; any other call made
		// while searchTask is set is dropped.
		if (activity.searchTask != null && pullDirection == 0) {
			activity.searchTask.cancelIfRunning();
			activity.searchTask = null;
		}
		if (activity.searchTask == null) {
			if (showProgress) {
				activity.showDialogRes(R.string.please_wait);
			}
			activity.searchTask = new GroupSearchFriendRequest(activity,
					new InviteSearchCallback(activity, pullDirection), keyword, pullDirection);
			activity.searchTask.execute();
		}
	}
	
	static void inviteFriends(GroupInviteFriendActivity activity, ArrayList friends) {
		// A null or empty list shows a toast and sends nothing. Otherwise habit must be set,
		// because its CollabraId is read.
		if (friends != null && friends.size() != 0) {
			if (activity.inviteTask == null) {
				activity.showWaitDialog();
				activity.inviteTask = new GroupMembersUpdateRequest(activity, new InviteCallback(activity),
						activity.habit.CollabraId, 1, friends);
				activity.inviteTask.execute();
			}
		} else {
			ToastUtils.showToast(activity, "请选择需要邀请的好友");
		}
	}
	
	static void clearFriends(GroupInviteFriendActivity activity) {
		// Resets paging so that searches can load again, empties the shown list, and then
		// refreshes the footer and the select-all box.
		activity.noMoreData = false;
		activity.selectedFriends.clear();
		if (activity.friendAdapter != null) {
			activity.friendAdapter.notifyDataSetChanged();
		}
		activity.initGestureDetector();
	}
	
	final void initGestureDetector() {
		friendList.onRefreshComplete();
		if (friendAdapter != null) {
			// The select-all box is hidden while the list is empty. This screen passes 20 to
			// setLoadMoreState, where the other group screens pass 15.
			selectAllBox.setVisibility(friendAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
			friendList.setLoadMoreState(noMoreData, friendAdapter.getCount(), 20);
		}
	}
	
	static void clearSearchTask(GroupInviteFriendActivity activity) {
		activity.searchTask = null;
	}
	
	static void clearCreateTask(GroupInviteFriendActivity activity) {
		activity.createTask = null;
	}
	
	static void clearInviteTask(GroupInviteFriendActivity activity) {
		activity.inviteTask = null;
	}

	@Override
	protected final void initView() {
		((TextView) findViewById(R.id.tvTopTitle)).setText("邀请好友");
		
		findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
		shareButton = (Button) findViewById(R.id.btnTopRightBtn);
		shareButton.setText(R.string.share);
		shareButton.setOnClickListener(clickListener);
		
		selectAllBox = (CheckBox) findViewById(R.id.view_1);
		// Tags the select-all box with -999 under the R.id.ivAgree key. checkListener is shared
		// with the adapter's rows.
		selectAllBox.setTag(R.id.ivAgree, Integer.valueOf(-999));
		selectAllBox.setOnCheckedChangeListener(checkListener);
		
		TextView actionButton = (TextView) findViewById(R.id.tvAdd);
		actionButton.setOnClickListener(clickListener);
		// initView runs only after onCreate has read slot 23, so the invite label reflects the
		// mode.
		if (habit != null) {
			actionButton.setText("完成邀请");
		}
		clearButton = (ImageView) findViewById(R.id.ivDel);
		clearButton.setOnClickListener(clickListener);

		searchInput = (EditText) findViewById(R.id.etInput);
		searchInput.addTextChangedListener(this.textWatcher);
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		
		friendAdapter = new GroupFriendAdapter(this, selectedFriends, checkListener);
		friendList = (PTRefreshListView) findViewById(R.id.listview);
		friendList.setOnPullEventListener(new InviteRefreshListener(this));
		friendList.setOnRefreshListener(new InvitePullDownListener(this));
		friendList.setOnLastItemVisibleListener(new InvitePullUpListener(this));
		friendList.setOnClickMoreLis(new InviteSearchClickListener(this));
		friendList.setAdapter(friendAdapter);
	}
	
	@Override
	public void onBackPressed() {
		if (searchTask != null) {
			searchTask.cancelIfRunning();
			searchTask = null;
		}
		if (createTask != null) {
			createTask.cancelIfRunning();
			createTask = null;
		}
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_search_friend);
		Object tempObject = TempObjectHolder.takeObject(20);
		if (tempObject != null && tempObject instanceof GroupCreateParm) {
			createParm = (GroupCreateParm) tempObject;
		}
		tempObject = TempObjectHolder.takeObject(23);
		if (tempObject != null && tempObject instanceof GroupHabit) {
			habit = (GroupHabit) tempObject;
		}
		// Both slots are read, so both objects can be set at once, and initView checks only habit,
		// for the button label.
		if (createParm == null && habit == null) {
			onBackPressed();
		} else {
			initView();
		}
	}
	
	@Override
	protected void onDestroy() {
		if (searchTask != null) {
			searchTask.cancelIfRunning();
			searchTask = null;
		}
		if (createTask != null) {
			createTask.cancelIfRunning();
			createTask = null;
		}
		super.onDestroy();
		// The list is emptied after super.onDestroy, and the queued search is removed so it cannot
		// run after destruction.
		if (selectedFriends != null) {
			selectedFriends.clear();
		}
		if (handler != null && searchRunnable != null) {
			handler.removeCallbacks(searchRunnable);
		}
		handler = null;
	}
	
}
