/*
 * Stand-in for the JPush SDK (not the real SDK). Receives the result of
 * JPushInterface.setAliasAndTags; code 0 means success.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int code, String alias, Set<String> tags);
}
