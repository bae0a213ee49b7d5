/*
 * Searches followed users by name through the follow-by-name method under the zone path. It sends
 * a keyword, a currentCount value and a page size of 20. Paging here is driven by currentCount
 * rather than by a last id as in most other requests in this package.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IGroupSearchFriendRes;

import java.util.HashMap;

/**
 * 搜索好友请求类
 */
public final class GroupSearchFriendRequest extends BaseRequestTask<IGroupSearchFriendRes> {
    private String keyWord;

    private int currentCount;

    public GroupSearchFriendRequest(Context context, IRequestCallback<IGroupSearchFriendRes> callback, String keyWord,
                                    int currentCount) {
        super(context, callback);
        this.keyWord = keyWord;
        this.currentCount = currentCount;
    }

    @Override
    public Class<IGroupSearchFriendRes> getResponseClass() {
        return IGroupSearchFriendRes.class;
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<String, Object>(3);
        // The keyword is sent as given, with no trimming and no null check, so a null keyword
        // becomes a null entry.
        params.put("KeyWord", keyWord);
        params.put("CurrentCount", currentCount);
        // 20 per page, matching GroupMemberListRequest rather than the 15 used elsewhere.
        params.put("PageSize", 20);
        return params;
    }

    @Override
    public String getServicePath() {
        return ApiConstants.zonePath;
    }

    @Override
    public String getMethodName() {
        return ApiConstants.getMyFollowByNameMethod;
    }

}
