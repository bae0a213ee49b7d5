/*
 * Opens the search screen from the home page's input field with transition type 0 through the
 * fragment's launch helper, and logs the tap as an analytics event.
 */
package com.torbedex.lift.view.ui.discovery;

import android.view.View;

import com.torbedex.lift.view.ui.activity.SearchForActivity;
import com.umeng.analytics.MobclickAgent;

final class SearchClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    SearchClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.openActivityWithAnim(SearchForActivity.class, (byte) 0);
        MobclickAgent.onEvent(fragment.activity, "Home-ClickOnTheSearchBox");
    }
}
