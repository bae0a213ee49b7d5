/*
 * Collects a nickname, an email, a password and a gender and sends them in a RegisterRequest.
 * Clicks on the title bar, the show-password icon and both gender views share one
 * RegisterClickListener. The current gender and passwordVisible values are applied to the views by
 * initGestureDetector and updatePasswordVisibility. submitRegister checks the fields in a fixed
 * order and stops at the first bad one. While registerTask is set, further submissions are
 * blocked, and the task is cancelled on back and in onDestroy.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.net.request.RegisterRequest;
import com.torbedex.lift.utils.ActivityTransitions;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.utils.FormatUtils;
import com.torbedex.lift.view.ui.BaseActivity;

public class RegisterActivity extends BaseActivity
{

    EditText nicknameInput;
    EditText emailInput;
    RegisterRequest registerTask;
    private Animation shakeAnimation;
    /**
     * False at start, so the password field opens hidden.
     */
    boolean passwordVisible;
    EditText passwordInput;
    private View.OnClickListener clickListener;
    int gender;
    private TextView manView;
    private TextView womanView;

    public RegisterActivity()
    {
        gender = 0;
        clickListener = new RegisterClickListener(this);
    }

    /**
     * The shake animation is loaded on first use and then reused for every field that fails a
     * check.
     */
    private void shakeView(View view)
    {
        if (shakeAnimation == null)
        {
            shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        }
        view.startAnimation(shakeAnimation);
    }

    // Validates the form and starts the register request; invalid fields are shaken
    final void submitRegister()
    {
        // A registration already in flight makes this call do nothing, without any toast.
        if (registerTask == null)
        {
            String nickname = nicknameInput.getText().toString();
            // Whitespace-only input counts as empty, but it is the untrimmed text that gets sent.
            if (nickname != null && nickname.trim().length() != 0)
            {
                String email = emailInput.getText().toString();
                // Besides being non-blank, the email must pass FormatUtils.isEmail.
                if (email != null && email.trim().length() != 0 && FormatUtils.isEmail(email))
                {
                    String password = passwordInput.getText().toString();
                    if (password != null && password.trim().length() != 0)
                    {
                        // The callback receives the email and password exactly as typed, in
                        // addition to the request.
                        registerTask = new RegisterRequest(this, new RegisterResultCallback(this, email, password));
                        RegisterRequest request = registerTask;
                        int sex = gender;
                        request.account = email;
                        request.pwd = password;
                        request.nickName = nickname;
                        request.gender = sex;
                        registerTask.execute();
                        showDialogRes(R.string.please_wait);
                        hideInputMethodManager(passwordInput);
                    } else
                    {
                        ToastUtils.showToast(this, R.string.prompt_pwd_not_null);
                        shakeView(passwordInput);
                    }
                } else
                {
                    ToastUtils.showToast(this, R.string.hint_input_email);
                    shakeView(emailInput);
                }
            } else
            {
                ToastUtils.showToast(this, R.string.please_input_nickname);
                shakeView(nicknameInput);
            }
        }
    }

    final void initGestureDetector()
    {
        // Exactly one view is selected: gender 0 selects manView, and any other value selects
        // womanView.
        manView.setSelected(gender == 0);
        womanView.setSelected(gender != 0);
    }

    final void updatePasswordVisibility()
    {
        if (passwordVisible)
        {
            // The visible state sets only the visible-password variation, while the hidden state
            // combines TYPE_CLASS_TEXT with the password variation.
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else
        {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Places the cursor at the end of the text after the input type changes.
        passwordInput.setSelection(passwordInput.getText().length());
    }

    @Override
    protected final void initView()
    {
        ((TextView)findViewById(R.id.tvTopTitle)).setText(getString(R.string.register));
        findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
        findViewById(R.id.btnTopRightBtn).setOnClickListener(clickListener);
        findViewById(R.id.ivShow).setOnClickListener(clickListener);
        nicknameInput = (EditText)findViewById(R.id.etInput);
        emailInput = (EditText)findViewById(R.id.etAccount);
        passwordInput = (EditText)findViewById(R.id.etPassword);
        manView = (TextView)findViewById(R.id.tvMan);
        womanView = (TextView)findViewById(R.id.tvWoman);
        manView.setOnClickListener(clickListener);
        womanView.setOnClickListener(clickListener);
        // Both states are applied once here, so the form opens with gender 0 selected and the
        // password hidden.
        initGestureDetector();
        updatePasswordVisibility();
    }

    @Override
    public void onBackPressed()
    {
        if (registerTask != null)
        {
            // Cancels any running request before the screen closes. onDestroy repeats the same
            // check for other ways the activity ends.
            registerTask.cancelIfRunning();
            registerTask = null;
        }
        finish();
        ActivityTransitions.exitTransition(this, (byte)3);
    }

    @Override
    protected void onDestroy()
    {
        if (registerTask != null)
        {
            registerTask.cancelIfRunning();
            registerTask = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_register);
        initView();
    }
}
