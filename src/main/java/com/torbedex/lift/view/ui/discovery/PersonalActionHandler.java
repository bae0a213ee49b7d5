/*
 * Routes taps coming from the personal screen's adapter. The avatar opens the user's photo in an
 * image viewer when logged in, and shows a not-logged-in toast otherwise. A habit row opens
 * RecordLiftActivity with the habit passed as a Serializable. Sections 0 to 2 open FollowActivity
 * with Action 0 or 1, or MsgRecordActivity with the user's id. A menu choice switches the fragment
 * between records (mode 0) and the user's own habits (mode 1).
 */
package com.torbedex.lift.view.ui.discovery;

import android.os.Bundle;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.HabitMyself;
import com.torbedex.lift.view.ui.activity.FollowActivity;
import com.torbedex.lift.view.ui.activity.MsgRecordActivity;
import com.torbedex.lift.view.ui.activity.RecordLiftActivity;
import com.torbedex.lift.view.ui.activity.TouchImageViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

final class PersonalActionHandler implements
        com.torbedex.lift.view.adapter.PersonalActionListener {
    final PersonalFragment fragment;

    PersonalActionHandler(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAvatarClicked() {
        MobclickAgent.onEvent(this.fragment.activity,
                "PersonalCenter-ClickOnThePicture");

        if (!UserSession.getInstance().isLoggedIn()) {
            ToastUtils.showToast(this.fragment.activity, R.string.not_login);
        } else {
            String photo = UserSession.getInstance().getPhoto();
            Bundle bundle = new Bundle();
            bundle.putString("image_url", photo);
            this.fragment.openActivityWithBundle(
                    TouchImageViewActivity.class, bundle);
        }
    }

    @Override
    public final void onHabitClicked(int position) {
        // A missing adapter or list, or a position outside the list, is ignored rather than
        // causing an error.
        if (this.fragment.adapter != null && this.fragment.myHabits != null
                && position >= 0 && position < this.fragment.myHabits.size()) {

            HabitMyself habit = this.fragment.myHabits.get(position);

            Bundle bundle = new Bundle();
            bundle.putSerializable("HabitMyself", (Serializable) habit);

            this.fragment.openActivityWithBundle(RecordLiftActivity.class,
                    bundle);
        }
    }

    @Override
    public final void onSectionClicked(int position) {
        Bundle bundle;

        // Positions other than 0, 1 and 2 open nothing.
        switch (position) {
        case 0:// 关注
            bundle = new Bundle();
            bundle.putInt("Action", 0);
            this.fragment.openActivityWithBundleAnim(
                    FollowActivity.class, bundle);
            break;
        case 1:// 粉丝
            bundle = new Bundle();
            bundle.putInt("Action", 1);
            this.fragment.openActivityWithBundleAnim(
                    FollowActivity.class, bundle);
            break;
        case 2:// 留言
            bundle = new Bundle();
            bundle.putString("UserId", UserSession.getInstance()
                    .getUserId());
            this.fragment.openActivityWithBundleAnim(
                    MsgRecordActivity.class, bundle);
            break;
        }

    }

    @Override
    public final void onMenuClicked(int id) {
        // Choosing the current mode again returns early, so repeated taps do not reload data or
        // reset the adapter.
        if (id == this.fragment.mode)
            return;

        this.fragment.mode = id;

        // loadIfNeeded reads mode, so it must run after the assignment. An id other than 0 or 1
        // still becomes the mode but leaves the adapter's list unchanged.
        this.fragment.loadIfNeeded();

        if (this.fragment.mode == 1) {
            this.fragment.adapter.setMyselfList(this.fragment.myHabits);
        } else if (this.fragment.mode == 0) {
            this.fragment.adapter.setRecords(this.fragment.records, true);
        }

        // Footer and login views are refreshed for every mode change, including modes that did not
        // change the adapter.
        this.fragment.updateListState();
        this.fragment.updateLoginState();
    }

}
