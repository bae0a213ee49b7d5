/*
 * Waits for the confirm button's first global layout, then marks GuideV2Page6Fragment ready and
 * tries its entrance animation.
 */
package com.torbedex.lift.view.ui.discovery;

import android.os.Build;
import android.view.ViewTreeObserver;

 final class LayoutReadyListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
  LayoutReadyListener2(GuideV2Page6Fragment fragment) {
    owner = fragment;
  }

  final GuideV2Page6Fragment owner;

  @Override
  @SuppressWarnings("deprecation")
  public final void onGlobalLayout() {
    // The listener removes itself so it runs once; API 16 renamed the removal method, so older
    // devices need the deprecated name.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
    	owner.confirmButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    } else {
      owner.confirmButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
    owner.ready = true;
    owner.playEntranceAnimation();
  }

}
