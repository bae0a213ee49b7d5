/*
 * Implemented by the Context given to GlobalActionReceiver, which calls one of these methods for
 * each matching broadcast it receives.
 */
package com.torbedex.lift.view.listener;

import com.torbedex.lift.net.ConnectionState;

public interface ReceiverCallback {

    public abstract void onAccountExit();

    public abstract void onAccountLogin();

    public abstract void onExitApp();

    public abstract void onMessageCallback(int act, Object attach);

    public abstract void onNetworkChanged(ConnectionState state);
}
