package com.torbedex.lift.view.widget.pulltorefresh;

/** Called when a pull past the header is released: the screen reloads its first page. */
public interface OnRefreshListener<V> {
	void onRefresh();
}
