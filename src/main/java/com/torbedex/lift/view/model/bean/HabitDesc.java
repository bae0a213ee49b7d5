/*
 * Habit detail from the server. It adds description items, photo URLs, month check counts and the
 * server's NowTicks.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * 习惯描述
 * 
 */
public class HabitDesc extends HabitObj {

    @Expose
    public int IsRemind;

    @Expose
    public String GenId;

    @Expose
    public ArrayList<HabitType> Des;

    @Expose
    public ArrayList<Integer> SameMonthChecks;// 0:第几天 1:打卡次数 2:第几天 3:打卡次数

    @Expose
    public String UserMsg; //用户个人设置的习惯描述文字

    @Expose
    public ArrayList<String> PicUrls;

    @Expose
    public long NowTicks;

    public long getTimeStandard() {
        // Shifts NowTicks back by 8 * 60 * 60 * 1000 = 28,800,000 ms, which is eight hours.
        return NowTicks - 8 * 60 * 60 * 1000;
    }

}
