package com.torbedex.lift.view.widget.pulltorefresh;

/** Called when a pull starts, so the screen can put its last update time into the header. */
public interface OnPullEventListener<V> {
	void onPullEvent(PullMode mode);
}
