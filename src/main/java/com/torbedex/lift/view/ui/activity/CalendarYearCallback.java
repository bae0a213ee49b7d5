/*
 * Takes the yearly check-in reply, stores its list on the calendar year screen and passes it to
 * the calendar adapter when one exists.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.ICheckYearRes;

final class CalendarYearCallback implements IRequestCallback {
	final CalendarYearActivity activity;

	CalendarYearCallback(CalendarYearActivity calendaryearactivity) {
		activity = calendaryearactivity;
	}

	@SuppressWarnings("unchecked")
	public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
		// The cast runs before the status check, so the callback assumes every response it gets
		// has this type.
		ICheckYearRes checkyearres = (ICheckYearRes) response;
		if (status == CallbackStatus.COMPLETED && checkyearres.isSuccess()) {
			// The list is kept on the activity even if the adapter is still null.
			activity.checkList = checkyearres.Value;
			if(activity.calendarAdapter != null)
				activity.calendarAdapter.setReports(activity.checkList);
		}
	}
}
