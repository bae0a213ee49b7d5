/*
 * Fetches a page of notes for one habit, 15 per page, optionally scoped to a friend user and
 * continued from a lastMaxId cursor. Unlike DetailId and PageSize, both optional values are left
 * out of the map when null. A request with only detailId set gives {DetailId: id, PageSize: 15}.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IHabitAnnotationRes;

import java.util.HashMap;

/**
 * 习惯库备注请求类
 */
public final class HabitAnnotationRequest extends
        BaseRequestTask<IHabitAnnotationRes> {

    /**
     * 习惯ID
     */
    private String detailId;
    
    /**
     * 用户ID
     */
    private String friendUser;
    
    /**
     * A String cursor, so null means no cursor and the LastMaxId key is omitted.
     */
    private String lastMaxId;

    public HabitAnnotationRequest(Context context,
            IRequestCallback<IHabitAnnotationRes> callback, String detailId,
            String friendUser, String lastMaxId) {
        super(context, callback);
        this.detailId = detailId;
        this.friendUser = friendUser;
        this.lastMaxId = lastMaxId;
    }

    @Override
    public Class<IHabitAnnotationRes> getResponseClass() {
        return IHabitAnnotationRes.class;
    }

    @Override
    public HashMap<String, Object> getParams() {
        // Capacity 4 fits the largest case, when both optional keys are present.
        HashMap<String, Object> params = new HashMap<String, Object>(4);
        // Skipping a null friendUser leaves the FriendUser key out instead of sending a null
        // value.
        if (friendUser != null) {
            params.put("FriendUser", friendUser);
        }
        params.put("DetailId", detailId);
        params.put("PageSize", 15);
        if (lastMaxId != null) {
            params.put("LastMaxId", lastMaxId);
        }
        return params;
    }

    @Override
    public String getServicePath() {
        return ApiConstants.zonePath;
    }

    @Override
    public String getMethodName() {
        return ApiConstants.moreHabitNotesMethod;
    }
}
