/*
 * Progress figures for one month.
 */
package com.torbedex.lift.view.model.bean;

public class ObjMonth {
    public String strMonth; //4月，5月

    public int curAmount;  //已经加入了的天数
    public int maxAmount;   //最大天数
    
    public boolean finish = false;
    public float getRatio() {
        // The ratio is capped at 1. For example, 15 of 30 gives 0.5, and 35 of 30 gives 1.
        if (curAmount >= maxAmount) return 1F;
        return (float) curAmount / maxAmount;
    }

    public String getCurAmount() {
        return String.valueOf(curAmount);
    }

}
