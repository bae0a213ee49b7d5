package com.torbedex.lift.net;

/**
 * How a request ended: COMPLETED with a parsed reply, FAILED with a null reply (no server, bad
 * reply), CANCEL when the caller cancelled it.
 */
public enum CallbackStatus {
    COMPLETED, FAILED, CANCEL
}
