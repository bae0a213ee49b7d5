/*
 * Lists the alarms stored for one habit, named by the DetailId extra; onCreate finishes at once
 * when that extra is missing. The adapter is filled from AlarmStore, allows one swiped-open row at
 * a time, and reports changes to a listener that holds this activity. Results with code 999 arrive
 * in onActivityResult: request 41 replaces the row at pendingPosition, and request 42 inserts a
 * new alarm. Each path writes AlarmStore, and new and removed alarms also update the habit's alarm
 * flag in HabitMapper.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daimajia.swipe.util.Attributes;
import com.torbedex.lift.R;
import com.torbedex.lift.alarm.AlarmStore;
import com.torbedex.lift.utils.ActivityTransitions;
import com.torbedex.lift.utils.alarm.Alarm;
import com.torbedex.lift.view.adapter.AlarmAdapter;
import com.torbedex.lift.view.adapter.decoration.DividerDecoration;
import com.torbedex.lift.view.model.HabitMapper;
import com.torbedex.lift.view.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

// alarms listing
public class AlertNewActivity extends BaseActivity {
	String detailId, detailName;
	private RecyclerView recyclerView;
	AlarmAdapter adapter;
	/**
	 * Row being edited; -1 means none, and an edit result is then ignored. It goes back to -1
	 * after each handled edit.
	 */
	int pendingPosition;

	/**
	 * Deletes the stored alarm, then sets the habit's alarm flag to 1 if Alarm.hasEnabled finds an
	 * enabled alarm among the adapter's other items, or 0 otherwise.
	 */
	final void removeAlarm(int position) {
		if (adapter != null) {
			Alarm alarm = adapter.getItem(position);
			if (alarm != null) {
				AlarmStore.removeAlarm(this.getApplicationContext(), alarm.alarmId);
				// The copy lets the enabled check leave out the removed alarm without touching the
				// adapter's own list.
				List<Alarm> others = new ArrayList<Alarm>(adapter.getItems());
				others.remove(alarm);
				HabitMapper.getInstance().updateHabitAlarm(this.getApplicationContext(), detailId, Alarm.hasEnabled(others) ? 1 : 0);
			}
		}
	}

	@Override
	public void initViews() {
		((TextView) findViewById(R.id.tvTopTitle)).setText(detailName + "-" + 
				getString(R.string.clock));
		findViewById(R.id.ivTopLeftImg).setOnClickListener(backClickListener);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addItemDecoration(new DividerDecoration(
				R.color.twoColor));

		adapter = new AlarmAdapter(AlarmStore.loadAlarms(
				this.getApplicationContext(), detailId));
		adapter.setMode(Attributes.Mode.Single);
		// RecyclerView throws if stable ids change after observers are registered, so this must
		// stay before setAdapter.
		adapter.setHasStableIds(true);
		adapter.setOnAlarmChangeListener(new AlarmChangeListener(this));
		recyclerView.setAdapter(adapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (adapter != null) {
			if (resultCode == 999
					&& requestCode == 41) {
				if (pendingPosition != -1) {
					// data is read without a null check, so this branch relies on the result
					// carrying an Intent.
					Alarm alarm = data.getParcelableExtra("Alarm");
					if (alarm != null) {
						adapter.updateItem(pendingPosition, alarm);
						AlarmStore.saveAlarm(this.getApplicationContext(),
								alarm);
					}
					pendingPosition = -1;
				}
			} else if (resultCode == 999
					&& requestCode == 42) {
				Alarm alarm = data.getParcelableExtra("Alarm");
				if (alarm != null) {
					// The id from insertAlarm is stored on the alarm before it enters the adapter,
					// so a later removeAlarm hands AlarmStore that id.
					alarm.alarmId = AlarmStore.insertAlarm(
							this.getApplicationContext(), alarm);
					adapter.addItem(alarm);
					// A new alarm always sets the flag to 1, using the alarm's own habitId.
					HabitMapper.getInstance().updateHabitAlarm(
							this.getApplicationContext(), alarm.habitId, 1);
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		hideLoading();
		// Result 999 is always reported before finishing, so the caller can refresh.
		setResult(999);
		finish();
		ActivityTransitions.applyTransition(this, (byte) 102);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		initWindow();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alert_content);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			detailId = bundle.getString("DetailId");
			detailName = bundle.getString("DetailName");
		}

		if (detailId == null) {
			finish();
			return;
		}
		initViews();
	}
	private View.OnClickListener backClickListener = new BackClickListener(this);

}
