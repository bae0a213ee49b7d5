/*
 * Lets the user pick one of three privacy levels, 0 to 2, for a single habit handed over through
 * TempObjectHolder as either a HabitMyself or a HabitDesc. onCreate takes the habit and closes the
 * screen if neither type arrived. Otherwise it builds the views, reads the current level into
 * privacy and marks the matching option. Clicks on the options and the title bar all go to one
 * PrivacySelClickListener that holds this activity. updatePrivacy sends a HabitPrivacyRequest
 * whose PrivacySetCallback is told which level was requested.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.net.request.HabitPrivacyRequest;
import com.torbedex.lift.utils.ActivityTransitions;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.view.model.bean.HabitDesc;
import com.torbedex.lift.view.model.bean.HabitMyself;
import com.torbedex.lift.view.ui.BaseActivity;

public class PrivacySelActivity extends BaseActivity
{

    private TextView optionOne;
    private TextView optionTwo;
    private TextView optionThree;
    /**
     * Level shown as selected: 0, 1 and 2 map to optionOne, optionTwo and optionThree, and any
     * other value selects none of them.
     */
    int privacy;
    private View.OnClickListener clickListener;
    /**
     * onCreate sets at most one of habitDesc and habitMyself. Every method that reads both checks
     * habitDesc first.
     */
    HabitDesc habitDesc;
    HabitMyself habitMyself;

    public PrivacySelActivity()
    {
        clickListener = new PrivacySelClickListener(this);
    }

    // Sends the chosen privacy level for the current habit to the server
    final void updatePrivacy(int newPrivacy)
    {
        String id;
        // The id is taken from whichever habit is present. With no id, nothing is sent and no wait
        // dialog is shown.
        if (habitDesc != null)
        {
            id = habitDesc.Id;
        } else
        if (habitMyself != null)
        {
            id = habitMyself.Id;
        } else
        {
            id = null;
        }
        if (id != null)
        {
            showDialogRes(R.string.please_wait);
            // The new level goes to both the request and PrivacySetCallback. The privacy field
            // itself is not changed here.
            new HabitPrivacyRequest(this, new PrivacySetCallback(this, newPrivacy), id, newPrivacy).execute();
        }
    }

    /**
     * Returns the stored Privacy of whichever habit is present, habitDesc first, or 0 when neither
     * is set.
     */
    final int initGestureDetector()
    {
        if (habitDesc != null)
        {
            return habitDesc.Privacy;
        }
        if (habitMyself != null)
        {
            return habitMyself.Privacy;
        } else
        {
            return 0;
        }
    }

    final void updateOptions()
    {
        optionOne.setSelected(privacy == 0);
        optionTwo.setSelected(privacy == 1);
        optionThree.setSelected(privacy == 2);
    }

    @Override
    protected final void initView()
    {
        ((TextView)findViewById(R.id.tvTopTitle)).setText(getString(R.string.set_privacy_habit));
        findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
        findViewById(R.id.btnTopRightBtn).setOnClickListener(clickListener);
        optionOne = (TextView)findViewById(R.id.view_1);
        optionTwo = (TextView)findViewById(R.id.view_2);
        optionThree = (TextView)findViewById(R.id.view_3);
        optionOne.setOnClickListener(clickListener);
        optionTwo.setOnClickListener(clickListener);
        optionThree.setOnClickListener(clickListener);
    }

    @Override
    public void onBackPressed()
    {
        finish();
        ActivityTransitions.exitTransition(this, (byte)3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // takeObject(6) may return any type. Only a HabitMyself or a HabitDesc is kept; anything
        // else leaves both fields null, and the screen then closes below.
        Object passedHabit = TempObjectHolder.takeObject(6);
        if (passedHabit != null)
        {
            if (passedHabit instanceof HabitMyself)
            {
                habitMyself = (HabitMyself)passedHabit;
            } else
            if (passedHabit instanceof HabitDesc)
            {
                habitDesc = (HabitDesc)passedHabit;
            }
        }
        if (habitMyself == null && habitDesc == null)
        {
            // Returning right after finish skips initView, so the option views stay null and
            // updateOptions must not run on this path.
            finish();
            return;
        } else
        {
            initView();
            // privacy must be read before updateOptions, which selects the option views from it.
            privacy = initGestureDetector();
            updateOptions();
            return;
        }
    }
}
