/*
 * Builds a paged list request for one of three lists picked by an integer type, handing its pieces
 * to BaseRequestTask through overrides. The type decides two things together: which key carries
 * targetId in getParams and which method constant getMethodName returns, so both methods must
 * handle the same set of type values. Paging uses a LastMaxId cursor with a fixed page size of 15.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IFollowRes;

import java.util.HashMap;

/**
 * 获取关注人、粉丝或者点赞人列表请求类
 * <p/>
 * <p>type列表：</p>
 * <li>0- 关注人列表</li>
 * <li>1- 粉丝列表</li>
 * <li>2- 点赞人列表</li>
 */
public final class FollowListRequest extends BaseRequestTask<IFollowRes> {

    /**
     * Read by both getParams and getMethodName, and only the values 0, 1 and 2 are mapped.
     */
    private int type;
    public String targetId;
    public String lastMaxId;

    public FollowListRequest(Context context,
            IRequestCallback<IFollowRes> callback, String targetId,
            String lastMaxId, int type) {
        super(context, callback);
        this.targetId = targetId;
        this.lastMaxId = lastMaxId;
        this.type = type;
    }

    @Override
    public Class<IFollowRes> getResponseClass() {
        return IFollowRes.class;
    }

    @Override
    public HashMap<String, Object> getParams() {
        HashMap<String, Object> params = new HashMap<String, Object>(3);
        // Types 0 and 1 share the FriendUser key and differ only by method name. For type 2, id
        // "g7" and a null lastMaxId the map is {GenId: "g7", PageSize: 15}.
        if (type == 0 || type == 1) {// 好友请求
            if (targetId != null) {
                params.put("FriendUser", targetId);
            }
        } else if (type == 2) {// 点赞人列表
            if (targetId != null) {
                params.put("GenId", targetId);
            }
        }
        // A null cursor leaves LastMaxId out of the map.
        if (lastMaxId != null) {
            params.put("LastMaxId", lastMaxId);
        }
        params.put("PageSize", 15);
        return params;
    }

    @Override
    public String getServicePath() {
        return ApiConstants.zonePath;
    }

    @Override
    public String getMethodName() {
        // For a type outside 0 to 2 no branch matches, so this initial value is returned
        // unchanged.
        String result = "";
        if (type == 0) {
            result = ApiConstants.getPositiveListMethod;
        } else if (type == 1) {
            result = ApiConstants.getNegativeListMethod;
        } else if (type == 2) {
            result = ApiConstants.getPraiseListMethod;
        }
        return result;
    }

}
