/*
 * Handler callback for the photo preview that handles no messages. Returning false passes every
 * message on to the Handler's own handleMessage.
 */
package com.torbedex.lift.view.ui.activity;

import android.os.Handler;
import android.os.Message;

final class TopicPhotoPreviewHandlerCallback implements Handler.Callback {
    final TopicPhotoPreviewActivity activity;

    TopicPhotoPreviewHandlerCallback(TopicPhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        return false;
    }
}
