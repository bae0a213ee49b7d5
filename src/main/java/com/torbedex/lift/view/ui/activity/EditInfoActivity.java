/*
 * Edits one text field of the signed-in user's profile, chosen by the "ACTION" extra: 1 is the
 * nickname (at most 6 characters) and 2 the personal signature (at most 24). A text watcher keeps
 * a "length/max" counter current, and the click listener leads to save. save either goes back when
 * nothing changed or sends an ActionDataRequest with the action and new text. saveTask marks a
 * request in flight until clearSaveTask resets it, and back or destroy cancels it.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.net.request.ActionDataRequest;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.UserInfo;
import com.torbedex.lift.view.ui.BaseActivity;

public class EditInfoActivity extends BaseActivity {
    int action;
    private TextView titleView;
    EditText inputEdit;
    private TextView countView;
    private int maxLength;
    String originalText = null;
    ActionDataRequest saveTask;

    /**
     * The watcher forwards each edit to onInputChanged, which redraws the counter.
     */
    private TextWatcher textWatcher = new EditInfoTextWatcher(this);

    private View.OnClickListener clickListener = new EditInfoClickListener(this);

    private void updateCount(Editable text) {
        // For example, "abc" with a limit of 6 shows "3/6".
        countView.setText(new StringBuilder().append(text.length()).append("/").append(maxLength));
    }

    // Leaves without a request when the text is unchanged
    static void save(EditInfoActivity activity) {
        // A non-null saveTask means a request is already pending, so further taps are ignored
        // until clearSaveTask runs.
        if (activity.saveTask == null) {
            String text = activity.inputEdit.getText().toString();
            // originalText can be null when no user is loaded; equals then returns false and any
            // text, even empty, is sent.
            if (text.equals(activity.originalText)) {
                activity.onBackPressed();
            } else {
                activity.saveTask = new ActionDataRequest(activity, new EditInfoSaveCallback(activity, text), activity.action, text);
                activity.saveTask.execute();
                activity.showDialogRes(R.string.please_wait);
            }
        }
    }

    static void onInputChanged(EditInfoActivity activity, Editable editable) {
        activity.updateCount(editable);
    }

    static void clearSaveTask(EditInfoActivity activity) {
        activity.saveTask = null;
    }

    @Override
    protected final void initView() {
        findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
        findViewById(R.id.btnTopRightBtn).setOnClickListener(clickListener);
        titleView = (TextView) findViewById(R.id.tvTopTitle);
        inputEdit = (EditText) findViewById(R.id.etInput);
        inputEdit.addTextChangedListener(textWatcher);
        countView = (TextView) findViewById(R.id.tvCount);
    }

    @Override
    public void onBackPressed() {
        if (saveTask != null) {
            saveTask.cancelIfRunning();
            saveTask = null;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (saveTask != null) {
            saveTask.cancelIfRunning();
            saveTask = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            action = extras.getInt("ACTION");
        }
        // getInt returns 0 when the key is absent, so a missing or non-positive action closes the
        // screen before any view is set up.
        if (action <= 0) {
            finish();
            return;
        }
        initView();
        UserSession session = UserSession.getInstance();
        UserInfo user = session.userInfo;
        // If the user is null or the action is not 1 or 2, the title falls back to the generic one
        // and maxLength stays 0, so the length filter admits no characters.
        int titleId = 0;
        if (null != user) {
            if (action == 1) {
                titleId = R.string.nickname;
                originalText = user.NickName;
                maxLength = 6;
            } else if (action == 2) {
                titleId = R.string.personalized_sign;
                originalText = user.PersonalitySignature;
                maxLength = 24;
            }
        }
        if (titleId > 0) {
            titleView.setText(titleId);
        } else {
            titleView.setText(R.string.edit_profile);
        }
        // The filter is installed before setText, so the initial text is subject to the same limit
        // as typed input.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        inputEdit.setFilters(filters);
        inputEdit.setText(originalText);
        // setText(null) yields empty text, so the counter then reads "0/max".
        updateCount(inputEdit.getText());
    }
}
