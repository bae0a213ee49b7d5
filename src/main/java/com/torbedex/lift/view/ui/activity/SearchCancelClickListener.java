/*
 * Leaves the search screen, then logs the cancel analytics event against the same activity after
 * onBackPressed returns.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class SearchCancelClickListener implements View.OnClickListener {
    final SearchForActivity activity;

    SearchCancelClickListener(SearchForActivity searchForActivity) {
        this.activity = searchForActivity;
    }

    public final void onClick(View view) {
        this.activity.onBackPressed();
        MobclickAgent.onEvent(this.activity, "Home-SearchBox-ClickCancel");
    }
}
