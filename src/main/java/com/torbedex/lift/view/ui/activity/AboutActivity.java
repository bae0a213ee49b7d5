/*
 * Shows the about screen. onCreate inflates the layout, and initView attaches one shared click
 * listener to the back icon and three rows, then fills the version label when a version name is
 * found. The two static helpers take the activity as a parameter so that listener classes can call
 * them. One copies a fixed account string to the clipboard and opens a confirm dialog. The other
 * opens a mail client addressed to the support mailbox.
 */
package com.torbedex.lift.view.ui.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.utils.AppLauncher;
import com.torbedex.lift.view.ui.BaseActivity;

/**
 * 关于小助页面
 */
public class AboutActivity extends BaseActivity {
    /**
     * 按钮监听器
     */
    private View.OnClickListener clickListener = new AboutClickListener(this);

    /**
     * 复制微信号并弹出跳转提示
     */
    static void copyWechatAccount(AboutActivity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
        // API level 11 and above use the ClipData clipboard API; older releases use the plain-text
        // setter.
        if (Build.VERSION.SDK_INT >= 11) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, "demoaccount"));
        } else {
            clipboard.setText("demoaccount");
        }
        // Cancel goes to AboutDismissListener, and confirm goes to AboutWeChatClickListener, which
        // performs the jump.
        new AlertDialog.Builder(activity).setTitle(null)
                .setMessage("\u590d\u5236\u5fae\u4fe1\u53f7\uff1ademoaccount \u6210\u529f\uff01\n\u8df3\u8f6c\u5230\u5fae\u4fe1\u5173\u6ce8\u6211\u4eec\u5427\uff01")
                .setIcon(null).setNegativeButton(R.string.cancel, new AboutDismissListener(activity))
                .setPositiveButton(R.string.confirm, new AboutWeChatClickListener(activity)).create().show();
    }

    /**
     * 打开邮件客户端
     */
    static void sendEmail(AboutActivity activity) {
        Uri uri = Uri.parse("mailto:support@app.example");
        try {
            // SENDTO with a mailto URI is answered only by mail apps. When no mail app is
            // installed, the exception is swallowed and the tap does nothing.
            activity.startActivity(new Intent("android.intent.action.SENDTO", uri));
        } catch (ActivityNotFoundException e) {
            // 没有可用的邮件客户端
        }
    }

    /**
     * 初始化视图
     */
    @Override
    protected final void initView() {
        findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
        findViewById(R.id.relativeLayout1).setOnClickListener(clickListener);
        findViewById(R.id.relativeLayout2).setOnClickListener(clickListener);
        findViewById(R.id.relativeLayout3).setOnClickListener(clickListener);
        String versionName = AppLauncher.getVersionName(AboutActivity.this);
        // A null version name leaves the label with whatever text the layout supplies.
        if (versionName != null) {
            // 显示版本号
            TextView textView = (TextView) findViewById(R.id.tvContent);
            textView.setText("V " + versionName);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // 初始化视图
        initView();
    }
}
