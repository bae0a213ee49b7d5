/*
 * Inflates activity_test and then calls initView, following the same setContentView-then-initView
 * order as the other BaseActivity screens here.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;

import com.torbedex.lift.R;
import com.torbedex.lift.view.ui.BaseActivity;

/**
 * Bare screen that only inflates activity_test. initView binds nothing.
 */
public class TestActivity extends BaseActivity {

    @Override
    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        initView();
    }
}
