/*
 * Shows the third guide page, which spins two views once the page is both laid out and current.
 * Two paths call startRotation. The pager's page-selected callback is one. LayoutReadyListener is
 * the other, after the first global layout sets layoutReady. Because startRotation runs only when
 * both conditions hold, whichever comes last starts the animation. Registration with
 * GuideV2Activity follows onActivityCreated, onPause and onResume.
 */
package com.torbedex.lift.view.ui.discovery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.view.ui.BaseFragment;
import com.torbedex.lift.view.ui.activity.GuideV2Activity;
import com.torbedex.lift.view.ui.activity.GuidePageSelectedListener;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public class GuidePageThreeFragment extends BaseFragment implements GuidePageSelectedListener {
    private View rotatingView1;
    View rotatingView2;
    private GuideV2Activity activity;
    boolean layoutReady = false;

    @Override
    public final View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.guide_v2_3, null);
        rotatingView1 = view.findViewById(R.id.view_1);
        rotatingView2 = view.findViewById(R.id.view_2);
        // Pivot points come from view sizes, which are zero before layout, so the rotation waits
        // for this one-time listener to set layoutReady.
        rotatingView2.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
        return view;
    }

    @Override
    public final void onPageSelected(int position) {
        if (position == 2) {
            startRotation();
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
        activity.removeListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        activity.removeListener(this);
        activity.addListener(this);
    }

    public final void startRotation() {
        // Rotations are reset to 0 first so a repeated selection replays from the start. The first
        // view turns a full 360 degrees and the second 30 degrees, each over 1200 ms around its
        // centre.
        if (layoutReady && activity.isCurrentPage(2)) {
            ViewHelper.setRotation(rotatingView1, 0.0f);
            ViewHelper.setRotation(rotatingView2, 0.0f);
            ViewHelper.setPivotX(rotatingView1, rotatingView1.getWidth() / 2.0f);
            ViewHelper.setPivotY(rotatingView1, rotatingView1.getHeight() / 2.0f);
            ObjectAnimator.ofFloat(rotatingView1, "rotation", 0.0f, 360.0f).setDuration(1200).start();
            ViewHelper.setPivotX(rotatingView2, rotatingView2.getWidth() / 2.0f);
            ViewHelper.setPivotY(rotatingView2, rotatingView2.getHeight() / 2.0f);
            ObjectAnimator.ofFloat(rotatingView2, "rotation", 0.0f, 30.0f).setDuration(1200).start();
        }
    }
}
