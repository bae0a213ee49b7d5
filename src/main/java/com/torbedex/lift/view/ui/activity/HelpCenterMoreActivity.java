/*
 * Shows the FAQ questions for one category, or the list of categories when no category is given.
 * initView reads the optional "FAQTitle" and "FAQIndex" extras, picks the header text, and builds
 * a FaqDetailAdapter from the string array that getFaqQuestions chooses. getFaqAnswer looks up a
 * single answer string by category position and row index.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.view.adapter.FaqDetailAdapter;
import com.torbedex.lift.view.ui.BaseActivity;

public class HelpCenterMoreActivity extends BaseActivity {

    private RecyclerView recyclerView;

    FaqDetailAdapter adapter;

    /**
     * The value 100 selects the category list in getFaqQuestions. It stays 100 when the intent
     * carries no extras.
     */
    int faqIndex = 100;

    private View.OnClickListener clickListener = new HelpMoreBackListener(HelpCenterMoreActivity.this);

    /**
     * Maps indices 0 to 8 to the arrays faq_type_q1 through faq_type_q9, and 100 to faq_type. Any
     * other index returns null, and initView hands that null to the adapter as it is.
     */
    private String[] getFaqQuestions(int index) {
        String[] faqDetails = null;
        switch (index) {
            case 0:
                faqDetails = getResources().getStringArray(R.array.faq_type_q1);
                break;
            case 1:
                faqDetails = getResources().getStringArray(R.array.faq_type_q2);
                break;
            case 2:
                faqDetails = getResources().getStringArray(R.array.faq_type_q3);
                break;
            case 3:
                faqDetails = getResources().getStringArray(R.array.faq_type_q4);
                break;
            case 4:
                faqDetails = getResources().getStringArray(R.array.faq_type_q5);
                break;
            case 5:
                faqDetails = getResources().getStringArray(R.array.faq_type_q6);
                break;
            case 6:
                faqDetails = getResources().getStringArray(R.array.faq_type_q7);
                break;
            case 7:
                faqDetails = getResources().getStringArray(R.array.faq_type_q8);
                break;
            case 8:
                faqDetails = getResources().getStringArray(R.array.faq_type_q9);
                break;
            case 100:
                faqDetails = getResources().getStringArray(R.array.faq_type);
                break;
        }
        return faqDetails;
    }

    /**
     * Picks an answer array by category position, then returns the entry at index. An unknown
     * position leaves the array null and returns an empty string. An index at or past the end also
     * returns an empty string instead of throwing, for example index 5 in a 3-entry array.
     */
    String getFaqAnswer(int position, int index) {
        String faqAnswer = "";
        String[] faqAnswers = null;
        switch (position) {
            case 0:
                faqAnswers = getResources().getStringArray(R.array.faq_type_a1);
                break;
            case 1:
                faqAnswers = getResources().getStringArray(R.array.faq_type_a1);
                break;
            case 2:
                faqAnswers = getResources().getStringArray(R.array.faq_type_a3);
                break;
            case 3:
                faqAnswers = getResources().getStringArray(R.array.faq_type_a4);
                break;
            case 4:
                faqAnswers = getResources().getStringArray(R.array.faq_type_a5);
                break;
            case 5:
                faqAnswers = getResources().getStringArray(R.array.faq_type_a6);
                break;
            case 6:
                faqAnswers = getResources().getStringArray(R.array.faq_type_a7);
                break;
            case 7:
                faqAnswers = getResources().getStringArray(R.array.faq_type_a8);
                break;
            case 8:
                faqAnswers = getResources().getStringArray(R.array.faq_type_a9);
                break;
        }
        if (faqAnswers != null && faqAnswers.length > index) {
            faqAnswer = faqAnswers[index];
        }
        return faqAnswer;
    }

    @Override
    protected void initView() {
        ((TextView)findViewById(R.id.view_1)).setText(R.string.faq_type);

        Bundle b = getIntent().getExtras();
        String title = null;
        if (b != null) {
            title = b.getString("FAQTitle");
            faqIndex = b.getInt("FAQIndex", 100);
        }
        // A missing or empty title, as when the screen is opened with no extras, falls back to the
        // faq_more string.
        if (TextUtils.isEmpty(title)) {
            ((TextView)findViewById(R.id.tvTopTitle)).setText(R.string.faq_more);
        } else {
            ((TextView)findViewById(R.id.tvTopTitle)).setText(title);
        }

        findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);

        String[] faqDetails = getFaqQuestions(faqIndex);
        // The back listener is also passed to the adapter, so row clicks reach
        // HelpMoreBackListener as well.
        adapter = new FaqDetailAdapter(faqDetails, clickListener);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the help-centre layout, so the ids used in initView must exist in
        // activity_help_center.
        setContentView(R.layout.activity_help_center);
        initView();
    }
}
