/*
 * Gson-mapped page of friend search results, with the total record count and a NowTicks value.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

public class IGroupSearchFriend implements Serializable {

    @Expose
    public ArrayList<GroupFriend> PageList;// 搜索列表

    @Expose
    public int TotalRecord;// 总共数量

    @Expose
    public long NowTicks;// APP系统时间
}
