/*
 * Registers itself in the constructor for four app-defined broadcast actions and passes each
 * broadcast on to the Context it was built with. That Context gets callbacks only if it implements
 * ReceiverCallback. Exit, logout, login and message broadcasts each map to one callback method. A
 * connectivity broadcast updates the shared ApiConstants.connectionState and reports only real
 * changes. A save-data broadcast schedules SaveDataRunnable on a Handler. unregister undoes the
 * registration made in the constructor.
 */
package com.torbedex.lift.view.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.ConnectionState;
import com.torbedex.lift.view.model.TopicPhotoCache;

public final class GlobalActionReceiver extends BroadcastReceiver {
    /**
     * Built with the constructor that takes no Looper, so the receiver must be created on a thread
     * that has a Looper, and saveRunnable runs on that thread.
     */
    private Handler handler = new Handler(new ReceiverHandlerCallback(this));
    private Runnable saveRunnable = new SaveDataRunnable(this);
    public Context context;

    public GlobalActionReceiver(Context context) {
        this.context = context;
        IntentFilter filter = new IntentFilter();
        filter.addAction("global_exit_app");
        filter.addAction("global_account_exit");
        filter.addAction("global_account_login");
        filter.addAction("global_message_callback");
        // From Android 13 on, RECEIVER_NOT_EXPORTED means only this app and the system can deliver
        // to these app-internal actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(this, filter);
        }
    }

    public final void unregister() {
        // Android throws IllegalArgumentException if this runs again after the receiver is already
        // unregistered.
        context.unregisterReceiver(this);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // The owner that registered this receiver is the one called back.
            if (!(this.context instanceof ReceiverCallback))
                return;
            String action = intent.getAction();
            ReceiverCallback callback = (ReceiverCallback) this.context;
            if ("global_exit_app".equals(action)) {
                callback.onExitApp();
            } else if ("global_account_exit".equals(action)) {
                callback.onAccountExit();
            } else if ("global_account_login".equals(action)) {
                callback.onAccountLogin();
            } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                boolean noConnectivity = intent.getBooleanExtra("noConnectivity", false);
                // Each branch fires only when the stored state differs, so repeated broadcasts
                // with the same extra do not repeat onNetworkChanged.
                if (noConnectivity && ApiConstants.connectionState != ConnectionState.DISCONNECTED) {
                    ApiConstants.connectionState = ConnectionState.DISCONNECTED;
                    callback.onNetworkChanged(ConnectionState.DISCONNECTED);
                } else if (!noConnectivity && ApiConstants.connectionState != ConnectionState.CONNECTED) {
                    ApiConstants.connectionState = ConnectionState.CONNECTED;
                    callback.onNetworkChanged(ConnectionState.CONNECTED);
                    // The upload service is started, with an "action" extra of 4 and addressed to
                    // this app's own package, only while TopicPhotoCache still holds upload tasks.
                    if (TopicPhotoCache.getInstance().uploadTasks.size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("action", 4);
                        Intent uploadIntent = new Intent("com.torbedex.lift.local.service.upload").setPackage(this.context.getPackageName());
                        uploadIntent.putExtras(bundle);
                        this.context.startService(uploadIntent);
                    }
                }
            } else if ("global_save_data".equals(action)) {
                // Removing the pending runnable first debounces saving: a burst of save requests
                // leads to one save, 2 seconds after the last request.
                handler.removeCallbacks(saveRunnable);
                handler.postDelayed(saveRunnable, 2000L);
            } else if ("global_message_callback".equals(action)) {
                callback.onMessageCallback(intent.getIntExtra("Act", 0), intent.getSerializableExtra("Attach"));
            }
        }
    }
}
