/*
 * Handles the personal screen's header buttons by view id. Settings and the message icon open
 * their screens, register opens with an animation, and login is handled by the fragment's
 * checkLogin. Settings, register and login each log an analytics event; the message icon does not,
 * and other ids do nothing.
 */
package com.torbedex.lift.view.ui.discovery;

import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.view.ui.activity.RegisterActivity;
import com.torbedex.lift.view.ui.activity.SettingActivity;
import com.torbedex.lift.view.ui.activity.UserMessageFActivity;
import com.umeng.analytics.MobclickAgent;

final class PersonalClickListener implements View.OnClickListener {
    final PersonalFragment fragment;

    PersonalClickListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
        case R.id.ivSet:// 设置
            this.fragment.openActivity(SettingActivity.class);
            MobclickAgent.onEvent(this.fragment.activity,
                    "PersonalCenter-ClickSettings");
            break;
        case R.id.tvRegister:// 注册
            this.fragment
                    .openActivityWithAnim(RegisterActivity.class,
                            (byte) 3);
            MobclickAgent.onEvent(this.fragment.activity,
                    "PersonalCenter-ClickOnTheRegister");
            break;
        case R.id.tvLogin:// 登陆
            // The login event is logged whatever checkLogin does.
            this.fragment.checkLogin();
            MobclickAgent.onEvent(this.fragment.activity,
                    "PersonalCenter-ClickLogin");
            break;
        case R.id.ivMsg:
        	this.fragment.openActivity(UserMessageFActivity.class);
            break;
        }

    }

}
