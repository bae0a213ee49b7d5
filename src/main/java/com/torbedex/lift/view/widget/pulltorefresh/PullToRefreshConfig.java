package com.torbedex.lift.view.widget.pulltorefresh;

/** Global switch of the pull-to-refresh lists; with debug set they log their pull states. */
public final class PullToRefreshConfig {
	public static boolean debug;
}
