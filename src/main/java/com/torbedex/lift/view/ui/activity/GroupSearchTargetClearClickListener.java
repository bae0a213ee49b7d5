/*
 * Resets the target search screen when the clear button is tapped. The field, the results and the
 * paging flag return to their empty state, and the list is redrawn.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;

final class GroupSearchTargetClearClickListener implements View.OnClickListener {

	final GroupSearchTergetActivity activity;

	GroupSearchTargetClearClickListener(
			GroupSearchTergetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.ivDel:
			// Hides the clear button itself.
			view.setVisibility(View.GONE);
			// Clearing noMoreData lets paging work again after the next search.
			activity.noMoreData = false;
			activity.searchInput.setText("");
			activity.results.clear();
			activity.showResults();
			if (activity.adapter != null)
				activity.adapter.notifyDataSetChanged();
			activity.onLoadFinished();
			break;
		}
	}
}
