/*
 * Routes clicks on the add-friends screen by view id. The follow button toggles following for the
 * row whose index is stored in its tag. The header buttons and the clear icon go back, clear the
 * search text or clear the input. Ids not listed are ignored.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.view.model.bean.FollowInfo;

import java.util.ArrayList;

final class AddFriendsClickListener implements View.OnClickListener {
    final AddFriendsActivity activity;

    AddFriendsClickListener(AddFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tvAdd:
            // When checkLogin returns false, the click is dropped with no request sent.
            if (!activity.checkLogin()) {
                return;
            }
            int index = (Integer) v.getTag(R.id.tvAdd);
            ArrayList<FollowInfo> followInfos = activity.adapter.follows;
            // The size check skips a stale tag, for example index 5 on a list that now holds 3
            // entries.
            if (followInfos != null && followInfos.size() > index) {
                FollowInfo followInfo = followInfos.get(index);
                int action;
                if (followInfo.isFollow()) {
                    //取消关注
                    action = 4;
                } else {
                    //添加关注
                    action = 1;
                }
                AddFriendsActivity.followUser(activity, followInfo, action);
            }
            break;
        case R.id.btnTopRightBtn:
            activity.searchInput.setText(null);
            activity.initGestureDetector();
            break;
        case R.id.ivTopLeftImg:
            activity.onBackPressed();
            break;
        case R.id.ivDel:
            //删除输入框内容
            activity.searchInput.setText(null);
            break;
        }
    }
}
