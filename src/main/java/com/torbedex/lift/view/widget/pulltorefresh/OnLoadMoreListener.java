package com.torbedex.lift.view.widget.pulltorefresh;

/** Called when the last row of the list comes into view: the screen loads its next page. */
public interface OnLoadMoreListener {
	void onLoadMore();
}
