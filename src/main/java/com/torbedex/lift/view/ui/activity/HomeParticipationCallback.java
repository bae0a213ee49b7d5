/*
 * Applies the result of a habit-list request to GroupHomePageActivity's shared state. A successful
 * reply stamps lastLoadTime on the pull-to-refresh list. When page is 0 it also replaces the list
 * and updates the notice badge. It then appends the returned habits, sets noMoreData and refreshes
 * the adapter. Whatever the status, it finally clears the load task, closes the dialog and signals
 * load completion.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IGroupParticipationRes;

final class HomeParticipationCallback
    implements IRequestCallback
{

    /**
     * When this is 0, the existing list is replaced instead of extended.
     */
    private final int page;
    final GroupHomePageActivity activity;

    HomeParticipationCallback(GroupHomePageActivity activity, int page)
    {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void OnCompleteData(String url, CallbackStatus status, BaseResponse2 response)
    {
        IGroupParticipationRes res = (IGroupParticipationRes)response;
        if(status == CallbackStatus.COMPLETED && res.isSuccess()) {
            activity.lastLoadTime = System.currentTimeMillis();
            activity.habitList.setLastUpdateTime(activity.lastLoadTime);
            if(res.Value != null)
            {
                if(page == 0)
                {
                    activity.habits.clear();
                    // A zero or negative count hides the badge.
                    if(res.Value.NoticeCnt > 0)
                    {
                        activity.countView.setText(Integer.toString(res.Value.NoticeCnt));
                        activity.badgeView.setVisibility(View.VISIBLE);
                    } else
                    {
                        activity.badgeView.setVisibility(View.GONE);
                    }
                }
                boolean lastPage;
                if(res.Value.CollabraHabits != null)
                {
                    // For example, a page of 15 habits keeps noMoreData false, while a page of 7
                    // sets it true and stops paging.
                    activity.habits.addAll(res.Value.CollabraHabits);
                    // a short page means there is nothing more to load
                    if(res.Value.CollabraHabits.size() >= 15)
                        lastPage = false;
                    else
                        lastPage = true;
                    activity.noMoreData = lastPage;
                } else
                {
                    activity.noMoreData = true;
                }
            } else
            {
                // A reply with no Value also ends paging.
                activity.noMoreData = true;
            }
            if(activity.habitAdapter != null)
            {
                activity.habitAdapter.notifyDataSetChanged();
            }
        }
        // Unlike the success-only block above, these three calls run for failed and cancelled
        // requests too, so the dialog is always closed.
        GroupHomePageActivity.clearLoadTask(activity);
        activity.dismissDialog();
        GroupHomePageActivity.onLoadComplete(activity);
    }
}
