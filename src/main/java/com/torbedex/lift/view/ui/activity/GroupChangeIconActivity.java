/*
 * Shows a grid of group icons for picking a new one. onCreate reads the current choice from the
 * Icon extra before initView, which wires the back and confirm buttons and grid item clicks to
 * separate listener classes and fills the grid through GroupChangeIconAdapter. initView must
 * follow setContentView because it looks views up by id.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;

import com.torbedex.lift.R;
import com.torbedex.lift.view.ui.BaseActivity;
import com.torbedex.lift.view.widget.ResentGridView;

public class GroupChangeIconActivity extends BaseActivity {
    /**
     * Stays -1 when no extras are passed; with extras but no Icon key, Bundle.getInt returns 0.
     */
    int selectedIcon = -1;
    GroupChangeIconAdapter iconAdapter;
    private ResentGridView iconGrid;

    @Override
    protected final void initView() {
        findViewById(R.id.ivTopLeftImg).setOnClickListener(new GroupChangeIconBackListener(this));
        findViewById(R.id.btnTopRightBtn).setOnClickListener(new GroupChangeIconConfirmListener(this));
        this.iconGrid = (ResentGridView) findViewById(R.id.gridView);
        this.iconGrid.setOnItemClickListener(new GroupChangeIconItemClickListener(this));
        this.iconAdapter = new GroupChangeIconAdapter(this, (byte) 0);
        this.iconGrid.setAdapter(this.iconAdapter);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_group_change_icon);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.selectedIcon = extras.getInt("Icon");
        }
        initView();
    }

}
