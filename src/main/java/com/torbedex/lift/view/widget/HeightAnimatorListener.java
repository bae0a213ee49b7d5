/*
 * End listener attached to each height animation; onAnimationEnd is empty, so finishing an
 * animation triggers nothing further.
 */
package com.torbedex.lift.view.widget;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

final class HeightAnimatorListener extends AnimatorListenerAdapter {
	final HeightAnimationStarter starter;

	HeightAnimatorListener(HeightAnimationStarter starter) {
		this.starter = starter;
	}

	/**
	 * 动画结束
	 */
	public final void onAnimationEnd(Animator animator) {
	}
}
