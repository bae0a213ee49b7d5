/*
 * Handles clicks on the group search screen: back, a result's add button, and the clear button
 * that resets the search.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;
import com.torbedex.lift.view.model.bean.GroupSearch;

final class GroupSearchClickListener implements View.OnClickListener {

	final GroupSearchActivity activity;

	GroupSearchClickListener(final GroupSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		GroupSearch result;
		switch (v.getId()) {
			case R.id.ivTopLeftImg: activity.onBackPressed(); break;
			case R.id.tvAdd: {
				final int position = (Integer)v.getTag(R.id.tvAdd);
				if (activity.results.size() > position){
					result = activity.results.get(position);
					// Results whose ApplyStatus is not 0, such as 1 after a successful
					// application, are skipped.
					if (result.ApplyStatus == 0) activity.joinGroup(result);
				}
				break;
			}
			case R.id.ivDel: {
				// Clearing also resets noMoreData so a later search can page again, and hides the
				// clear button.
				activity.noMoreData = false;
				activity.searchInput.setText("");
				activity.clearButton.setVisibility(View.GONE);
				activity.results.clear();
				if (activity.adapter != null) activity.adapter.notifyDataSetChanged();
				activity.onLoadFinished();
				break;
			}
		}
	}

}
