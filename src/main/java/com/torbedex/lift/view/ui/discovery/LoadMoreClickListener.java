package com.torbedex.lift.view.ui.discovery;

import android.view.View;

import com.torbedex.lift.view.model.bean.SquareInfo;

import java.util.ArrayList;

final class LoadMoreClickListener implements View.OnClickListener {
    final SquareFragment fragment;

    LoadMoreClickListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Same rule as the scroll-triggered load-more: only while noMoreData is false and the
        // last group is non-empty.
        if (!fragment.noMoreData && fragment.adapter != null) {
            ArrayList<ArrayList<SquareInfo>> groups = fragment.adapter.groups;
            if (groups.size() != 0 && groups.get(groups.size() - 1).size() != 0) {
                fragment.showDialog(fragment.findLastGenId(groups), false);
            }
        }
    }
}
