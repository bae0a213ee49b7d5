/*
 * Runs the last guide page's entrance. Three views slide to positions worked out from their own
 * sizes and the first view's size, and when the slides end the confirm button pops in.
 * playEntranceAnimation is called both from the page-selected callback and from
 * LayoutReadyListener2 after the first layout. It acts only once ready is set and the activity's
 * current page is 5, so whichever of the two calls comes last starts it. Selecting another page
 * hides the button, so it pops in again on each return.
 */
package com.torbedex.lift.view.ui.discovery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.torbedex.lift.R;
import com.torbedex.lift.view.ui.BaseFragment;
import com.torbedex.lift.view.ui.activity.GuideV2Activity;
import com.torbedex.lift.view.ui.activity.GuidePageSelectedListener;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.view.ViewHelper;

public class GuideV2Page6Fragment extends BaseFragment implements GuidePageSelectedListener {
    /**
     * Set in onActivityCreated and read by ConfirmClickListener to reach the activity's views.
     */
    GuideV2Activity activity;
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    Button confirmButton;
    /**
     * Set by LayoutReadyListener2 after the first layout, when the sizes read in
     * playEntranceAnimation are real.
     */
    boolean ready = false;

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.guide_v2_6, null);
        view1 = view.findViewById(R.id.view_1);
        view2 = view.findViewById(R.id.view_2);
        view3 = view.findViewById(R.id.view_3);
        view4 = view.findViewById(R.id.view_4);
        confirmButton = (Button) view.findViewById(R.id.btnConfirm);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        confirmButton.getViewTreeObserver().addOnGlobalLayoutListener(
                new LayoutReadyListener2(this));
        return view;
    }

    @Override
    public void onPageSelected(int position) {
        if(position==5){
            playEntranceAnimation();
        }else if(confirmButton!=null){
            // INVISIBLE keeps the button's layout space, so its size stays the same for the next
            // entrance.
            confirmButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        activity = (GuideV2Activity) hostActivity;
        activity.addListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity.removeListener(this);
    }

    public void playEntranceAnimation(){
        // ready prevents slides computed from zero sizes, and the page check keeps the entrance
        // from running while another page is shown.
        if (!ready || !activity.isCurrentPage(5))
            return;
        // The confirm size is captured here and passed to ScaleEndListener for its centre pivot.
        int confirmWidth = confirmButton.getWidth();
        int confirmHeight = confirmButton.getHeight();
        int view1Width = view1.getWidth();
        int view1Height = view1.getHeight();
        int view2Width = view2.getWidth();
        int view2Height = view2.getHeight();
        int view3Width = view3.getWidth();
        int view3Height = view3.getHeight();
        int view4Width = view4.getWidth();
        int view4Height = view4.getHeight();

        // Translations go back to 0 first, so each replay slides from the layout positions instead
        // of from where the last run ended.
        ViewHelper.setTranslationX(view2, 0);
        ViewHelper.setTranslationY(view2, 0);
        ViewHelper.setTranslationX(view3, 0);
        ViewHelper.setTranslationY(view3, 0);
        ViewHelper.setTranslationX(view4, 0);
        ViewHelper.setTranslationY(view4, 0);

        //图2平移
        PropertyValuesHolder trans2X = PropertyValuesHolder.ofFloat("translationX", (view2Width - view1Width) / 2);
        // Integer division drops half a pixel on odd differences. Example: view2Height 40 and
        // view1Height 60 give (40 - 60) / 2 - 60 = -70, so view2 ends 70 px above its layout spot.
        PropertyValuesHolder trans2Y = PropertyValuesHolder.ofFloat("translationY", (view2Height - view1Height) / 2 - view2Height * 1.5f);
        ObjectAnimator.ofPropertyValuesHolder(view2, trans2X, trans2Y).setDuration(1000).start();

        //图3平移
        PropertyValuesHolder trans3X = PropertyValuesHolder.ofFloat("translationX", (view1Width - view3Width) / 2);
        PropertyValuesHolder trans3Y = PropertyValuesHolder.ofFloat("translationY", (view3Height - view1Height) / 2 - view3Height * 1.5f);
        ObjectAnimator.ofPropertyValuesHolder(view3, trans3X, trans3Y).setDuration(1000).start();

        //图4平移
        PropertyValuesHolder trans4X = PropertyValuesHolder.ofFloat("translationX", -view4Width / 2);
        PropertyValuesHolder trans4Y = PropertyValuesHolder.ofFloat("translationY", (view1Height - view4Height) / 2 + view4Height * 1.5f);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view4, trans4X, trans4Y).setDuration(1000);
        // Only view4's animator carries the end listener; all three slides start together and run
        // 1000 ms, so the button appears once the slides finish.
        anim.addListener(new ScaleEndListener(this, confirmWidth, confirmHeight));
        anim.start();
    }
}
