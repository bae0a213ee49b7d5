/*
 * Offers up to five share targets for a ShareContent handed over through TempObjectHolder, and
 * reports the Weibo result as a toast. onCreate takes the content and leaves at once if there is
 * none. It then builds the platform list from the share_menu string array paired with a fixed icon
 * table, and creates one ShareManager. shareTo formats one message from the content's name and two
 * counts, then dispatches by list position to Weibo, QQ or WeChat through that ShareManager.
 * onNewIntent hands returning intents to the Weibo API. onBackPressed frees the thumbnail and
 * drops the platform helpers.
 */
package com.torbedex.lift.view.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedex.lift.R;
import com.torbedex.lift.share.ShareManager;
import com.torbedex.lift.share.WeiboShare;
import com.torbedex.lift.utils.ActivityTransitions;
import com.torbedex.lift.utils.TempObjectHolder;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.adapter.SharePlatformAdapter;
import com.torbedex.lift.view.model.bean.ShareContent;
import com.torbedex.lift.view.model.bean.SharePlatform;
import com.torbedex.lift.view.ui.BaseActivity;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

import java.util.ArrayList;

public class ShareActivity extends BaseActivity
    implements IWeiboHandler.Response
{

    private ListView listView;
    SharePlatformAdapter adapter;
    ShareManager shareHelper;
    ShareContent shareContent;
    /**
     * Filled once in onCreate. Its order must match the switch in shareTo: position 0 is Weibo, 1
     * and 3 are QQ, and 2 and 4 are WeChat.
     */
    ArrayList<SharePlatform> platforms;

    public ShareActivity()
    {
        platforms = new ArrayList<>();
    }

    // Shares the current content to the platform at the given list position
    final void shareTo(int position)
    {
        // Nothing happens when the content is null or the position is outside platforms.
        if (shareContent != null && position >= 0 && position < platforms.size())
        {
            // The same text is used for every target. Name, ContinuousCheck and Amount fill the
            // format string in that order.
            String text = getResources().getString(R.string.format_use_context, shareContent.Name,
                    Integer.valueOf(shareContent.ContinuousCheck), Integer.valueOf(shareContent.Amount));
            switch (position)
            {
            // Position 0 decodes the thumbnail and creates the WeiboShare on first use; both are
            // reused afterwards. The text goes to Weibo with the thumbnail.
            case 0:
                if (shareHelper.thumbnail == null)
                {
                    shareHelper.thumbnail = BitmapFactory.decodeResource(shareHelper.activity.getResources(), R.drawable.share_img);
                }
                if (shareHelper.weiboShare == null)
                {
                    shareHelper.weiboShare = new WeiboShare(shareHelper.activity);
                }
                shareHelper.weiboShare.shareMessage(text, shareHelper.thumbnail);
                break;

            case 1:
                // QQ and WeChat are both called with a first argument of 0 here and 1 in cases 3
                // and 4, together with the content name and the text.
                shareHelper.shareToQq(0, shareContent.Name, text);
                break;

            case 2:
                shareHelper.shareToWeChat(0, shareContent.Name, text);
                break;

            case 3:
                shareHelper.shareToQq(1, shareContent.Name, text);
                break;

            case 4:
                shareHelper.shareToWeChat(1, shareContent.Name, text);
                break;

            default:
                break;
            }
        }
    }

    @Override
    protected final void initView()
    {
        ((TextView)findViewById(R.id.tvTopTitle)).setText(R.string.share);
        findViewById(R.id.ivTopLeftImg).setOnClickListener(new ShareBackClickListener(this));
        listView = (ListView)findViewById(R.id.listview);
        listView.setOnItemClickListener(new ShareItemClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed()
    {
        // shareHelper is null when onCreate leaves early, hence this check. After recycling, the
        // thumbnail field is nulled, so a later Weibo share would decode the image again.
        if (shareHelper != null)
        {
            if (shareHelper.thumbnail != null)
            {
                shareHelper.thumbnail.recycle();
                shareHelper.thumbnail = null;
            }
            shareHelper.weiboShare = null;
            shareHelper.qqShare = null;
            shareHelper.weChatShare = null;
        }
        finish();
        ActivityTransitions.exitTransition(this, (byte)3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        Object passedContent = TempObjectHolder.takeObject(40);
        if (passedContent != null && (passedContent instanceof ShareContent))
        {
            shareContent = (ShareContent)passedContent;
        }
        if (shareContent == null)
        {
            onBackPressed();
            return;
        }
        initView();
        String[] menuNames = getResources().getStringArray(R.array.share_menu);
        // The icon table has five entries. If share_menu held more than five names, icons[i] would
        // throw ArrayIndexOutOfBoundsException.
        int icons[] = new int[5];
        icons[0] = R.drawable.share_sina_icon;
        icons[1] = R.drawable.share_qq_icon;
        icons[2] = R.drawable.share_wechat_session_icon;
        icons[3] = R.drawable.share_qzone_icon;
        icons[4] = R.drawable.share_wechat_timeline_icon;
        int count = menuNames.length;
        for (int i = 0; i < count; i++)
        {
            SharePlatform platform = new SharePlatform();
            platform.name = menuNames[i];
            platform.icon = icons[i];
            platforms.add(platform);
        }

        shareHelper = new ShareManager(this);
        adapter = new SharePlatformAdapter(this, platforms);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        if (shareHelper != null)
        {
            if (shareHelper.weiboShare != null)
            {
                WeiboShare weiboShare = shareHelper.weiboShare;
                // The intent is passed on only when WeiboShare's activity implements
                // IWeiboHandler.Response, and that activity is used as the response handler.
                if (weiboShare.activity instanceof IWeiboHandler.Response)
                {
                    weiboShare.shareApi.handleWeiboResponse(intent, (IWeiboHandler.Response)weiboShare.activity);
                }
            }
        }
    }

    @Override
    public void onResponse(BaseResponse response)
    {
        if (shareHelper != null)
        {
            // errCode 0, 1 and 2 show the success, cancelled and failure toasts. Any other code
            // shows nothing.
            switch (response.errCode)
            {
            case 0:
                ToastUtils.showToast(shareHelper.activity, R.string.share_success);
                break;

            case 1:
                ToastUtils.showToast(shareHelper.activity, R.string.canceled);
                break;

            case 2:
                ToastUtils.showToast(shareHelper.activity, R.string.share_fail);
                break;

            default:
                break;
            }
        }
    }
}
