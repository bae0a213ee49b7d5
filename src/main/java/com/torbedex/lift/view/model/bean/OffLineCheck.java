/*
 * One offline action on a habit detail, with its time and an Action code.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 离线打卡记录
 */
public class OffLineCheck implements Serializable {

    @Expose
    public long OperateTime;

    @Expose
    public String DetailId;

    public final static int ACTION_DELETE = 1;
    public final static int ACTION_CHECK = 2;
    public final static int ACTION_UNCHECK = 3;

    /**
     * Holds one of the ACTION_ constants, 1 to 3. getOffLineJson writes it as "Action".
     */
    @Expose
    public int Action; //1 代表取消,2 代表打卡  3  代表撤消

    public OffLineCheck(String _mDetailId) {
        DetailId = _mDetailId;
    }
}
