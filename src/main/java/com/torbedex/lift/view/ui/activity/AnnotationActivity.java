/*
 * Edits the note, and optionally a location, that a user attaches to a habit, then publishes it.
 * onCreate takes one object from TempObjectHolder slot 7 and stores it in whichever of three
 * fields matches its type; if none match, the activity finishes. getUserMsg and getAddress prefill
 * the inputs from that source. submit is called from listener classes and starts at most one
 * TopicPublishRequest at a time; clearPublishTask frees the slot for the next one. The location
 * listener registered in onCreate stays attached until back or destroy removes it.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.torbedex.lift.LocationManager;
import com.torbedex.lift.R;
import com.torbedex.lift.net.request.TopicPublishRequest;
import com.torbedex.lift.utils.ActivityTransitions;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.model.bean.HabitDesc;
import com.torbedex.lift.view.model.bean.HabitMyself;
import com.torbedex.lift.view.model.bean.SquareInfo;
import com.torbedex.lift.view.ui.BaseActivity;

/**
 * Fill annotation form for new habit.
 *
 */
public class AnnotationActivity extends BaseActivity {
    /**
     * Its text is sent as the published address.
     */
    TextView locationView;
    /**
     * Its selected state is sent as the anonymous flag. initView starts it selected.
     */
    TextView anonymousView;
    EditText inputView;

    SquareInfo squareInfo;
    HabitDesc habitDesc;
    HabitMyself habitMyself;
    boolean submitted;

    /**
     * Non-null while a publish is in flight. submit does nothing until clearPublishTask resets it.
     */
    TopicPublishRequest publishTask;
    private View.OnClickListener clickListener = new AnnotationClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_annotation);

        Object source = TempObjectHolder.takeObject(7);
        if (source != null) {
            if (source instanceof SquareInfo) {
                squareInfo = (SquareInfo) source;

            } else if (source instanceof HabitDesc) {
                habitDesc = (HabitDesc) source;

            } else if (source instanceof HabitMyself) {
                habitMyself = (HabitMyself) source;
            }
        }

        // An object of any other type, or no object at all, closes the screen before the views are
        // wired.
        if (squareInfo == null && habitDesc == null && habitMyself == null) {
            finish();
        } else {
            initView();
            // Registered under key 1; onBackPressed and onDestroy remove the listener with the
            // same key.
            LocationManager.getInstance(getApplicationContext()).addListener(1, new AnnotationLocationListener(this));
        }
    }

    /**
     * Reads the note from the first source that is set, checked in the order square, habit
     * description, own habit. Returns empty when none is set.
     */
    final String getUserMsg() {
        String msg = "";
        if (squareInfo != null) {
            msg = squareInfo.UserMsg;

        } else if (habitDesc != null) {
            msg = habitDesc.UserMsg;

        } else if (habitMyself != null) {
            msg = habitMyself.UserMsg;
        }
        return msg;
    }

    /**
     * Only a SquareInfo source carries an address, so the other sources prefill an empty location.
     */
    final String getAddress() {
        String address = "";
        if (squareInfo != null) {
            address = squareInfo.Address;
        }
        return address;
    }

    static void submit(AnnotationActivity activity) {
        // Latitude stays 0.0 unless an address is entered and a last known location exists.
        double latitude = 0.0;
        if (activity.publishTask == null) {
            String msg = activity.inputView.getText().toString();
            String address = activity.locationView.getText().toString();
            if (msg.equals(activity.getUserMsg()) && address.equals(activity.getAddress())) {
                // nothing changed
                activity.onBackPressed();
            } else if (msg != null && msg.length() != 0 || address != null && address.length() != 0) {
                BDLocation location = LocationManager.getInstance(activity.getApplicationContext()).lastLocation;
                double longitude;
                // With address "Park" and a fix, the fix's coordinates are sent. With an empty
                // address both coordinates stay 0.0, even when a fix exists.
                if (address.length() > 0 && location != null) {
                    longitude = location.getLongitude();
                    latitude = location.getLatitude();
                } else {
                    longitude = 0.0;
                }
                activity.showDialogRes(R.string.please_wait);
                // The habit id is picked in the same source order as getUserMsg, falling back to
                // an empty string.
                activity.publishTask = new TopicPublishRequest(activity,
                        new AnnotationCommentCallback(activity, address, location, msg),
                        activity.squareInfo != null ? activity.squareInfo.GenId
                        : activity.habitDesc != null ? activity.habitDesc.GenId
                        : activity.habitMyself != null ? activity.habitMyself.GenId : "", msg,
                        longitude, latitude, address, activity.anonymousView.isSelected());
                activity.publishTask.execute();
            } else {
                ToastUtils.showToast(activity.getApplicationContext(), R.string.please_input_context);
            }
        }
    }

    static void clearPublishTask(AnnotationActivity activity) {
        activity.publishTask = null;
    }

    @Override
    protected final void initView() {
        TextView titleView = (TextView) findViewById(R.id.tvTopTitle);
        titleView.setText(getString(R.string.add_habit_annotction));

        findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);

        findViewById(R.id.btnTopRightBtn).setOnClickListener(clickListener);

        locationView = (TextView) findViewById(R.id.tvLocation);
        locationView.setOnClickListener(clickListener);
        anonymousView = (TextView) findViewById(R.id.view_1);
        anonymousView.setOnClickListener(clickListener);
        anonymousView.setSelected(true);

        inputView = (EditText) findViewById(R.id.etInput);
        inputView.setOnEditorActionListener(new AnnotationEditorActionListener(this));

        inputView.setText(getUserMsg());
        locationView.setText(getAddress());
    }

    @Override
    public void onBackPressed() {
        // Detaches the key-1 location listener and cancels any running publish before finishing
        // with exit transition 3.
        LocationManager.getInstance(getApplicationContext()).removeListener(1);

        if (publishTask != null) {
            publishTask.cancelIfRunning();
            publishTask = null;
        }
        finish();
        ActivityTransitions.exitTransition(this, (byte) 3);
    }

    @Override
    protected void onDestroy() {
        // Removes the listener again for exits that never went through onBackPressed.
        LocationManager.getInstance(getApplicationContext()).removeListener(1);
        super.onDestroy();
    }
}
