/*
 * When a pull starts from the top of the list, shows the time of the last successful load, taken
 * from lastUpdateTicks as set by SquareDataCallback.
 */
package com.torbedex.lift.view.ui.discovery;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnPullEventListener;
import com.torbedex.lift.view.widget.pulltorefresh.PullMode;

final class PullDownRefreshListener implements OnPullEventListener<ListView> {
    final SquareFragment fragment;

    PullDownRefreshListener(SquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPullEvent(PullMode mode) {
        if (mode == PullMode.PULL_FROM_START) {
            fragment.listView.setLastUpdateTime(fragment.lastUpdateTicks);
        }
    }
}
