/*
 * Applies each animated integer height from the ValueAnimator to the owner's target view.
 */
package com.torbedex.lift.view.widget;

import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;

final class HeightUpdateListener implements
		ValueAnimator.AnimatorUpdateListener {
	final HeightAnimationStarter starter;
	private final ViewGroup.LayoutParams params;

	HeightUpdateListener(HeightAnimationStarter starter,
			ViewGroup.LayoutParams params) {
		this.starter = starter;
		this.params = params;
	}

	/**
	 * 动画更新时同步视图高度
	 */
	public final void onAnimationUpdate(ValueAnimator animator) {
		// Writes into the LayoutParams captured at start and reassigns them, since setLayoutParams
		// requests the relayout that changing the field alone would not.
		this.params.height = (Integer) animator.getAnimatedValue();
		this.starter.owner.target.setLayoutParams(this.params);
	}
}
