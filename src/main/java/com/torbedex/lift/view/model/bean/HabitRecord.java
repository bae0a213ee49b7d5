/*
 * Gson-mapped check-in record: its id, the habit's detail id and name, and the check time.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 习惯记录
 * 
 */
public class HabitRecord implements Serializable {

    @Expose
    public String Id;

    @Expose
    public String DetailId;

    @Expose
    public String HabitName;

    @Expose
    public long CheckTime;

}
