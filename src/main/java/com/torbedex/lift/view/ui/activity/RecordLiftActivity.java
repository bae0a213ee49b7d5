/*
 * Hosts two fragment tabs for one HabitMyself passed in the intent extras, together with an
 * optional CheckUser string. onCreate wires the title bar and both tab views to a single
 * RecordLiftClickListener. It then registers AnnotationListFragment and RecordLiftFragment with a
 * TabManager under the two tabTitles strings and opens on the first. The activity also holds
 * public state: fragments maps integers to DataChangeListener, reportLoader supplies CheckReport
 * lists by year through getReports, and firstIn is kept across recreation in the saved instance
 * state.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.torbedex.lift.R;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.CheckReport;
import com.torbedex.lift.view.model.bean.HabitMyself;
import com.torbedex.lift.view.ui.BaseFragmentActivity;
import com.torbedex.lift.view.ui.discovery.AnnotationListFragment;
import com.torbedex.lift.view.ui.discovery.RecordLiftFragment;
import com.torbedex.lift.view.widget.TabManager;

import java.util.ArrayList;
import java.util.HashMap;

public class RecordLiftActivity extends BaseFragmentActivity
{

    public View scoreTab;
    private View recordTab;
    private View.OnClickListener clickListener;
    final String tabTitles[] = {
        "\u8BB0\u5F55", "\u6210\u7EE9"
    };
    /**
     * Read once from UserSession when the activity is constructed, so the value stays fixed for
     * the life of this screen instance.
     */
    public final long nowMillis = UserSession.getInstance().getNowMillis();
    /**
     * Starts true. After recreation it is restored from the "isFirstIn" key, and a bundle without
     * that key gives false.
     */
    public boolean firstIn;
    private TabManager tabSwitcher;
    public HashMap<Integer, DataChangeListener> fragments;
    public CheckReportProvider reportLoader;
    public HabitMyself habit;
    public String checkUser;

    public RecordLiftActivity()
    {
        firstIn = true;
        clickListener = new RecordLiftClickListener(this);
        fragments = new HashMap<>();
    }

    /**
     * tabTitle should be one of tabTitles. It picks the selected tab view by string equality and is
     * also the TabManager key, so any other string leaves both views unselected.
     */
    final void selectTab(String tabTitle)
    {
        recordTab.setSelected(tabTitle.equals(tabTitles[0]));
        scoreTab.setSelected(tabTitle.equals(tabTitles[1]));
        tabSwitcher.setCurrentTab(tabTitle);
    }

    public final ArrayList<CheckReport> getReports(int year)
    {
        // Returns null, not an empty list, until reportLoader is assigned, so callers must handle
        // null.
        if (reportLoader != null)
        {
            return reportLoader.getCheckReports(year);
        } else
        {
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_habit_record);
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            checkUser = extras.getString("CheckUser");
            // getSerializable gives null when the key is absent. A value of another type would
            // make this cast throw ClassCastException.
            habit = (HabitMyself)extras.getSerializable("HabitMyself");
        }
        if (habit == null)
        {
            // Returning here stops the views and tabs from being set up for a screen that has no
            // habit.
            onBackPressed();
            return;
        }
        findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
        ImageView rightImage = (ImageView)findViewById(R.id.ivTopRightImg);
        // The right icon is visible and clickable only when no CheckUser was passed. INVISIBLE
        // keeps its layout space while hiding it.
        if (checkUser == null)
        {
            rightImage.setOnClickListener(clickListener);
            rightImage.setVisibility(View.VISIBLE);
        } else
        {
            rightImage.setVisibility(View.INVISIBLE);
        }
        recordTab = findViewById(R.id.view_1);
        scoreTab = findViewById(R.id.view_2);
        recordTab.setOnClickListener(clickListener);
        scoreTab.setOnClickListener(clickListener);
        // Tabs are keyed by their title strings, so selectTab must be called with the same
        // tabTitles entries.
        tabSwitcher = new TabManager(this, getSupportFragmentManager());
        tabSwitcher.addTab(tabTitles[0], AnnotationListFragment.class);
        tabSwitcher.addTab(tabTitles[1], RecordLiftFragment.class);
        selectTab(tabTitles[0]);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null)
        {
            firstIn = savedInstanceState.getBoolean("isFirstIn", false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if (outState != null)
        {
            // Written under the same key that onRestoreInstanceState reads back.
            outState.putBoolean("isFirstIn", firstIn);
        }
    }
}
