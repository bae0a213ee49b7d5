/*
 * Lists the groups the user takes part in and pages them with GroupParticipationRequest. Only one
 * request runs at a time: loadTask and noMoreData guard it, and clearLoadTask releases it. When
 * loading ends, onLoadComplete shows either the list or an empty view whose top compound drawable
 * animates. A 999 result for request 20 reloads from the start, and one for request 30 lowers the
 * count in the badge. On each resume, a GroupHabit taken from TempObjectHolder slot 25 uses its
 * csFlag to decide whether the list is redrawn or that entry is dropped.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.adapter.GroupHabitAdapter;
import com.torbedex.lift.view.model.bean.GroupHabit;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.widget.pulltorefresh.PTRefreshListView;
import com.torbedex.lift.net.request.GroupParticipationRequest;

import java.util.ArrayList;

public class GroupHomePageActivity extends BaseActivity {

	/**
	 * The adapter is built on this same list, so a remove here followed by notifyDataSetChanged
	 * updates the screen.
	 */
	ArrayList<GroupHabit> habits = new ArrayList<GroupHabit>();
	GroupHabitAdapter habitAdapter;
	GroupParticipationRequest loadTask;
	
	PTRefreshListView habitList;
	TextView countView;
	
	View badgeView;
	View emptyView;
	boolean noMoreData;
	
	/**
	 * Stays null when view_1's top drawable is not an AnimationDrawable, and every use checks for
	 * null.
	 */
	AnimationDrawable loadingAnim;

	long lastLoadTime;
	
	private void loadHabits(int pullDirection, boolean showProgress) {
		if (loadTask == null) {
			if (!noMoreData) {
				if (showProgress) {
					showDialogRes(R.string.please_wait);
				}

				// The request gets pullDirection unchanged, and the callback also receives it.
				loadTask = new GroupParticipationRequest(this, new HomeParticipationCallback(this, pullDirection), pullDirection);
				loadTask.execute();
			}
		}
	}
	
	static void requestHabits(GroupHomePageActivity activity, int pullDirection) {
		activity.loadHabits(pullDirection, false);
	}
	
	static void clearLoadTask(GroupHomePageActivity activity) {
		activity.loadTask = null;
	}
	
	// Switches between the list and the animated empty view once loading ends
	static void onLoadComplete(GroupHomePageActivity activity) {
		activity.habitList.onRefreshComplete();
		if (activity.habitAdapter != null) {
			// The empty view needs both noMoreData and an empty adapter. Any other state shows the
			// list and stops the animation.
			if (activity.noMoreData && activity.habitAdapter.getCount() == 0) {
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.habitList.setVisibility(View.GONE);
				if (activity.loadingAnim != null) {
					activity.loadingAnim.start();
				}
			} else {
				if (activity.loadingAnim != null) {
					activity.loadingAnim.stop();
				}
				activity.emptyView.setVisibility(View.GONE);
				activity.habitList.setVisibility(View.VISIBLE);
			}
			activity.habitList.setLoadMoreState(activity.noMoreData, activity.habitAdapter.getCount(), 15);
		}
	}
	
	private View.OnClickListener clickListener = new HeaderClickListener(this);

	@Override
	public final void onMessageCallback(int what, Object object) {
		super.onMessageCallback(what, object);
	}

	@Override
	protected final void initView() {
		findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
		findViewById(R.id.ivIcon).setOnClickListener(clickListener);
		findViewById(R.id.ivSearch).setOnClickListener(clickListener);
		findViewById(R.id.tvAdd).setOnClickListener(clickListener);
		findViewById(R.id.linearLayout1).setOnClickListener(clickListener);
		
		badgeView = findViewById(R.id.linearLayout3);
		emptyView = findViewById(R.id.linearLayout2);
		
		TextView emptyText = (TextView) findViewById(R.id.view_1);
		Drawable[] drawables = emptyText.getCompoundDrawables();
		// getCompoundDrawables returns left, top, right, bottom, so index 1 is the top drawable.
		if (drawables != null && drawables[1] != null) {
			if (drawables[1] instanceof AnimationDrawable) {
				loadingAnim = (AnimationDrawable) drawables[1];
			}
		}
		
		countView = (TextView) findViewById(R.id.tvCount);
		habitList = (PTRefreshListView) findViewById(R.id.listview);
		
		habitList.setOnPullEventListener(new HomeRefreshListener(this));
		habitList.setOnRefreshListener(new HomePullDownListener(this));
		habitList.setOnItemClickListener(new HomeItemClickListener(this));
		habitList.setOnLastItemVisibleListener(new HomePullUpListener(this));
		habitList.setOnClickMoreLis(new HomeLoadMoreClickListener(this));
		
		habitAdapter = new GroupHabitAdapter(this, habits);
		habitList.setAdapter(habitAdapter);
		// The first load starts here with a progress dialog, so onCreate needs only to call
		// initView.
		loadHabits(0, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 999) {
			// Request 20 with 999 clears noMoreData first, or loadHabits would skip the reload.
			if (requestCode == 20) {
				noMoreData = false;
				loadHabits(0, true);
			} else if (requestCode == 30) {
				if (data != null) {
					// A missing extra defaults to 0, which changes nothing. A value of -1 hides
					// the badge outright.
					int optionCount = data.getIntExtra("optionCount", 0);
					if (optionCount == -1) {
						badgeView.setVisibility(View.GONE);
					} else if (optionCount > 0) {
						int count = 0;
						// Example: a badge showing "5" with optionCount 2 becomes 3 and stays
						// visible, while optionCount 5 gives 0 and hides it. Text that does not
						// parse counts as 0, so any positive optionCount then hides the badge.
						try {
							count = Integer.valueOf(countView.getText().toString());
						} catch (Exception e) {
						}
						count -= optionCount;
						if (count > 0) {
							countView.setText(Integer.toString(count));
							badgeView.setVisibility(View.VISIBLE);
						} else {
							badgeView.setVisibility(View.GONE);
						}
					}	
				}
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		if (loadTask != null) {
			loadTask.cancelIfRunning();
			loadTask = null;
		}
		if (loadingAnim != null) {
			loadingAnim.stop();
			// Nulling the drawable means a later onLoadComplete cannot restart the animation.
			loadingAnim = null;
		}
		super.onBackPressed();
	}
	
	@Override
	protected void onDestroy() {
		if (loadTask != null) {
			loadTask.cancelIfRunning();
			loadTask = null;
		}
		super.onDestroy();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_home_page);
		initView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Object object = TempObjectHolder.takeObject(25);
		if (object != null) {
			if (object instanceof GroupHabit) {
				GroupHabit habit = (GroupHabit) object;
				// csFlag is reset before acting, so the same object handed back again has no
				// effect. 1 only redraws the list, and 2 removes the entry. The adapter is
				// notified only if remove found a matching element.
				int change = habit.csFlag;
				habit.csFlag = 0;
				if (change == 1) {
					if (habitAdapter != null)
						habitAdapter.notifyDataSetChanged();
				} else if (change == 2) {
					if (habits != null && habits.remove(habit)) {
						if (habitAdapter != null)
							habitAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}
	
}
