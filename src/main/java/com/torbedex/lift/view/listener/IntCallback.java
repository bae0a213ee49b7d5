/*
 * Callback that hands one int result back to its caller.
 */
package com.torbedex.lift.view.listener;

public interface IntCallback {
    void onResult(int i);
}
