/*
 * Handles clicks on the habit results screen. Back and share clicks log an analytics event first.
 * Share copies the habit's name, continuous-check count and amount into a ShareContent, stores it
 * in TempObjectHolder under key 40 and opens ShareActivity. The two tab views select the first or
 * the second entry of tabTitles.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;
import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.utils.ActivityTransitions;
import com.torbedex.lift.view.model.bean.ShareContent;
import com.torbedex.lift.view.ui.BaseFragmentActivity;
import com.umeng.analytics.MobclickAgent;

final class RecordLiftClickListener implements View.OnClickListener {
    final RecordLiftActivity activity;

    RecordLiftClickListener(RecordLiftActivity recordLiftActivity) {
        this.activity = recordLiftActivity;
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivTopLeftImg:
                MobclickAgent.onEvent(this.activity, "HabitResults-ClickReturn");
                this.activity.onBackPressed();
                return;
            case R.id.ivTopRightImg:
                MobclickAgent.onEvent(this.activity, "HabitResults-ClickShare");
                ShareContent shareContent = new ShareContent();
                shareContent.Name = this.activity.habit.Name;
                shareContent.ContinuousCheck = this.activity.habit.ContinuousCheck;
                shareContent.Amount = this.activity.habit.Amount;
                // The Intent carries no extras; the share data goes only through key 40 of
                // TempObjectHolder.
                TempObjectHolder.putObject(40, shareContent);
                BaseFragmentActivity baseActivity = this.activity;
                Intent intent = new Intent();
                intent.setClass(baseActivity, ShareActivity.class);
                baseActivity.startActivity(intent);
                // dismissDialog runs after startActivity is called, and
                // ActivityTransitions.enterTransition is then applied with the value 3.
                baseActivity.dismissDialog();
                ActivityTransitions.enterTransition(baseActivity, (byte) 3);
                return;
            case R.id.view_1:
                // tabTitles needs at least two entries, because view_2 reads index 1.
                this.activity.selectTab(this.activity.tabTitles[0]);
                return;
            case R.id.view_2:
                this.activity.selectTab(this.activity.tabTitles[1]);
                return;
            default:
                return;
        }
    }
}
