/*
 * Shows six share options that pop in with bounce animations, for a ShareBuilderInfo taken from
 * TempObjectHolder under key 43. Without that object the screen closes before any view is bound.
 * Every click, on the back icon or on an option, goes to one ShareClickListener. A global layout
 * listener on the grid is attached once the views exist. The ShareHandler is created after the
 * views, receives intents from onNewIntent, and is released on back. onResponse turns the share
 * result code into a toast.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;

import com.torbedex.lift.R;
import com.torbedex.lift.share.ShareHandler;
import com.torbedex.lift.utils.ActivityTransitions;
import com.torbedex.lift.utils.AppConstants;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.model.bean.ShareBuilderInfo;
import com.torbedex.lift.view.ui.BaseActivity;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.view.ViewHelper;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

public class ShareNewActivity extends BaseActivity implements IWeiboHandler.Response {

    GridLayout gridLayout;
    private View optionView1, optionView2, optionView3, optionView4, optionView5, optionView6;

    ShareBuilderInfo shareInfo;
    ShareHandler shareHandler;

    /**
     * One listener instance, given this activity, serves the back icon and all six option views.
     */
    private View.OnClickListener clickListener = new ShareClickListener(this);

    /**
     * Sets the same 0.3 scale the bounce starts from, so a view never shows at full size before
     * its animation begins.
     */
    private void shrinkView(View targetView) {
        ViewHelper.setScaleX(targetView, 0.3f);
        ViewHelper.setScaleY(targetView, 0.3f);
    }

    /**
     * Scales both axes from 0.3 up past full size to 1.2, then settles at 1.0, giving an overshoot
     * over the given duration.
     */
    private void animateBounce(View targetView, int duration) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.3f, 1.2f, 1.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.3f, 1.2f, 1.0f);
        ObjectAnimator bounceAnim = ObjectAnimator.ofPropertyValuesHolder(targetView, scaleX, scaleY);
        bounceAnim.setDuration(duration);
        bounceAnim.start();
    }

    /**
     * The order matters: views are shrunk before they are made visible, so none flashes at full
     * size. All six animations start together but run 500 to 1300 ms, so later options settle
     * later and the grid appears staggered.
     */
    final void revealOptions() {
        shrinkView(optionView1);
        shrinkView(optionView2);
        shrinkView(optionView3);
        shrinkView(optionView4);
        shrinkView(optionView5);
        shrinkView(optionView6);

        optionView1.setVisibility(View.VISIBLE);
        optionView2.setVisibility(View.VISIBLE);
        optionView3.setVisibility(View.VISIBLE);
        optionView4.setVisibility(View.VISIBLE);
        optionView5.setVisibility(View.VISIBLE);
        optionView6.setVisibility(View.VISIBLE);

        animateBounce(optionView1, 500);
        animateBounce(optionView2, 600);
        animateBounce(optionView3, 750);
        animateBounce(optionView4, 900);
        animateBounce(optionView5, 1150);
        animateBounce(optionView6, 1300);
    }

    private void initShareHandler() {
        shareHandler = new ShareHandler(this);
    }

    @Override
    protected void initView() {
        findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);

        optionView1 = findViewById(R.id.view_1);
        optionView1.setOnClickListener(clickListener);
        optionView2 = findViewById(R.id.view_2);
        optionView2.setOnClickListener(clickListener);
        optionView3 = findViewById(R.id.view_3);
        optionView3.setOnClickListener(clickListener);
        optionView4 = findViewById(R.id.view_4);
        optionView4.setOnClickListener(clickListener);
        optionView5 = findViewById(R.id.view_5);
        optionView5.setOnClickListener(clickListener);
        optionView6 = findViewById(R.id.view_6);
        optionView6.setOnClickListener(clickListener);

        gridLayout = (GridLayout) findViewById(R.id.gridLayout);
        // The listener is given this activity and fires after a layout pass of the grid.
        gridLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ShareLayoutListener(this));
    }

    @Override
    public void onBackPressed() {
        // shareHandler is still null when onCreate closed early for a missing ShareBuilderInfo.
        if (shareHandler != null) {
            shareHandler.release();
        }

        finish();
        ActivityTransitions.exitTransition(this, (byte) 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_new);

        // The instanceof check means any other kind of object stored under this key is ignored,
        // the same as a missing one.
        Object cargo = TempObjectHolder.takeObject(43);
        if (cargo != null && (cargo instanceof ShareBuilderInfo)) {
            shareInfo = (ShareBuilderInfo) cargo;
        }
        // Returning here skips initView and initShareHandler, so on this path the view fields and
        // shareHandler stay null.
        if (shareInfo == null) {
            onBackPressed();
            return;
        }

        initView();
        initShareHandler();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (shareHandler != null) {
            shareHandler.handleIntent(intent);
        }
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Code 0 shows the success toast and calls AppConstants.record(6). Code 2 shows the
        // failure toast. Any other code shows nothing.
        switch (baseResponse.errCode) {
            case 0:
                ToastUtils.showToast(this, R.string.share_success);
                AppConstants.record(6);
                break;
            case 2:
                ToastUtils.showToast(this, R.string.share_fail);
                break;
            default:
                break;
        }
    }
}
