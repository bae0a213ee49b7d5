package com.torbedex.lift.view.ui.discovery;

import com.torbedex.lift.view.model.bean.SquareInfo;
import com.torbedex.lift.view.widget.pulltorefresh.OnLoadMoreListener;

import java.util.ArrayList;

final class LoadMoreListener implements OnLoadMoreListener {
    final SquareFragment fragment;

    LoadMoreListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        // Loads the next page only while noMoreData is false, and only when the last group holds
        // an item to page from.
        if (!fragment.noMoreData && fragment.adapter != null) {
            ArrayList<ArrayList<SquareInfo>> groups = fragment.adapter.groups;
            if (groups.size() != 0 && groups.get(groups.size() - 1).size() != 0) {
                fragment.showDialog(fragment.findLastGenId(groups), false);
            }
        }
    }
}
