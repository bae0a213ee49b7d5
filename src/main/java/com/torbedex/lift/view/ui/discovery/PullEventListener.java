/*
 * When the list is pulled from its start, this updates the header's last-update time to the last
 * successful category load; other pull directions are ignored.
 */
package com.torbedex.lift.view.ui.discovery;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnPullEventListener;
import com.torbedex.lift.view.widget.pulltorefresh.PullMode;

final class PullEventListener implements OnPullEventListener<ListView> {
    final HomeFragment fragment;

    PullEventListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPullEvent(PullMode state) {
        if (state == PullMode.PULL_FROM_START) {
            fragment.listView.setLastUpdateTime(fragment.lastRefreshTime);
        }
    }
}
