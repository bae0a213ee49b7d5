/*
 * Handles the reply that loads a habit's description. On success it stores the description on the
 * activity, redraws the header, content and check state, and fills the note input with the user's
 * message. Errors other than a cancel are shown, and in every case the dialog is dismissed and the
 * empty view updated.
 */
package com.torbedex.lift.view.ui.activity;

import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IHabitDescRes;

final class HabitDescCallback implements IRequestCallback {
    final IntroduceActivity activity;

    HabitDescCallback(IntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OnCompleteData(final String url, final CallbackStatus status,
                                     final BaseResponse2 res) {
        IHabitDescRes response = (IHabitDescRes) res;
        if (status == CallbackStatus.COMPLETED && response.isSuccess()) {
            // A successful reply with a null Value still runs the three refresh calls; only the
            // input fill is skipped.
            activity.habitDesc = response.Value;
            activity.refreshHabitView();
            activity.fillContentLayout();
            activity.updateCheckState(false);
            if (activity.habitDesc != null) {
                activity.inputText.setText(activity.habitDesc.UserMsg);
            }
        } else if (status != CallbackStatus.CANCEL) {
            activity.showResponseError(response);
        }
        activity.dismissDialog();
        activity.showEmptyView();
    }

}
