/*
 * Runnable posted by ViewHeightAnimator that animates the target view's layout height between 0
 * and the owner's targetHeight over the owner's duration, pushing each frame through
 * HeightUpdateListener.
 */
package com.torbedex.lift.view.widget;

import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;

/** 触发拉伸收缩的类 */
final class HeightAnimationStarter implements Runnable {
	final ViewHeightAnimator owner;
	private boolean expand;

	public HeightAnimationStarter(ViewHeightAnimator owner, boolean expand) {
		this.owner = owner;
		this.expand = expand;
	}

	/** 触发拉伸收缩功能 */
	public final void run() {
		ViewGroup.LayoutParams params = this.owner.target.getLayoutParams();
		// Skips the animation when the height already equals the end value, e.g. expanding a view
		// already at targetHeight.
		if ((this.expand && params.height == this.owner.targetHeight)
				|| (!this.expand && params.height == 0)) {
			return;
		}
		int fromHeight = 0;
		int toHeight = 0;
		// assign animation positions
		if (this.expand) {
			fromHeight = 0;
			toHeight = this.owner.targetHeight;
		} else {
			fromHeight = this.owner.targetHeight;
			toHeight = 0;
		}
		// ofInt yields Integer frames, which HeightUpdateListener casts back to int.
		ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight)
				.setDuration(this.owner.duration);
		animator.addUpdateListener(new HeightUpdateListener(this, params));
		animator.addListener(new HeightAnimatorListener(this));
		animator.start();
	}
}
