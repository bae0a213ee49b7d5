/*
 * Lists the FAQ topic titles from the faq_title string array in a vertical RecyclerView. The same
 * HelpFaqBackListener instance is registered on the back image and passed to the FaqTitleAdapter,
 * so row clicks and the back button share one handler.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.view.adapter.FaqTitleAdapter;
import com.torbedex.lift.view.ui.BaseActivity;

public class HelpCenterFaqActivity extends BaseActivity {

    private RecyclerView recyclerView;

    FaqTitleAdapter adapter;

    private View.OnClickListener clickListener = new HelpFaqBackListener(
            HelpCenterFaqActivity.this);

    @Override
    protected void initView() {

        findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
        ((TextView)findViewById(R.id.tvTopTitle)).setText(R.string.help_center);

        String[] faqTitle = getResources().getStringArray(R.array.faq_title);
        adapter = new FaqTitleAdapter(faqTitle, clickListener);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Fixed size tells RecyclerView that adapter content changes do not alter its own size.
        // That fits here because the item count is set once from a resource array.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        initView();
    }
}
