/*
 * Stand-in for the Sina Weibo SDK (not the real SDK). Asks the Weibo client to post a message.
 */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public final class SendMultiMessageToWeiboRequest extends BaseRequest {
	public WeiboMultiMessage multiMessage;
}
