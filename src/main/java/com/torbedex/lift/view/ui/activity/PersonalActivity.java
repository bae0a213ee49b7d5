/*
 * Shows another user's profile, passed in through TempObjectHolder under key 9, in a
 * pinned-section list with two tabs chosen by tabIndex: 0 for habit records, paged by a begin
 * time, and 1 for the user's habits. Each kind of request has its own field: habits, records,
 * follow change and user detail. The field is non-null while its request runs, a new request
 * starts only when it is null, and the clear methods reset it. loadedFlags records, per tab, that
 * everything has been loaded. Going back or destroying the screen cancels whatever is still
 * running.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.net.request.HabitOtherRequest;
import com.torbedex.lift.net.request.HabitRecordRequest;
import com.torbedex.lift.net.request.NegativerRequest;
import com.torbedex.lift.net.request.UserDetailRequest;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.adapter.PersonalAdapter;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.FriendUserBasicInfo;
import com.torbedex.lift.view.model.bean.HabitMyself;
import com.torbedex.lift.view.model.bean.HabitRecord;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.widget.PinnedSectionListView;

import java.util.ArrayList;

public class PersonalActivity extends BaseActivity {
	ArrayList<HabitMyself> habitsMyself = new ArrayList<HabitMyself>();
	ArrayList<HabitRecord> habitRecords = new ArrayList<HabitRecord>();
	PersonalAdapter adapter;
	HabitOtherRequest habitsRequest;
	HabitRecordRequest recordsRequest;
	NegativerRequest followRequest;
	UserDetailRequest userInfoRequest;
	FriendUserBasicInfo userInfo;
	/**
	 * Until this is set, each onResume asks again for the user detail when no such request is
	 * running.
	 */
	boolean habitsLoaded;
	int tabIndex = 0;
	/**
	 * Index 0 stops further record pages and drives the records tab footer. Index 1 stops loadData
	 * from loading habits again.
	 */
	boolean[] loadedFlags = new boolean[2];
	private Button rightButton;
	TextView titleView;
	private PinnedSectionListView listView;
	private View.OnClickListener backClickListener = new PersonalClickListener(
			this);
	private com.torbedex.lift.view.adapter.PersonalActionListener adapterListener = new PersonalActionListener(
			this);
	private View.OnClickListener loadMoreListener = new PersonalMoreClickListener(
			this);

	/**
	 * Ignored while a follow change is running. Otherwise it shows the waiting dialog and sends
	 * the action for userInfo.UserId.
	 */
	void changeFollow(int action) {
		if (followRequest == null) {
			showDialogRes(R.string.please_wait);
			followRequest = new NegativerRequest(this,
					new PersonalRelationCallback(this, action), userInfo.UserId,
					action);
			followRequest.execute();
		}
	}

	/**
	 * loadData passes a null beginTime. Nothing is sent once loadedFlags[0] is set or while a
	 * records request runs.
	 */
	void loadRecords(String beginTime) {
		if (recordsRequest == null && !loadedFlags[0]) {
			recordsRequest = new HabitRecordRequest(this,
					new PersonalHabitRecordCallback(this, beginTime),
					userInfo.UserId, beginTime);
			recordsRequest.execute();
		}
	}

	HabitMyself findHabit(String habitId) {
		// Returns null when no habit has the id. habitId must be non-null.
		int size = habitsMyself.size();
		HabitMyself habit = null;
		for (int i = 0; i < size; i++) {
			habit = habitsMyself.get(i);
			if (habitId.equals(habit.Id)) {
				return habit;
			}
		}
		return null;
	}

	void clearHabitsRequest() {
		habitsRequest = null;
	}

	final void loadData() {
		// Loads only the current tab, and only if that tab is not yet fully loaded.
		if (tabIndex == 1 && !loadedFlags[1]) {
			initGestureDetector();
		} else if (tabIndex == 0 && !loadedFlags[0]) {
			loadRecords(null);
		}
	}

	void clearRecordsRequest() {
		recordsRequest = null;
	}

	/**
	 * On the user's own profile, or when Relation is -1, the button is made INVISIBLE, so it keeps
	 * its space. Otherwise its text follows isFollow.
	 */
	final void updateAttentionButton() {
		// 更新标签状态
		if (userInfo != null) {
			if (userInfo.UserId.equals(UserSession.getInstance().getUserId())
					|| userInfo.Relation == -1) {
				rightButton.setVisibility(View.INVISIBLE);
			} else {
				if (userInfo.isFollow()) {
					// 已关注
					rightButton.setText(R.string.attention_cancle);
				} else {
					// 未关注
					rightButton.setText(R.string.attention);
				}
			}
		}
	}

	void setHabitsLoaded() {
		habitsLoaded = true;
	}

	void clearUserInfoRequest() {
		userInfoRequest = null;
	}

	void clearFollowRequest() {
		followRequest = null;
	}

	@Override
	protected final void initView() {
		findViewById(R.id.ivTopLeftImg).setOnClickListener(backClickListener);
		rightButton = (Button) findViewById(R.id.btnTopRightBtn);
		rightButton.setOnClickListener(backClickListener);
		titleView = (TextView) findViewById(R.id.tvTopTitle);

		listView = (PinnedSectionListView) findViewById(R.id.listview);
		listView.setOnScrollListener(new PersonalScrollListener(this));
		listView.setOnItemClickListener(new PersonalItemClickListener(this));
	}

	/**
	 * Starts the habits request for userInfo.UserId unless one is already running.
	 */
	public final void initGestureDetector() {
		if (habitsRequest == null) {
			habitsRequest = new HabitOtherRequest(this,
					new PersonalHabitOtherCallback(this), userInfo.UserId);
			habitsRequest.execute();
		}
	}

	/**
	 * Returns early until both initView and the adapter setup in onCreate have run.
	 */
	protected final void refreshListState() {
		if (listView == null || adapter == null) {
			return;
		}

		if (tabIndex == 1) {
			// An empty habits tab shows the nonexistence message and calls updateLoadMore(true,
			// 1); a non-empty one hides the footer.
			if (adapter.getMyselfCount() == 0) {
				// 等于0，说明为空
				listView.setLoadComplete(R.string.habits_nonexistence);
				listView.updateLoadMore(true, 1);
			} else {
				listView.hideFooter();
			}
		} else if (tabIndex == 0) {
			// The records tab shows the all-shown text and passes loadedFlags[0] and the record
			// count to updateLoadMore.
			listView.setLoadComplete(R.string.hava_show_complete);
			listView.updateLoadMore(loadedFlags[0], adapter.getRecordCount());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal);

		final Object passedUser = TempObjectHolder.takeObject(9);
		// The object is used only if it is a FriendUserBasicInfo; otherwise userInfo stays null
		// and the screen finishes.
		if (passedUser != null && passedUser instanceof FriendUserBasicInfo) {
			userInfo = (FriendUserBasicInfo) passedUser;
		}

		if (userInfo == null) {
			finish();
			return;
		}

		initView();
		adapter = new PersonalAdapter(this);
		adapter.listener = adapterListener;
		// The adapter holds the habitRecords list itself and the profile user before the list is
		// attached and the first load starts.
		adapter.setRecords(habitRecords, false);
		adapter.friend = userInfo;
		listView.setOnMoreClickListener(loadMoreListener);
		listView.setAdapter(adapter);
		loadData();
		updateAttentionButton();
	}

	@Override
	public void onBackPressed() {
		if (habitsRequest != null) {
			habitsRequest.cancelIfRunning();
			habitsRequest = null;
		}

		if (recordsRequest != null) {
			recordsRequest.cancelIfRunning();
			recordsRequest = null;
		}

		if (followRequest != null) {
			followRequest.cancelIfRunning();
			followRequest = null;
		}

		if (userInfoRequest != null) {
			userInfoRequest.cancelIfRunning();
			userInfoRequest = null;
		}

		// Always returns 999, the result code the other screens' onActivityResult checks before
		// copying back a changed relation.
		setResult(999);
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		if (habitsRequest != null) {
			habitsRequest.cancelIfRunning();
			habitsRequest = null;
		}
		if (recordsRequest != null) {
			recordsRequest.cancelIfRunning();
			recordsRequest = null;
		}
		if (followRequest != null) {
			followRequest.cancelIfRunning();
			followRequest = null;
		}
		if (userInfoRequest != null) {
			userInfoRequest.cancelIfRunning();
			userInfoRequest = null;
		}
		super.onDestroy();

		// The lists are emptied after every request has been cancelled.
		if (habitsMyself != null) {
			habitsMyself.clear();
		}

		if (habitRecords != null) {
			habitRecords.clear();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adapter != null) {
			adapter.refreshTimeFormat();
		}

		// Each resume refreshes the time text, then asks for the user detail if habits are not
		// loaded and no detail request is running.
		if (!habitsLoaded && userInfoRequest == null) {
			userInfoRequest = new UserDetailRequest(this,
					new PersonalUserDetailCallback(this), userInfo.UserId);
			userInfoRequest.execute();
		}
	}
}
