/*
 * Handles the recommended-albums response for the home fragment. On success it hands the albums to
 * the adapter, caches them and schedules the end of the pull-to-refresh animation.
 */
package com.torbedex.lift.view.ui.discovery;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IRecommendRes;
import com.torbedex.lift.view.model.RecommendCache;

/** callback for recommend */
final class RecommendCallback implements IRequestCallback {
	final HomeFragment home;
	private final long startTime;

	RecommendCallback(final HomeFragment home, final long sTime) {
		this.home = home;
		this.startTime = sTime;
	}

	@Override
	public final void OnCompleteData(final String postTag,
			final CallbackStatus status, final BaseResponse2 baseRsponse) {
		final IRecommendRes response = (IRecommendRes) baseRsponse;
		// albumsLoaded is set on any successful response, even an empty one, while the adapter and
		// cache are touched only when albums are present.
		if (status == CallbackStatus.COMPLETED	&& response.isSuccess()) {
			home.albumsLoaded = true;
			if (response.Value != null && response.Value.size() > 0 && home.adapter != null) {
				home.albums = response.Value;
				home.adapter.recommendAlbums = home.albums;
				home.adapter.slideListener = home.bannerClickListener;
				home.adapter.notifyDataSetChanged();
				RecommendCache.getInstance().saveRecommendAlbums(home.activity.getApplicationContext(), home.albums);
				if (home.listView != null) {
					// Keeps the refresh indicator up for at least 2000 ms from startTime: a load
					// taking 500 ms waits 1500 ms more, and one taking 2500 ms stops at once.
					final long end = System.currentTimeMillis();
					long ms = end - startTime;
					if (ms > 2000) {
						ms = 0;
					} else {
						ms = 2000 - ms;
					}
					home.listView.postDelayed(home.stopRefreshTask, ms);
				}
			}
		}
		// Cleared on every outcome, including failure and cancel.
		home.albumTask = null;
	}
}
