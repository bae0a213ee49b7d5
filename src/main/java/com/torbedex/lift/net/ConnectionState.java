/*
 * The two values ApiConstants.connectionState can hold, starting as DISCONNECTED.
 */
package com.torbedex.lift.net;

public enum ConnectionState {
    CONNECTED, DISCONNECTED
}
