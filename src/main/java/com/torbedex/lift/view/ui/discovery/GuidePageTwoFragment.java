/*
 * Shows the second guide page, which slides an icon horizontally in a repeating animation while
 * the page is selected. onPageSelected with index 1 cancels any running animator and starts a new
 * one. onPause cancels and clears it, and onResume registers with GuideV2Activity again and
 * replays the slide when this page is current.
 */
package com.torbedex.lift.view.ui.discovery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.torbedex.lift.R;
import com.torbedex.lift.view.ui.BaseFragment;
import com.torbedex.lift.view.ui.activity.GuideV2Activity;
import com.torbedex.lift.view.ui.activity.GuidePageSelectedListener;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public class GuidePageTwoFragment extends BaseFragment implements GuidePageSelectedListener {
    private ObjectAnimator animator;
    private ImageView icon;
    private GuideV2Activity activity;

    @Override
    public final View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.guide_v2_2, null);
        icon = (ImageView) view.findViewById(R.id.ivIcon);
        return view;
    }

    @Override
    public final void onPageSelected(int position) {
        if (position == 1) {
            // Cancelling the previous animator keeps two animators from driving the same icon
            // after repeated selections.
            if (animator != null) {
                animator.cancel();
            }
            // The icon is placed at the start of the slide. Setting translationY to its height
            // shifts it down by its own height, and this stays fixed because only translationX is
            // animated.
            ViewHelper.setTranslationX(icon, -30);
            ViewHelper.setTranslationY(icon, icon.getHeight());
            animator = ObjectAnimator.ofFloat(icon, "translationX", -30, 160).setDuration(1600);
            // With 300 repeats after the first run, the 1600 ms slide plays 301 times, about eight
            // minutes, unless onPause or a new selection cancels it.
            animator.setRepeatCount(300);
            animator.setStartDelay(100);
            animator.start();
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        activity = (GuideV2Activity) hostActivity;
        activity.addListener(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        activity.removeListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Page callbacks removed in onPause come back (removing first keeps one entry after the
        // add in onActivityCreated), and the slide cancelled there plays again on this page.
        activity.removeListener(this);
        activity.addListener(this);
        if (activity.isCurrentPage(1)) {
            onPageSelected(1);
        }
    }
}
