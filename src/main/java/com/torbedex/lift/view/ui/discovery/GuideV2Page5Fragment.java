/*
 * Plays a pulse on two views of a guide page when the host GuideV2Activity reports position 4 as
 * selected. The fragment registers with the activity as a page listener once the activity exists.
 * Each view grows to 1.3 times its size and shrinks back over 800 ms, scaling about its own
 * centre. The second view starts 500 ms after the first.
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
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.view.ViewHelper;

public class GuideV2Page5Fragment extends BaseFragment implements GuidePageSelectedListener {
    private GuideV2Activity activity;
    private View view1;
    private View view2;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.guide_v2_5, null);
        view1 = view.findViewById(R.id.view_1);
        view2 = view.findViewById(R.id.view_2);
        return view;
    }

    @Override
    public void onPageSelected(int position) {
        // Only position 4 triggers the pulse; any other position leaves both views as they are.
        if(position==4){
            // Sizes are read at selection time, so after layout the pivot is the centre; before
            // layout both sizes are 0 and the pivot falls on the top-left corner.
            float tmpWidth = view1.getWidth();
            float tmpHeight = view1.getHeight();

            ViewHelper.setPivotX(view1,tmpWidth/2f);
            ViewHelper.setPivotY(view1, tmpHeight/2f);
            PropertyValuesHolder pvhS1 = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f, 1f);
            PropertyValuesHolder pvhS2 = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f, 1f);
            ObjectAnimator.ofPropertyValuesHolder(view1, pvhS1, pvhS2).setDuration(800).start();

            tmpWidth = view2.getWidth();
            tmpHeight = view2.getHeight();

            ViewHelper.setPivotX(view2,tmpWidth/2f);
            ViewHelper.setPivotY(view2, tmpHeight/2f);
            PropertyValuesHolder pvhS3 = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f, 1f);
            PropertyValuesHolder pvhS4 = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f, 1f);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view2, pvhS3, pvhS4).setDuration(800);
            // The 500 ms delay staggers the second pulse behind the first, which runs for 800 ms.
            animator.setStartDelay(500);
            animator.start();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        activity = (GuideV2Activity) hostActivity;
        // Registered here so page changes reach onPageSelected; removed in onDestroyView() so the
        // activity stops calling this fragment.
        activity.addListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity.removeListener(this);
    }
}
