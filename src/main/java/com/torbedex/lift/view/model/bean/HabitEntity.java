/*
 * Gson-mapped list of the user's own habits, together with a NowTicks value.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 自己的习惯列表
 * 
 */
public class HabitEntity implements Serializable {

    @Expose
    public ArrayList<HabitMyself> Habits;

    @Expose
    public long NowTicks;

}
