/*
 * Stand-in for the Umeng update SDK (not the real SDK). The update description handed to
 * UmengUpdateListener; the stand-in never has an update, so it passes none.
 */
package com.umeng.update;

public class UpdateResponse {
}
