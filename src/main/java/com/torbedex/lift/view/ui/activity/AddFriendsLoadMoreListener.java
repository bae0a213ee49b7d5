/*
 * Handles a pull-to-load-more gesture on the friend search list by asking for the next page of
 * search results, using the number of results already shown as the offset. It does nothing once
 * the activity has set noMoreData, or when the adapter, its list or the search text is missing or
 * empty.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.view.model.bean.FollowInfo;
import com.torbedex.lift.view.widget.pulltorefresh.OnLoadMoreListener;

import java.util.ArrayList;

/**
 * 添加好友，pull to load more 实现类
 */
final class AddFriendsLoadMoreListener implements OnLoadMoreListener {

    final AddFriendsActivity activity;

    AddFriendsLoadMoreListener(AddFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if (!activity.noMoreData) {
            if (activity.adapter != null) {
                ArrayList<FollowInfo> friends = activity.adapter.follows;
                if (friends != null && friends.size() != 0) {
                    String searchWord = activity.searchInput.getText().toString();
                    if (searchWord != null && searchWord.trim().length() != 0) {
                        // The offset is the number of rows already loaded. For example, 20 shown
                        // rows ask for results starting at 20. The false argument is passed to
                        // searchUser as it is.
                        int offset = friends.size();
                        AddFriendsActivity.searchUser(activity, searchWord, offset, false);
                    }
                }
            }
        }
    }
}
