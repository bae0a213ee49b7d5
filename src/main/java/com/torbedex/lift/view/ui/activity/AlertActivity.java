/*
 * Lists the reminder alarms stored for one habit and lets the user change their times and
 * ringtones or swipe them away. onCreate reads the habit id and name from the intent extras and
 * closes the screen when no id arrives. initView loads the rows from the habit_alarms table, keyed
 * by user id and habit id, or inserts one default alarm when none come back, and then wires a drag
 * list whose controller only removes rows. Listener classes call the static helpers to show the
 * delete dialog, the time picker and remaining-time toasts, and to delete an alarm. The changed
 * flag and the adapter's selectedIndex carry state between those dialogs and onActivityResult.
 */
package com.torbedex.lift.view.ui.activity;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.alarm.AlarmStore;
import com.torbedex.lift.utils.ActivityTransitions;
import com.torbedex.lift.utils.DateTextUtils;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.utils.alarm.Alarm;
import com.torbedex.lift.view.adapter.AlarmAdapter;
import com.torbedex.lift.view.model.HabitManager;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.widget.dslv.DragController;
import com.torbedex.lift.view.widget.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Alarm alert activity
 */
public class AlertActivity extends BaseActivity{
    /**
     * Habit id from the "DetailId" extra. When it is absent the activity finishes before any view
     * is built.
     */
    String habitId;
    String habitName;

    DragSortListView listView;
    /**
     * Set by showTimePicker just before the dialog opens, so the time-set path sees a pending
     * change.
     */
    boolean changed;
    /**
     * List shared with the adapter. initView may swap in the loaded list before the adapter is
     * created, so the adapter, onActivityResult and deleteAlarm all work on the same instance.
     */
    ArrayList<Alarm> alarms = new ArrayList<Alarm>(5);

    AlarmAdapter alarmAdapter;

    private View.OnClickListener clickListener = new AlertClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.gestureEnabled = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_content);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            habitId = extras.getString("DetailId");
            habitName = extras.getString("DetailName");
        }
        // A null id, whether the extras were missing or only the key was missing, ends the
        // activity with no layout wiring.
        if (habitId == null) {
            finish();

        } else {
            initView();
        }
    }

    @Override
    public final void initView() {
        TextView textView = (TextView) findViewById(R.id.tvTopTitle);
        textView.setText(R.string.remind);
        findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);

        Button  button = (Button) findViewById(R.id.btnTopRightBtn);
        button.setText(R.string.add);
        button.setOnClickListener(clickListener);

        //List
        listView = (DragSortListView) findViewById(R.id.listview);
        listView.setOnItemLongClickListener(new AlertItemLongClickListener(this));

        //load the alarms of this habit for the current user
        AlarmStore store = AlarmStore.getInstance();
        Context context = getApplicationContext();
        String userId = UserSession.getInstance().getUserId();
        Cursor cursor;
        // An empty user id skips the query entirely and falls through to creating a default alarm.
        // Otherwise the key joins both ids, so user "42" and habit "h7" query habitid "42_h7".
        if ("".equals(userId)) {
            cursor = null;
        } else {
            String[] args = {String.valueOf(userId) + "_" + habitId};
            cursor = store.getDatabase(context)
                    .query("habit_alarms", AlarmStore.COLUMNS, "habitid=?", args, null, null, null);
        }
        ArrayList<Alarm> list = null;
        // A cursor with zero rows leaves list null, just as a missing cursor does, so both cases
        // get a default alarm.
        if (cursor != null && cursor.getCount() > 0) {
            list = new ArrayList<Alarm>(cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    list.add(new Alarm(cursor));
                } while (cursor.moveToNext());
            }
        }
        // Closed once every row has been copied into an Alarm object.
        if (cursor != null) {
            cursor.close();
        }
        if (list != null) {
            alarms = list;
            Collections.sort(alarms, Alarm.COMPARATOR);
        } else {
            // The default alarm is stored at once and keeps the returned row id, so later field
            // updates and deleteAlarm can address it.
            Alarm alarm = new Alarm(habitId, habitName);
            alarm.id = AlarmStore.getInstance().insertAlarm(getApplicationContext(), alarm);
            alarms.add(alarm);
        }

        alarmAdapter = new AlarmAdapter(this, alarms, habitId);
        listView.setAdapter(alarmAdapter);

        // The controller drags by the drag_handle view, allows removal but not reordering, and
        // also serves as the list's touch listener. removeMode is assigned after init().
        DragController controller = new DragController(listView);
        controller.dragHandleId = R.id.drag_handle;
        controller.removeEnabled = true;
        controller.sortEnabled = false;
        controller.init();
        controller.removeMode = 1;
        listView.setFloatViewManager(controller);
        //touch(手指点击)
        listView.setOnTouchListener(controller);

        // Removing a row by gesture is handled by AlertRemoveListener.
        listView.setRemoveListener(new AlertRemoveListener(this));
    }


    @Override
    public void onBackPressed() {
        // Dismisses any base-class dialog, returns result code 999 to the caller and finishes with
        // exit transition 3.
        super.dismissDialog();
        setResult(999);
        finish();
        ActivityTransitions.exitTransition(this, (byte) 3);
    }

    // Ringtone picked for the alarm selected in the adapter.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 is the ringtone picker that was launched for the adapter's selected row.
        if (resultCode == RESULT_OK && requestCode == 2 && alarmAdapter != null) {
            AlarmAdapter adapter = alarmAdapter;
            Uri pickedUri = (Uri) data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            // Only the upper bound is checked; selectedIndex is reset to -1 afterwards even
            // when the position was out of range.
            if (adapter.selectedIndex < adapter.alarms.size()) {
                Alarm alarm = adapter.alarms.get(adapter.selectedIndex);
                // A null picked URI makes the alarm silent with no alert. A non-null URI clears
                // silent and stores the URI. Only the "alert" field is written back to the store.
                if (pickedUri == null) {
                    alarm.silent = true;
                    alarm.alert = null;
                } else {
                    alarm.silent = false;
                    alarm.alert = pickedUri;
                }
                AlarmStore.getInstance().updateAlarmField(adapter.activity.getApplicationContext(), alarm, "alert");
                adapter.notifyDataSetChanged();
            }
            adapter.selectedIndex = -1;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the list the adapter also holds.
        if (alarms != null) {
            alarms.clear();
        }
    }

    /**
     * The confirm button hands the row position to AlertDeleteClickListener. The cancel button
     * only dismisses.
     */
    static void showDeleteDialog(AlertActivity activity, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.del_remind_time);
        builder.setPositiveButton(R.string.confirm, new AlertDeleteClickListener(activity, position));
        builder.setNegativeButton(R.string.cancel, new AlertDismissClickListener(activity));
        builder.create().show();
    }

    static void showTimeToast(AlertActivity activity, long time) {
        // Zero or negative times, and times DateTextUtils cannot format, show no toast.
        if (time > 0L) {
            String text = DateTextUtils.formatAlarmRemaining(time);
            if (text != null) {
                ToastUtils.showToast(activity, text);
            }
        }
    }

    /**
     * The picker opens at the alarm's current hour and minutes and follows the device's 12/24-hour
     * setting. Button ids -1 and -2 are the positive and negative dialog buttons.
     */
    static void showTimePicker(AlertActivity activity, Alarm alarm) {
        TimePickerDialog dialog = new TimePickerDialog(activity, new AlertTimeSetListener(activity, alarm),
                alarm.hour, alarm.minutes, DateFormat.is24HourFormat(activity));
        dialog.setButton(-1, "\u786e\u5b9a", new AlertTimeDialogClickListener(activity, dialog));
        dialog.setButton(-2, "\u53d6\u6d88", new AlertCancelClickListener(activity));
        // Touching outside cannot close the dialog, so it closes only through its buttons or the
        // time-set path.
        dialog.setCanceledOnTouchOutside(false);
        // Newer platforms route OK straight to the OnTimeSetListener, bypassing the button
        // listener, so the change is armed here; Cancel clears it.
        activity.changed = true;
        dialog.show();
    }

    static void deleteAlarm(AlertActivity activity, int position) {
        // Positions at or past the list size are ignored.
        if (activity.alarms != null && activity.alarms.size() > position) {
            Alarm alarm = activity.alarms.remove(position);
            AlarmStore store = AlarmStore.getInstance();
            Context context = activity.getApplicationContext();
            int id = alarm.id;
            // An alarm with id 0 is only dropped from the list. Any other id also loses its
            // database row, after which the next alarm is rescheduled and the store is closed.
            if (id != 0) {
                String[] args = {Integer.toString(id)};
                store.getDatabase(context).delete("habit_alarms", "id=?", args);
                store.scheduleNextAlarm(context);
                store.close();
            }
            if (activity.alarmAdapter != null) {
                activity.alarmAdapter.notifyDataSetChanged();
            }
            // The habit's alarm flag becomes 1 if any remaining alarm is enabled and 0 otherwise.
            // For example, deleting the last enabled alarm sets it to 0.
            boolean enabled = Alarm.hasEnabledAlarm(activity.alarms);
            HabitManager.getInstance().setAlarm(activity, activity.habitId, enabled ? 1 : 0);
        }
    }
}
