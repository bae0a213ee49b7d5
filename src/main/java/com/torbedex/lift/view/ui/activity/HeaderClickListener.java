/*
 * Routes taps on the group home page header: back, create group (tvAdd and ivIcon both use request
 * code 20), search (started without expecting a result) and notices (request code 30). Any other
 * id is ignored.
 */
package com.torbedex.lift.view.ui.activity;

import android.view.View;

import com.torbedex.lift.R;

final class HeaderClickListener implements View.OnClickListener
{
    final GroupHomePageActivity activity;

    HeaderClickListener(GroupHomePageActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view)
    {
        switch(view.getId())
        {
        case R.id.ivTopLeftImg:
            activity.onBackPressed();
            break;
        case R.id.tvAdd:
        case R.id.ivIcon:
            activity.openActivityForResult(GroupCreateActivity.class, 20, (byte) 2);
            break;
        case R.id.ivSearch:
            activity.openActivity(GroupSearchActivity.class);
            break;
        case R.id.linearLayout1:
            activity.openActivityForResult(GroupNoticeActivity.class, 30, (byte) 2);
            break;
        default:
            break;
        }
    }
}
