/*
 * On pull-to-refresh, asks the home fragment to reload albums and categories, each skipped if its
 * request is still running, and logs an analytics event.
 */
package com.torbedex.lift.view.ui.discovery;

import android.widget.ListView;

import com.torbedex.lift.view.widget.pulltorefresh.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

final class RefreshListener implements OnRefreshListener<ListView> {
    final HomeFragment fragment;

    RefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.loadAlbums();
        fragment.loadCategories();
        MobclickAgent.onEvent(fragment.activity, "Home-TheDrop-DownRefreshOperation");
    }
}
