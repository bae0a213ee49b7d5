package com.torbedex.lift.view.widget.pulltorefresh;

/** Which pulls a PTRefreshListView answers: a pull down from the top of the list, or none. */
public enum PullMode {
	PULL_FROM_START, DISABLED
}
