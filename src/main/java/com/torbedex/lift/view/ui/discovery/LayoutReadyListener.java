/*
 * Runs once, on the first global layout pass of GuidePageThreeFragment. It unregisters itself,
 * using the API 16 method or the older name on lower versions. It then marks the fragment's layout
 * ready and tries to start its rotation.
 */
package com.torbedex.lift.view.ui.discovery;

import android.os.Build;
import android.view.ViewTreeObserver;

final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GuidePageThreeFragment owner;

    LayoutReadyListener(GuidePageThreeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        if (Build.VERSION.SDK_INT >= 16) {
            owner.rotatingView2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            owner.rotatingView2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        owner.layoutReady = true;
        owner.startRotation();
    }
}
