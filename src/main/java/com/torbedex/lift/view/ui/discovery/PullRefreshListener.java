/*
 * Handles pull-to-refresh by clearing noMoreData and reloading from the first page through
 * showDialog with a null last id.
 */
package com.torbedex.lift.view.ui.discovery;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnRefreshListener;

final class PullRefreshListener implements OnRefreshListener<ListView> {
    final SquareFragment fragment;

    PullRefreshListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.noMoreData = false;
        fragment.showDialog(null, false);
    }
}
