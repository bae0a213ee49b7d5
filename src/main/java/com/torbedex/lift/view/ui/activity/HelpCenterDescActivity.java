/*
 * Shows one FAQ entry under a fixed header: the "FAQTitle" and "FAQContent" intent extras fill the
 * title and content text views. The back image is handled by a HelpDescBackListener.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.view.ui.BaseActivity;

public class HelpCenterDescActivity extends BaseActivity {

    @Override
    protected void initView() {
        findViewById(R.id.ivTopLeftImg).setOnClickListener(new HelpDescBackListener(HelpCenterDescActivity.this));
        ((TextView)findViewById(R.id.tvTopTitle)).setText(R.string.faq_desc);

        Bundle b = getIntent().getExtras();
        ((TextView)findViewById(R.id.tvTitle)).setText(b.getString("FAQTitle"));
        ((TextView)findViewById(R.id.tvContent)).setText(b.getString("FAQContent"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_desc);
        initView();
    }
}
