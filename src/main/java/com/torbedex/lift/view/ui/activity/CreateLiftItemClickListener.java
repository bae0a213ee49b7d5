/*
 * Opens the introduce screen for the tapped habit row, passing its Id and the server's current
 * time.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.torbedex.lift.view.model.UserSession;

final class CreateLiftItemClickListener
	implements android.widget.AdapterView.OnItemClickListener {
	final CreateLiftActivity activity;

	CreateLiftItemClickListener(CreateLiftActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(activity.adapter == null || activity.habits == null)
			return;
		if(activity.habits.size() == 0)
			return;
		// Rows are shifted down by one, so row 1 maps to habits index 0. Row 0 and rows past the
		// end of the list are ignored.
		position -= 1;
		if(position < 0 || position >= activity.habits.size())
			return;
		Bundle bundle = new Bundle();
		bundle.putString("Id", activity.habits.get(position).Id);
		// The server clock from the session is passed rather than the device clock.
		bundle.putLong("NowTicks", UserSession.getInstance().getServerNowMillis());
		activity.launchActivity(IntroduceActivity.class, bundle , true, 3, (byte) 2);
	}
}
