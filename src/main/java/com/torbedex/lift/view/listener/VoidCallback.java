/*
 * Single-method callback used to ask a listener to refresh.
 */
package com.torbedex.lift.view.listener;

public interface VoidCallback {
    void onRefresh();
}
