/*
 * Handles a click asking for more target search results. When rows exist and noMoreData is false,
 * it searches the current keyword from offset results.size(), for example 20 when 20 rows are
 * loaded.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.ToastUtils;

final class GroupSearchTargetMoreClickListener implements View.OnClickListener {

	final GroupSearchTergetActivity activity;

	GroupSearchTargetMoreClickListener(
			GroupSearchTergetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (!activity.noMoreData && activity.adapter != null
				&& activity.results != null && activity.results.size() != 0) {
			String keyword = activity.searchInput.getText().toString();
			// A blank keyword shows a toast and sends no request.
			if (keyword == null || keyword.trim().length() == 0) {
				ToastUtils.showToast(activity, R.string.please_input_context);
				return;
			} else {
				activity.search(keyword, activity.results.size(), false);
				return;
			}
		}
	}
}
