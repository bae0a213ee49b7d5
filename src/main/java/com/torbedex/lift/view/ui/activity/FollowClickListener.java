/*
 * Click listener shared by the follow screen's back image and each row's add control.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.view.model.bean.FollowInfo;

final class FollowClickListener implements View.OnClickListener {
    final FollowActivity activity;
    FollowClickListener(FollowActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
        case R.id.ivTopLeftImg:
            activity.onBackPressed();
            break;
        case R.id.tvAdd:
            // The relation change is requested only when checkLogin returns true.
            if (activity.checkLogin()) {
                Object tag = v.getTag(R.id.tvAdd);
                // Rows store their position under tag key R.id.tvAdd. Positions at or past the
                // list size are skipped.
                int position = (Integer) tag;
                if (activity.follows.size() > position) {
                    FollowInfo followInfo = activity.follows.get(position);
                    // Sends 4 for a user who is already followed and 1 otherwise.
                    // FollowRelationCallback maps these to Relation 0 and 1.
                    int requestType =  followInfo.isFollow() ? 4 : 1;
                    FollowActivity.requestRelationChange(activity, followInfo, requestType);
                }
            }
            break;
        }
    }
}
