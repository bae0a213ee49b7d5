/*
 * Gson-mapped report entry that pairs an int period code with a list of integers for that period.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckReport implements Serializable {

    @Expose
    public int Key;// 日:1 周:2 月:3 年:4

    @Expose
    public ArrayList<Integer> Value;//所占打卡次数比例

}
