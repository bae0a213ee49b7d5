/*
 * Holds one user's personal achievement figures: days since registering, clock-on and clock-off
 * counts, habit totals, the week's and month's leading habit with its check count and percentage,
 * and a list of per-habit completion percentages as key/value pairs. Each field is marked with
 * Gson's @Expose.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

public class AchievePersonal implements Serializable {
	
	@Expose
	public int RegisterDays;
	
	@Expose
	public int ClockOn;
	
	@Expose
	public int ClockOff;
	
	@Expose
	public int HabitCount;
	
	@Expose
	public String WeekHabitName;
	
	@Expose
	public int WeekHabitCheck;
	
	@Expose
	public int WeekOverPercent;
	
	@Expose
	public String MonthHabitName;
	
	@Expose
	public int MonthHabitCheck;
	
	@Expose
	public int MonthOverPercent;
	
	@Expose
	public ArrayList<HabitCompletedPercents> CompletedPercents;
	
	/**
	 * Declared without static, so each HabitCompletedPercents instance keeps a reference to an
	 * enclosing AchievePersonal.
	 */
	public class HabitCompletedPercents implements Serializable {
		
		@Expose
		public String Key;
		
		@Expose
		public int Value;
		
	}
	
}//end AchievePersonal.java class
