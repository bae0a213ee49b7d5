/*
 * When a pull from the start of the list begins, the list shows lastTime, which the search result
 * handler sets on success, as its last update time; other pull modes are ignored.
 */
package com.torbedex.lift.view.ui.activity;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnPullEventListener;
import com.torbedex.lift.view.widget.pulltorefresh.PullMode;

final class SearchPullDownListener implements OnPullEventListener<ListView> {
    final SearchForActivity activity;

    SearchPullDownListener(SearchForActivity searchForActivity) {
        this.activity = searchForActivity;
    }

    public final void onPullEvent(PullMode state) {
        if (state == PullMode.PULL_FROM_START) {
            this.activity.listView.setLastUpdateTime(this.activity.lastTime);
        }
    }
}
