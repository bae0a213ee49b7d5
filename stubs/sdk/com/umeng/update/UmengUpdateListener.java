/*
 * Stand-in for the Umeng update SDK (not the real SDK). Receives the result of
 * UmengUpdateAgent.update(Context).
 */
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
