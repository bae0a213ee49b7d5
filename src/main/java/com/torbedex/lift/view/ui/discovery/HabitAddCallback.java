/*
 * Handles the server's reply to the status-4 request that ParticipationFragment.quitHabit sends. A
 * completed, successful reply sets AppState.initialized, deletes the habit's stored alarms and
 * broadcasts "global_save_data". Any other outcome adds the habit to the fragment's list.
 */
package com.torbedex.lift.view.ui.discovery;

import android.content.Intent;

import com.torbedex.lift.AppState;
import com.torbedex.lift.alarm.AlarmStore;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IHabitAddedRes;
import com.torbedex.lift.view.model.bean.HabitMyself;

import java.util.Collections;

final class HabitAddCallback implements IRequestCallback
{
	final ParticipationFragment owner;
    private final HabitMyself habit;

    HabitAddCallback(ParticipationFragment owner, HabitMyself habit) {
        this.owner = owner;
        this.habit = habit;
    }

	@Override
	public final void OnCompleteData(String url, CallbackStatus state, BaseResponse2 response)
	{
        IHabitAddedRes res = (IHabitAddedRes) response;
		if (state == CallbackStatus.COMPLETED && res.isSuccess())
		{
			AppState.initialized = true;
			AlarmStore.getInstance().deleteAlarmsForHabit( owner.activity.getApplicationContext() ,  habit.Id);
			owner.activity.sendBroadcast( new Intent("global_save_data") );
		}
		else
		{
			// The list is re-sorted with the shared comparator so the habit takes its ranked
			// place, then the adapter and the empty-list hint are refreshed.
			owner.habits.add(habit);
			Collections.sort(owner.habits,owner.sortComparator);
			owner.refreshAdapter();
			owner.updateRemindView();
		}
	}
}
