/*
 * Collects a new group's name, target, plan length, slogan and icon, and checks them in a fixed
 * order. It packs them into a GroupCreateParm, puts that into TempObjectHolder slot 20 and starts
 * GroupInviteFriendActivity for request 20. createParm is saved to and restored from the instance
 * state bundle, and initGestureDetector writes it back into the views. A 999 result for request 21
 * fills the target, one for request 26 fills the plan length, and one for request 20 closes this
 * screen with 999 as well.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.model.bean.GroupCreateParm;
import com.torbedex.lift.view.model.bean.HabitObj;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.widget.ResentGridView;

import java.io.Serializable;

public class GroupCreateActivity extends BaseActivity {
	
	GroupCreateParm createParm;

	/**
	 * -1 means no icon has been picked yet, and checkAndCreate stops with a toast while it stays
	 * -1.
	 */
	int selectedIcon = -1;
	
	TextView habitTargetView;
	TextView planCountView;
	EditText groupNameInput;
	EditText sloganInput;
	private ResentGridView iconGrid;
	GroupCreateIconAdapter iconAdapter;
	
	/**
	 * Set only from a request-21 result that carries a HabitObj, and used only if the target text
	 * still matches its Name.
	 */
	HabitObj selectedHabit;
	
	private View.OnClickListener clickListener = new GroupCreateClickListener(this);
	
	// Validates the form, stores the parameters and moves on to inviting friends
	static void checkAndCreate(GroupCreateActivity activity) {
		String groupName = activity.groupNameInput.getText().toString();
		if (groupName.length() == 0) {
			ToastUtils.showToast(activity, "请输入小组名称");
		} else {
			String target = activity.habitTargetView.getText().toString();
			if (target.length() == 0) {
				ToastUtils.showToast(activity, "请输入目标内容");
			} else {
				String planCount = activity.planCountView.getText().toString();
				// An empty count and a count of "0" are both treated as no plan chosen. The checks
				// run name, target, plan, then icon, and the first failure shows its toast and
				// stops.
				if (planCount.length() != 0 && Integer.valueOf(planCount).intValue() != 0) {
					if (activity.selectedIcon == -1) {
						ToastUtils.showToast(activity, "请选择小组图标");
					} else {
						activity.createParm = new GroupCreateParm();
						// Example: choosing habit "Run" and then editing the target to "Run 5k"
						// leaves groupTergetId unset, so only the typed text is sent.
						if (activity.selectedHabit != null && activity.selectedHabit.Name.equals(target)) {
							activity.createParm.groupTergetId = activity.selectedHabit.Id;
						}
						activity.createParm.groupTerget = target;
						activity.createParm.groupName = groupName;
						activity.createParm.planDay = Integer.valueOf(planCount);
						activity.createParm.slogan = activity.sloganInput.getText().toString();
						activity.createParm.index = activity.selectedIcon;
						// GroupInviteFriendActivity takes slot 20 in its onCreate, and request
						// code 20 routes its result back to onActivityResult here.
						TempObjectHolder.putObject(20, activity.createParm);
						activity.openActivityForResult(GroupInviteFriendActivity.class, 20, (byte) 2);
					}
				} else {
					ToastUtils.showToast(activity, "请选择习惯计划");
				}
			}
		}
	}
	
	private void initGestureDetector() {
		if (createParm != null) {
			groupNameInput.setText(createParm.groupName);
			habitTargetView.setText(createParm.groupTerget);
			// A stored planDay of 0 is replaced with 7 in createParm itself before it is shown.
			if (createParm.planDay == 0) createParm.planDay = 7;
			planCountView.setText(Integer.toString(createParm.planDay));
			sloganInput.setText(createParm.slogan);
			// Restoring the index lets checkAndCreate pass the icon check without a new pick.
			selectedIcon = createParm.index;
		}

	}
	
	@Override
	protected final void initView() {
		((TextView) findViewById(R.id.tvTopTitle)).setText("创建小组");
		Button actionButton = (Button) findViewById(R.id.btnTopRightBtn);
		actionButton.setText(R.string.next);
		actionButton.setOnClickListener(clickListener);
		findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
		findViewById(R.id.linearLayout1).setOnClickListener(clickListener);

		habitTargetView = (TextView) findViewById(R.id.tvHabitTarget);
		habitTargetView.setOnClickListener(clickListener);
		
		groupNameInput = (EditText) findViewById(R.id.etGroupName);
		sloganInput = (EditText) findViewById(R.id.etGroupSlogan);

		planCountView = (TextView) findViewById(R.id.tvCount);
		
		iconGrid = (ResentGridView) findViewById(R.id.gridView);
		iconGrid.setOnItemClickListener(new GroupCreateItemClickListener(this));
		iconAdapter = new GroupCreateIconAdapter(this, (byte) 0);
		iconGrid.setAdapter(iconAdapter);

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 999 is acted on, and any other result leaves the form as it is.
		if (resultCode == 999) {
			if (requestCode == 21) {
				if (data != null) {
					Serializable registObject = data.getSerializableExtra("HabitObj");
					if (registObject != null && registObject instanceof HabitObj) {
						selectedHabit = (HabitObj) registObject;
						habitTargetView.setText(selectedHabit.Name);
					}
				}
			} else if (requestCode == 20) {
				// Passes the 999 on to the screen that started this one and then closes.
				setResult(999);
				onBackPressed();
			} else if (requestCode == 26) {
				if (data != null) {
					// -1 stands for a missing extra, and in that case the shown count is kept.
					int cycle = data.getIntExtra("Cycle", -1);
					if (cycle != -1) {
						planCountView.setText(Integer.toString(cycle));
					}	
				}
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_create);
		initView();
		// initView must run first because initGestureDetector writes into the views it looks up.
		// At this point createParm is still null, so the form starts blank.
		initGestureDetector();
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			// onRestoreInstanceState runs after onCreate, so the views already exist when
			// initGestureDetector refills them.
			createParm = (GroupCreateParm) savedInstanceState.getParcelable("GroupCreateParm");
			initGestureDetector();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// createParm is only built once checkAndCreate passes, so a form that was never submitted
		// stores nothing here.
		if (outState != null && createParm != null) {
			outState.putParcelable("GroupCreateParm", createParm);
		}
	}

}
