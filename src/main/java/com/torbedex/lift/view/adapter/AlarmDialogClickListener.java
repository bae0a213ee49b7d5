package com.torbedex.lift.view.adapter;

import android.app.TimePickerDialog;
import android.content.DialogInterface;

final class AlarmDialogClickListener implements DialogInterface.OnClickListener {
    final AlarmAdapter alarmAdapter;
    
    AlarmDialogClickListener(AlarmAdapter adapter) {
        this.alarmAdapter = adapter;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only BUTTON_POSITIVE confirms: it sets timeConfirmed and forwards the click to the
        // dialog. Any other button clears the flag.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            alarmAdapter.timeConfirmed = true;
            if (dialog instanceof TimePickerDialog) {
                ((TimePickerDialog) dialog).onClick(dialog, which);
            }
        } else {
            alarmAdapter.timeConfirmed = false;
        }
    }

}
