/*
 * Sends user feedback, made of content and an account field, as a FeedbackRequest. The submit
 * button calls submit, which refuses blank content with a toast. Otherwise it starts the request
 * and keeps it in submitTask so that a second tap does nothing until clearSubmitTask resets the
 * field. Leaving the screen by back or destroy cancels a pending request.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.net.request.FeedbackRequest;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.ui.BaseActivity;

public class FeedbackActivity extends BaseActivity {
    EditText contentInput;
    EditText accountInput;
    FeedbackRequest submitTask;

    /**
     * Unlike the other forms here, no wait dialog is shown while the request runs.
     */
    static void submit(FeedbackActivity activity) {
        if (activity.submitTask == null) {
            String content = activity.contentInput.getText().toString();
            String account = activity.accountInput.getText().toString();
            // toString never returns null, so the real test is the trim check, which rejects
            // content such as "   ". The account field is not checked and may be empty.
            if (content != null && content.trim().length() != 0) {
                activity.submitTask = new FeedbackRequest(activity, new FeedbackSubmitCallback(activity), account, content);
                activity.submitTask.execute();
            } else {
                ToastUtils.showToast(activity, R.string.please_input_context);
            }
        }
    }

    /**
     * Resetting the field is what lets a later tap submit again.
     */
    static void clearSubmitTask(FeedbackActivity activity) {
        activity.submitTask = null;
    }

    @Override
    public final void initView() {
        ((TextView) findViewById(R.id.tvTopTitle)).setText(getString(R.string.feedback));
        findViewById(R.id.ivTopLeftImg).setOnClickListener(new FeedbackBackClickListener(this));
        Button submitBtn = (Button) findViewById(R.id.btnTopRightBtn);
        submitBtn.setText(R.string.submit);
        submitBtn.setOnClickListener(new FeedbackSubmitClickListener(this));
        contentInput = (EditText) findViewById(R.id.etInput);
        accountInput = (EditText) findViewById(R.id.etAccount);
    }

    @Override
    public void onBackPressed() {
        if (submitTask != null) {
            submitTask.cancelIfRunning();
            submitTask = null;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (submitTask != null) {
            submitTask.cancelIfRunning();
            submitTask = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initView();
    }
}
