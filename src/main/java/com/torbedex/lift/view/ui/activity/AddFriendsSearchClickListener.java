/*
 * Requests the next page of user search results on click, reusing the current search text. It acts
 * only once the adapter holds at least one result and noMoreData is false; a blank field shows a
 * prompt instead.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.model.bean.FollowInfo;

import java.util.ArrayList;

final class AddFriendsSearchClickListener
    implements android.view.View.OnClickListener
{

    final AddFriendsActivity activity;

    AddFriendsSearchClickListener(AddFriendsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
    	// Runs only while noMoreData is false and the adapter exists.
    	if(!activity.noMoreData && activity.adapter != null) {
            ArrayList<FollowInfo> listRes = activity.adapter.follows;
            if(listRes != null && listRes.size() != 0) {
                String keyword = activity.searchInput.getText().toString();

                if(keyword != null && keyword.trim().length() != 0)
                {
                    // The offset is the count already shown, so with 20 results loaded the next
                    // request starts at 20.
                    AddFriendsActivity.searchUser(activity, keyword, listRes.size(), false);
                }else if(keyword == null || keyword.trim().length() == 0) {
                	ToastUtils.showToast(activity, R.string.please_input_context);
                }
            }
        }
    }
}
