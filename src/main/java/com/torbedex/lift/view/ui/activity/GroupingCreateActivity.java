/*
 * Builds the screen for creating a habit group or editing one, with a name field and a list of
 * selectable habits. onCreate binds the views in initView, then loadData reads the "Action" extra,
 * fills in the name and the preselected habits in edit mode, and attaches a HabitSelectAdapter
 * holding that selection. validateInput gates a save on a non-empty name and at least one selected
 * habit, and shows one toast for the first check that fails.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.adapter.HabitSelectAdapter;
import com.torbedex.lift.view.model.GroupingModel;
import com.torbedex.lift.view.model.HabitManager;
import com.torbedex.lift.view.ui.BaseActivity;

import java.util.HashMap;

public class GroupingCreateActivity extends BaseActivity {

    private RecyclerView recyclerView;

    HabitSelectAdapter adapter;

    GroupingModel group;

    int action; // 0- create 1 - edit

    EditText nameInput;

    /**
     * The same listener instance is registered on both the top-left image and the top-right button
     * in initView.
     */
    private View.OnClickListener clickListener = new GroupingCreateClickListener(
            GroupingCreateActivity.this);

    private void loadData() {
        // The extra defaults to 0 when it is absent, and any value other than 0 or 1 leaves
        // selectedHabits null when the adapter is built.
        action = this.getIntent().getExtras().getInt("Action", 0);
        HashMap<String, Integer> selectedHabits = null;
        // In edit mode the group comes from TempObjectHolder and its habits pre-fill the selection. In
        // create mode the selection starts as an empty map.
        if (action == 1) {
            group = (GroupingModel) TempObjectHolder
                    .takeObject(46);
            nameInput.setText(group.name);
            selectedHabits = HabitManager.toMap(group.habits);
        } else if (action == 0) {
            selectedHabits = new HashMap<String, Integer>();
        }

        adapter = new HabitSelectAdapter(this, selectedHabits);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The checks run in order and stop at the first failure, so with an empty name and no habits
     * only the name toast appears. It returns true only when both checks pass.
     */
    final boolean validateInput() {
        if (TextUtils.isEmpty(nameInput.getText().toString())) {
            ToastUtils.showToast(this, R.string.prompt_grouping_name_notnull);
            return false;
        } else if (!adapter.hasSelected()) {
            ToastUtils.showToast(this, R.string.prompt_grouping_habit_notnull);
            return false;
        }
        return true;
    }

    @Override
    protected void initView() {
        findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
        findViewById(R.id.btnTopRightBtn).setOnClickListener(clickListener);
        nameInput = (EditText) findViewById(R.id.etInput);
        nameInput.setOnEditorActionListener(new GroupingNameEditorListener(
                GroupingCreateActivity.this));

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grouping_add);
        initView();
        // Runs after initView because it writes into nameInput and recyclerView, which are bound
        // there.
        loadData();
    }
}
