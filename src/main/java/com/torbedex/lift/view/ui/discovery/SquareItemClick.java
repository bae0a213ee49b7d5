/*
 * Opens the detail screen for a tapped square message. It uses the cached SquareInfo for the
 * message's GenId when there is one; otherwise a single request fetches it, and the callback fills
 * the cache and opens the screen.
 */
package com.torbedex.lift.view.ui.discovery;

import android.view.View;
import android.widget.AdapterView;

import com.torbedex.lift.net.request.SquareSingleRequest;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.bean.SquareInfo;
import com.torbedex.lift.view.model.bean.UserMsg;
import com.torbedex.lift.view.ui.activity.MsgDetailActivity;

final class SquareItemClick implements AdapterView.OnItemClickListener {
	final UserMsgSquareFragment fragment;

	SquareItemClick(final UserMsgSquareFragment fftt) {
		this.fragment = fftt;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			int position, final long id) {
		if (fragment.adapter == null) {
			return;
		}
		if (fragment.messages.size() == 0) {
			return;
		}
		// Row 0 maps to no message, so position 1 is messages[0].
		int pos = position - 1;
		if (pos < 0 || pos >= fragment.messages.size()) {
			return;
		}
		final UserMsg square = fragment.messages.get(pos);
		final SquareInfo info = fragment.squareCache.get(square.GenId);
		if (info != null) {
			// The object reaches the detail activity through TempObjectHolder key 8, the same
			// number used as the request code that onActivityResult checks.
			TempObjectHolder.putObject(8, fragment.squareCache.get(square.GenId));
			fragment.openActivityForResult(MsgDetailActivity.class, 8);
		} else {
			// While a fetch is in flight, further taps do nothing until SquareSingleCallback
			// clears squareRequest.
			if (fragment.squareRequest == null) {
				fragment.showWaitDialog();
				fragment.squareRequest = new SquareSingleRequest(fragment.activity,
						new SquareSingleCallback(fragment, square),
						square.GenId);
				fragment.squareRequest.execute();
			}
		}
	}
}
