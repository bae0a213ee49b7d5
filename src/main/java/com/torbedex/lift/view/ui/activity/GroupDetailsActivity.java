/*
 * Shows one group's replies in a pull-to-refresh list, with a strip of member check-ins above it,
 * and lets the user post a reply. The GroupHabit comes from TempObjectHolder slot 22, and without
 * it the screen closes straight away. loadReplies allows only one GroupReplyRequest at a time:
 * replyTask stays set until clearReplyTask nulls it, and a set noMoreData blocks further loads.
 * Leaving through back or destruction cancels a pending reply load. A 999 result for request 22
 * closes this screen with 999.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.PopupUtils;
import com.torbedex.lift.utils.TempObjectHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torbedex.lift.utils.AppConstants;
import com.torbedex.lift.view.adapter.GroupReplyAdapter;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.GroupCheck;
import com.torbedex.lift.view.model.bean.GroupHabit;
import com.torbedex.lift.view.model.bean.GroupReply;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.widget.ActionPopupWindow;
import com.torbedex.lift.view.widget.pulltorefresh.PTRefreshListView;
import com.torbedex.lift.net.request.GroupReplyRequest;
import com.torbedex.lift.net.request.GroupMessageRequest;
import com.nineoldandroids.animation.ObjectAnimator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class GroupDetailsActivity extends BaseActivity {

	GroupHabit habit;

	View titleBar;
	View expandIcon;
	View checkSection;

	LinearLayout checkContainer;

	EditText replyInput;
	PTRefreshListView replyList;

	ActionPopupWindow tipPopup;

	ArrayList<GroupReply> replies = new ArrayList<GroupReply>();
	GroupReplyAdapter replyAdapter;
	GroupReplyRequest replyTask;

	/**
	 * Once set, loadReplies does nothing in either direction, and nothing in this file sets it
	 * back to false.
	 */
	boolean noMoreData;
	long lastRequestTime;

	/**
	 * Both timeFormat and tempDate are shared by every check row, and showChecks resets tempDate
	 * before each format.
	 */
	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
	Date tempDate = new Date();

	View.OnClickListener clickListener = new GroupDetailsClickListener(this);
	
	private void loadReplies(int pullDirection, boolean showProgress) {
		if (replyTask == null) {
			if (!noMoreData) {
				if (showProgress) {
					showDialogRes(R.string.please_wait);
				}

				// pullDirection 0 maps to 2 and any other value maps to 1. The request receives
				// both the raw and the mapped value.
				int direction = pullDirection == 0 ? 2 : 1;

				// Reads habit.CollabraId, so habit must be set; onCreate only reaches the first
				// load when it is.
				replyTask = new GroupReplyRequest(this, new GroupReplyCallback(this, pullDirection),
						habit.CollabraId, pullDirection, direction);
				replyTask.execute();
			}
		}
	}
	
	static void requestReplies(GroupDetailsActivity activity, int pullDirection) {
		activity.loadReplies(pullDirection, false);
	}
	
	static void showTipPopup(GroupDetailsActivity activity, String content) {
		// The popup is rebuilt when it is missing or its content view is gone. Otherwise it is
		// reused, and only its text and listeners are refreshed.
		if (activity.tipPopup == null || activity.tipPopup.getContentView() == null) {
			activity.tipPopup = PopupUtils.createTipPopup(activity);
		}
		// The dismiss listener is set again on every show.
		activity.tipPopup.setOnDismissListener(new ArrowResetListener(activity));
		View contentView = activity.tipPopup.getContentView();
		((TextView) contentView.findViewById(R.id.tvContent)).setText(content);
		contentView.findViewById(R.id.view_1).setOnClickListener(activity.clickListener);
		activity.tipPopup.showAsDropDown(activity.titleBar);
		// Rotates the expand arrow from 0 to 180 degrees over 300 ms while the popup is open.
		ObjectAnimator.ofFloat(activity.expandIcon, "rotation", new float[] { 0.0F, 180.0F }).setDuration(300L).start();
	}
	
	// Fills the check-in strip, newest first, each item a quarter of the screen wide
	static void showChecks(GroupDetailsActivity activity, ArrayList<GroupCheck> checks) {
		if (checks != null && checks.size() != 0) {
			activity.checkContainer.removeAllViews();
			// Example: on a 1080-pixel-wide screen each item is 270 pixels wide, so four items
			// span the screen.
			int itemWidth = activity.getResources().getDisplayMetrics().widthPixels / 4;
			int size = checks.size();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			for (int index = 0; index < size; index++) {
				GroupCheck check = checks.get(index);
				LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(activity)
						.inflate(R.layout.item_group_check, null);
				itemLayout.setLayoutParams(params);
				TextView dayView = (TextView) itemLayout.findViewById(R.id.tvDay);
				// CheckTime passes through UserSession.toLocalTicks before it is formatted as
				// hours and minutes.
				activity.tempDate.setTime(UserSession.getInstance().toLocalTicks(check.CheckTime));
				dayView.setText(activity.timeFormat.format(activity.tempDate));
				ImageLoader.getInstance().displayImage(check.Photo,
						(ImageView) itemLayout.findViewById(R.id.ivIcon), AppConstants.defaultOptions);
				((TextView) itemLayout.findViewById(R.id.tvCount)).setText(String.valueOf(check.CheckCnt) + "x");
				((TextView) itemLayout.findViewById(R.id.tvName)).setText(check.NickName);
				((TextView) itemLayout.findViewById(R.id.view_1)).setText(String.valueOf(size - index));
				activity.checkContainer.addView(itemLayout);
			}
			activity.checkSection.setVisibility(View.VISIBLE);
			return;
		}
		// A null or empty list hides the whole section, and earlier items stay in the container
		// while hidden.
		activity.checkSection.setVisibility(View.GONE);
	}
	
	static void sendReply(GroupDetailsActivity activity, String content) {
		activity.showDialogRes(R.string.please_wait);
		// No guard field here, so each call starts a new GroupMessageRequest. The typed content is
		// passed to the callback as well as to the request.
		new GroupMessageRequest(activity, new ReplySubmitCallback(activity, content), content,
				activity.habit.CollabraId).execute();
	}
	
	static void clearReplyTask(GroupDetailsActivity activity) {
		activity.replyTask = null;
	}
	
	static void onLoadComplete(GroupDetailsActivity activity) {
		activity.replyList.onRefreshComplete();
		if (activity.replyAdapter != null) {
			activity.replyList.setLoadMoreState(activity.noMoreData, activity.replyAdapter.getCount(), 15);
		}
	}
	
	@Override
	protected final void initView() {
		titleBar = findViewById(R.id.linearLayout1);
		titleBar.setOnClickListener(clickListener);
		((TextView) findViewById(R.id.tvTopTitle)).setText(habit.CollabraName);
		expandIcon = findViewById(R.id.ivIcon);
		findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
		ImageView actionButton = (ImageView) findViewById(R.id.ivTopRightImg);
		// The action icon works only for the group's creator. Other users get INVISIBLE, which
		// keeps the layout space.
		if (UserSession.getInstance().getUserId().equals(habit.CreateUser)) {
			actionButton.setOnClickListener(clickListener);
			actionButton.setVisibility(View.VISIBLE);
		} else {
			actionButton.setVisibility(View.INVISIBLE);
		}
		findViewById(R.id.relativeLayout1).setOnClickListener(clickListener);
		findViewById(R.id.tvSend).setOnClickListener(clickListener);

		checkSection = findViewById(R.id.relativeLayout2);
		checkContainer = (LinearLayout) findViewById(R.id.linearLayout2);
		
		replyInput = (EditText) findViewById(R.id.etInput);

		replyList = (PTRefreshListView) findViewById(R.id.listview);
		replyList.getRefreshableView().setDivider(new ColorDrawable(getResources()
				.getColor(R.color.parti_item_bg)));
		replyList.getRefreshableView().setDividerHeight(2);
		replyList.getRefreshableView().setFooterDividersEnabled(false);
		replyList.getRefreshableView().setHeaderDividersEnabled(false);

		replyList.setOnPullEventListener(new GroupDetailsRefreshListener(this));
		replyList.setOnRefreshListener(new GroupDetailsPullUpListener(this));
		replyList.setOnItemClickListener(new GroupDetailsItemClickListener(this));
		replyList.setOnLastItemVisibleListener(new GroupDetailsLoadMoreListener(this));
		replyList.setOnClickMoreLis(new GroupDetailsLoadMoreClickListener(this));
		replyAdapter = new GroupReplyAdapter(this, replies);
		replyList.setAdapter(replyAdapter);
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a 999 result for request 22 is handled: it passes 999 back and closes.
		if (resultCode == 999) {
			if (requestCode == 22) {
				setResult(999);
				onBackPressed();
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// onDestroy repeats this cancel, which covers the case where the activity ends without the
		// back key.
		if (replyTask != null) {
			replyTask.cancelIfRunning();
			replyTask = null;
		}
		super.onBackPressed();
	}
	
	@Override
	protected void onDestroy() {
		if (replyTask != null) {
			replyTask.cancelIfRunning();
			replyTask = null;
		}
		super.onDestroy();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_reply);
		Object tempObject = TempObjectHolder.takeObject(22);
		if (tempObject != null && tempObject instanceof GroupHabit) {
			habit = (GroupHabit) tempObject;
		}
		// A missing or wrong-typed slot-22 object closes the screen before initView, which
		// dereferences habit.
		if (habit == null) {
			onBackPressed();
		} else {
			initView();
			// The first load uses direction 0 and shows the progress dialog.
			loadReplies(0, true);
		}
	}
}
