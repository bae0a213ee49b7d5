/*
 * Polls SliderRuler's scroll position: if it has not moved since the last check, onScrollSettled
 * runs; otherwise the position is stored and the check reposts itself after checkDelay.
 */
package com.torbedex.lift.view.widget;

final class SliderScrollChecker implements Runnable {
    final SliderRuler ruler;

    SliderScrollChecker(SliderRuler ruler) {
        this.ruler = ruler;
    }

    /** 判断滚动是否到达了终点 */
	public final void run() {
		int newScrollX = this.ruler.getScrollX();
		if (this.ruler.lastScrollX - newScrollX == 0) {
			SliderRuler.onScrollSettled(this.ruler);
		} else {
			this.ruler.lastScrollX = this.ruler.getScrollX();
			this.ruler.postDelayed(this.ruler.scrollChecker,
					this.ruler.checkDelay);
		}
	}
}
