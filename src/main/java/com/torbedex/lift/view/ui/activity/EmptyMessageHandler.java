/*
 * A Handler callback that consumes nothing: returning false lets the Handler fall through to its
 * own handleMessage for every message.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Handler;
import android.os.Message;

final class EmptyMessageHandler implements Handler.Callback
{
    final GroupInviteFriendActivity activity;

    EmptyMessageHandler(GroupInviteFriendActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message)
    {
        return false;
    }
}
