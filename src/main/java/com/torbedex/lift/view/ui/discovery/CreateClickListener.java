/*
 * Opens CreateLiftActivity from the home page's add button with the default transition, then logs
 * the tap as a Umeng event.
 */
package com.torbedex.lift.view.ui.discovery;

import android.view.View;

import com.torbedex.lift.view.ui.activity.CreateLiftActivity;
import com.umeng.analytics.MobclickAgent;

final class CreateClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    CreateClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.openActivity(CreateLiftActivity.class);
        MobclickAgent.onEvent(fragment.activity, "Home-ClickOnTheCreate");
    }
}
