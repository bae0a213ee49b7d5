/*
 * Shows the habit groups in a drag-sort list whose rows are reordered by their handle and removed
 * by their remove button. Drop, remove and item events go to separate listener objects bound in
 * initView, and the top-right image carries the group-create icon. When a child screen returns
 * result 999 for request 46, the list is redrawn and modified is set, so that leaving with back
 * passes 999 on to this screen's own caller.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.ActivityTransitions;
import com.torbedex.lift.view.adapter.GroupingListAdapter;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.widget.dslv.DragController;
import com.torbedex.lift.view.widget.dslv.DragSortListView;

public class GroupingEditActivity extends BaseActivity {

    DragSortListView listView;

    GroupingListAdapter adapter;

    /**
     * It is set once a child screen reports a change and is never cleared here. It decides whether
     * onBackPressed sets a result.
     */
    boolean modified;

    private View.OnClickListener clickListener = new GroupingEditClickListener(
            GroupingEditActivity.this);

    @Override
    protected void initView() {
        findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
        ((TextView)findViewById(R.id.tvTopTitle)).setText(R.string.edit_group);
        ImageView tvCreateGroup = (ImageView) findViewById(R.id.ivTopRightImg);
        tvCreateGroup.setImageResource(R.drawable.group_create);
        tvCreateGroup.setOnClickListener(clickListener);

        listView = (DragSortListView) findViewById(R.id.listview);
        listView.setDragSortListener(new GroupingDropListener(
                GroupingEditActivity.this));
        listView.setRemoveListener(new GroupingRemoveListener(
                GroupingEditActivity.this));
        // Rows are dragged by their handle and deleted by their remove button.
        DragController controller = new DragController(listView);
        controller.dragHandleId = R.id.drag_handle;
        controller.clickRemoveId = R.id.click_remove;
        controller.removeEnabled = true;
        listView.setFloatViewManager(controller);
        adapter = new GroupingListAdapter(this);
        adapter.setItemListener(new GroupingItemListener(GroupingEditActivity.this));
        listView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 999
                && 46 == requestCode) {
            // reload all items
            modified = true;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        if (modified) {
            // The result has to be set before super.onBackPressed finishes the activity, or the
            // caller would not receive it.
            setResult(999);
        }
        super.onBackPressed();
        ActivityTransitions.exitTransition(this, (byte) 102);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grouping_edit);
        initView();
    }
}
