package com.torbedex.lift.view.widget;

import android.widget.OverScroller;

/** Keeps a zoomed image moving after a fling, slowing down, within its bounds. */
final class FlingAnimation implements Runnable {
	private final TouchImageView view;
	private final OverScroller scroller;
	private int lastX;
	private int lastY;

	FlingAnimation(TouchImageView view, int velocityX, int velocityY) {
		this.view = view;
		view.setState(TouchState.FLING);
		scroller = new OverScroller(view.getContext());
		lastX = (int) view.getTrans(0);
		lastY = (int) view.getTrans(1);
		// Along an axis where the image is larger than the view it may move until its edge meets
		// the view's edge; along the other it stays put.
		int spareX = (int) (view.getImageWidth() - view.viewWidth);
		int spareY = (int) (view.getImageHeight() - view.viewHeight);
		scroller.fling(lastX, lastY, velocityX, velocityY, spareX > 0 ? -spareX : lastX, spareX > 0 ? 0 : lastX,
				spareY > 0 ? -spareY : lastY, spareY > 0 ? 0 : lastY);
	}

	void cancel() {
		scroller.forceFinished(true);
		view.setState(TouchState.NONE);
	}

	@Override
	public void run() {
		if (scroller.isFinished() || !scroller.computeScrollOffset()) {
			view.fling = null;
			return;
		}
		int x = scroller.getCurrX();
		int y = scroller.getCurrY();
		view.matrix.postTranslate(x - lastX, y - lastY);
		lastX = x;
		lastY = y;
		view.fixTrans();
		view.setImageMatrix(view.matrix);
		TouchImageView.runAnimation(view, this);
	}
}
