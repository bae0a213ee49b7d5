/*
 * Pops in GuideV2Page6Fragment's confirm button when the view4 slide ends. It scales the button on
 * each axis from 0.1 through 1.3 to 1 over 1000 ms and makes it visible. The width and height come
 * from playEntranceAnimation when the slide began, so the pivot is the button's centre as measured
 * then.
 */
package com.torbedex.lift.view.ui.discovery;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

 final class ScaleEndListener implements Animator.AnimatorListener {
  ScaleEndListener(GuideV2Page6Fragment fragment, int confirmWidth, int confirmHeight) {
    owner = fragment;
    height = confirmHeight;
    width = confirmWidth;
  }

 final GuideV2Page6Fragment owner;

  /**
   * Confirm button size captured before the slide, used only to place the centre pivot.
   */
  private final int height;
  private final int width;

  @Override
  public final void onAnimationCancel(Animator animation) {
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    ViewHelper.setPivotX(owner.confirmButton, width / 2f);
    ViewHelper.setPivotY(owner.confirmButton, height / 2f);
    ObjectAnimator.ofFloat(owner.confirmButton, "scaleX", new float[]{0.1f, 1.3f, 1f})
        .setDuration(1000).start();
    ObjectAnimator.ofFloat(owner.confirmButton, "scaleY", new float[]{0.1f, 1.3f, 1f})
        .setDuration(1000).start();
    owner.confirmButton.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onAnimationRepeat(Animator animation) {
  }

  @Override
  public final void onAnimationStart(Animator animation) {
  }
}
