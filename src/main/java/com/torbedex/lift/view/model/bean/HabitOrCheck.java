/*
 * Gson-mapped check-in result: the updated habit, a list of check integers and the server's
 * NowTicks.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 打卡返回数据
 * 
 */
public class HabitOrCheck implements Serializable {

    @Expose
    public HabitMyself CheckDetail;

    @Expose
    public ArrayList<Integer> Checks;

    @Expose
    public long NowTicks;

}
