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

/**
 * Shares a ShareContent passed through TempObjectHolder to one of the platforms listed in
 * share_menu. Also receives Weibo share responses.
 */
public class ShareActivity extends BaseActivity
    implements IWeiboHandler.Response
{

    private ListView listView;
    SharePlatformAdapter adapter;
    ShareManager shareHelper;
    ShareContent shareContent;
    ArrayList<SharePlatform> platforms;

    public ShareActivity()
    {
        platforms = new ArrayList<>();
    }

    // Shares the current content to the platform at the given list position
    final void shareTo(int position)
    {
        // position is the list index and must lie within platforms. Nothing happens without
        // content.
        if (shareContent != null && position >= 0 && position < platforms.size())
        {
            // The text is built from Name, ContinuousCheck and Amount through format_use_context.
            String text = getResources().getString(R.string.format_use_context, shareContent.Name,
                    Integer.valueOf(shareContent.ContinuousCheck), Integer.valueOf(shareContent.Amount));
            switch (position)
            {
            // Position 0 decodes the thumbnail and creates the WeiboShare on first use; both are
            // reused afterwards. The text goes to Weibo with the thumbnail.
            case 0:
                ShareManager sharemanager = shareHelper;
                if (sharemanager.thumbnail == null)
                {
                    sharemanager.thumbnail = BitmapFactory.decodeResource(sharemanager.activity.getResources(), R.drawable.share_img);
                }
                if (sharemanager.weiboShare == null)
                {
                    sharemanager.weiboShare = new WeiboShare(sharemanager.activity);
                }
                sharemanager.weiboShare.shareMessage(text, sharemanager.thumbnail);
                break;

            case 1:
                shareHelper.shareToQq(0, shareContent.Name, text);
                break;

            case 2:
                // shareToWeChat gets 0 here and 1 for position 4.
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
    public void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
    }

    @Override
    public void onBackPressed()
    {
        // Recycles the thumbnail once and nulls it, then drops the platform helpers before
        // finishing.
        if (shareHelper != null)
        {
            ShareManager sharemanager = shareHelper;
            if (sharemanager.thumbnail != null)
            {
                sharemanager.thumbnail.recycle();
                sharemanager.thumbnail = null;
            }
            sharemanager.weiboShare = null;
            sharemanager.qqShare = null;
            sharemanager.weChatShare = null;
        }
        finish();
        ActivityTransitions.exitTransition(this, (byte)3);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share);
        // Only a ShareContent is accepted; anything else, or nothing, closes the screen.
        Object obj = TempObjectHolder.takeObject(40);
        if (obj != null && (obj instanceof ShareContent))
        {
            shareContent = (ShareContent)obj;
        }
        if (shareContent == null)
        {
            onBackPressed();
            return;
        }
        initView();
        String[] menuNames = getResources().getStringArray(R.array.share_menu);
        // Icons are indexed by position in share_menu, so the array may hold at most five entries;
        // a sixth would throw ArrayIndexOutOfBoundsException. The order must match the switch in
        // shareTo.
        int ai[] = new int[5];
        ai[0] = R.drawable.share_sina_icon;
        ai[1] = R.drawable.share_qq_icon;
        ai[2] = R.drawable.share_wechat_session_icon;
        ai[3] = R.drawable.share_qzone_icon;
        ai[4] = R.drawable.share_wechat_timeline_icon;
        int j = menuNames.length;
        for (int i = 0; i < j; i++)
        {
            SharePlatform platform = new SharePlatform();
            platform.name = menuNames[i];
            platform.icon = ai[i];
            platforms.add(platform);
        }

        // shareHelper exists only when content was found, which is why onBackPressed and
        // onNewIntent check it for null.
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
            ShareManager sharemanager = shareHelper;
            // Weibo replies are forwarded only after position 0 has created a WeiboShare, and only
            // if its activity implements IWeiboHandler.Response.
            if (sharemanager.weiboShare != null)
            {
                WeiboShare weiboshare = sharemanager.weiboShare;
                if (weiboshare.activity instanceof IWeiboHandler.Response)
                {
                    weiboshare.shareApi.handleWeiboResponse(intent, (IWeiboHandler.Response)weiboshare.activity);
                }
            }
        }
    }

    @Override
    public void onResponse(BaseResponse baseresponse)
    {
        if (shareHelper != null)
        {
            ShareManager sharemanager = shareHelper;
            // Codes 0, 1 and 2 show success, canceled and failure; other codes show nothing.
            switch (baseresponse.errCode)
            {
            case 0:
                ToastUtils.showToast(sharemanager.activity, R.string.share_success);
                break;

            case 1:
                ToastUtils.showToast(sharemanager.activity, R.string.canceled);
                break;

            case 2:
                ToastUtils.showToast(sharemanager.activity, R.string.share_fail);
                break;

            default:
                break;
            }
        }
    }
}
