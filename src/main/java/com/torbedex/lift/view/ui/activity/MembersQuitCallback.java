/*
 * Handles the reply to a quit-group request. On success it sets the habit's csFlag to 2 and
 * publishes the habit under TempObjectHolder key 25. It clears IsCollabra on the matching local
 * habit and leaves with result 999. Failures that were not cancelled show an error, and the
 * progress dialog is closed in every case.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Context;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ICommonIDRes;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.HabitManager;
import com.torbedex.lift.view.model.bean.HabitMyself;

import java.util.ArrayList;

final class MembersQuitCallback implements IRequestCallback
{
    final GroupMembersActivity activity;

    MembersQuitCallback(GroupMembersActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void OnCompleteData(String url, CallbackStatus status, BaseResponse2 response)
    {
        ICommonIDRes res = (ICommonIDRes)response;
        if(status == CallbackStatus.COMPLETED && res.isSuccess())
        {
            activity.habit.csFlag = 2;
            TempObjectHolder.putObject(25, activity.habit);
            HabitManager habitManager = HabitManager.getInstance();
            Context applicationContext = activity.getApplicationContext();
            String detailId = activity.habit.DetailId;
            // mark the local habit as no longer collaborative
            synchronized(habitManager.lock)
            {
                ArrayList<HabitMyself> habits = habitManager.getHabitList(applicationContext);
                if(habits != null && detailId != null)
                {
                    int size = habits.size();
                    for(int i = 0; i < size; i++)
                    {
                        HabitMyself habit = habits.get(i);
                        // Matches the local habit whose Id equals the group habit's DetailId. Only
                        // the first match is changed, and a null list or DetailId skips the
                        // search.
                        if(detailId.equals(habit.Id))
                        {
                            habit.IsCollabra = 0;
                            habitManager.dirty = true;
                            break;
                        }
                    }
                }
            }
            activity.setResult(999);
            activity.onBackPressed();
        } else
        if(status != CallbackStatus.CANCEL)
        {
            activity.showResponseError(res);
        }
        activity.dismissDialog();
    }
}
