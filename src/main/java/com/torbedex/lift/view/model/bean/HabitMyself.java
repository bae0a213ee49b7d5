/*
 * One of the user's habits, with a Days list of per-slot status codes that are read and set by
 * index.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * 自己的习惯
 * 
 */
public class HabitMyself extends HabitObj {

    @Expose
    public int IsCollabra; //是否是共同习惯

    @Expose
    public String Icon;

    @Expose
    public String GenId;

    @Expose
    public ArrayList<Integer> Days = new ArrayList<Integer>(7);

    @Expose
    public ArrayList<Integer> WeekReports;

    @Expose
    public ArrayList<Integer> MonthReports;

    @Expose
    public String UserMsg; //用户个人设置的习惯描述文字

    public int isAlarm; //1：打卡闹钟    2：看书计时
    public int sort;

    public boolean isCheck(int index) {
        // An index at or past the end, or a null list, reads as unchecked instead of throwing.
        if (Days == null || Days.size() <= index)
            return false;
        return Days.get(index) == 1;
    }

    public void setCheck(int index) {
        if (Days != null && Days.size() > index) {
            // Writes 1, the value isCheck tests for. cancelCheck writes 4 instead, so isCheck then
            // returns false.
            Days.set(index, 1);
        }
    }

    public void cancelCheck(int index){
        if(Days!=null&&Days.size()>index){
            Days.set(index,4);
        }
    }
}
