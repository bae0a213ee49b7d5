/*
 * Expands or collapses a view by setting its layout height to targetHeight or 0, either at once or
 * by posting a HeightAnimationStarter after duration (300 ms) that animates the change.
 */
package com.torbedex.lift.view.widget;

import android.view.View;
import android.view.ViewGroup;

public final class ViewHeightAnimator {
	int duration;
	View target;
	int targetHeight;
	private HeightAnimationStarter pendingRunnable;

	public ViewHeightAnimator(View view, int height) {
		this.pendingRunnable = null;
		this.duration = 300;
		this.target = view;
		this.targetHeight = height;
	}

	/** 通过尺寸改变来让界面伸展收缩 */
	public final void animateHeight(boolean expand, boolean animated) {
		ViewGroup.LayoutParams params = target.getLayoutParams();
		// Without animation the height jumps directly; expanding does nothing when targetHeight is
		// not positive.
		if (!animated) {
			if (this.target != null) {
				if (expand) {
					if (this.targetHeight > 0) {
						if (params.height != this.targetHeight) {
							params.height = this.targetHeight;
							this.target.setLayoutParams(params);
						}
					}
				} else {
					if (params.height != 0) {
						params.height = 0;
						this.target.setLayoutParams(params);
					}
				}
			}
			return;
		}
		// A targetHeight of 0 is replaced by the view's measured height before animating.
		if (this.targetHeight == 0) {
			this.targetHeight = this.target.getMeasuredHeight();
		}
		// The start height is applied now, so the view holds it while the delayed animation is
		// pending.
		if (expand) {
			params.height = 0;
		} else {
			params.height = this.targetHeight;
		}
		this.target.setLayoutParams(params);
		// Cancels an earlier pending start so only the latest request runs.
		if (this.pendingRunnable != null) {
			this.target.removeCallbacks(this.pendingRunnable);
		}
		this.pendingRunnable = new HeightAnimationStarter(this, expand);
		this.target.postDelayed(this.pendingRunnable, this.duration);
	}
}
