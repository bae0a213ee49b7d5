/*
 * Applies the result of a praise action to a SquareInfo once the server confirms it. Type 4 sets
 * IsPraise to 0, lowers PraiseCount by one and calls delPraiseUser. Type 1 sets IsPraise to 1,
 * raises the count and calls insertPraiseUser. Any other type changes nothing but still redraws.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.view.model.bean.SquareInfo;

final class PraiseCallback implements IRequestCallback<BaseResponse2> {
	final SquareItemActivity activity;

	private final int praiseType;
	private final SquareInfo info;

	PraiseCallback(final SquareItemActivity activity, final int praiseType, 
			final SquareInfo info) {
		this.activity = activity;
		this.praiseType = praiseType;
		this.info = info;
	}

	public final void OnCompleteData(final String url, final CallbackStatus status, 
			final BaseResponse2 response) {
		if (status == CallbackStatus.COMPLETED && response.isSuccess()) {
			// These are the same values SquareItemClickListener passes to requestUserAction: 4
			// when IsPraise is 1, and 1 otherwise.
			if (this.praiseType == 4) {
				info.IsPraise = 0;
				info.PraiseCount -= 1;
				info.delPraiseUser();
			} else if (this.praiseType == 1) {
				info.IsPraise = 1;
				info.PraiseCount += 1;
				info.insertPraiseUser();
			}

			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
			SquareItemActivity.markDataChanged(activity);
		}
	}
}
