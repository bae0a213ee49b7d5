package com.torbedex.lift.view.model.bean;

import com.torbedex.lift.utils.CalendarStrings;

import java.io.Serializable;

public class DateObj implements Serializable {
    /**
     * A fixed serial version keeps stored instances readable after compatible class changes.
     */
    private static final long serialVersionUID = 1L;
	private int index;//当前week在list中的索引
	
	private int year;   
	private int month; 
	private int day;
	private int way;   //1,2,3,4,5,6,7分别代表周一到周日
	
	public static final int FLAG_DAYS = 7;
	public DateObj(int index,int y,int m,int d,int way) {
		this.index = index;
		this.year = y;
		this.month = m;
		this.day = d;
		this.way = way;
	}
	
	/**
	 * Month and day are zero-padded to two digits, e.g. month 3 and day 7 give 03 and 07. The year
	 * is written as is.
	 */
	public String getDayStr( ) {
		StringBuilder stb=new StringBuilder();
		
		stb.append(year).append("/");
		if(month<10) stb.append('0');
		stb.append(month).append("/");
		if(day<10) stb.append('0');
		stb.append(day);
		
		return stb.toString();  
	}
	
	/**
	 * 周 查看更多时显示 
	 */
	public String getWeekOfDay() {
		String result= null;
		// In a 7-slot list, index 6 is today and index 5 is yesterday. Other slots need way in
		// 1..7, so that way-1 indexes dayNames from 0 to 6.
		if (index == FLAG_DAYS - 1) {
			result =  "今天";
		} else if (index == FLAG_DAYS - 2) {
			result = "昨天";
		} else {
			result = "星期"+CalendarStrings.dayNames[way-1];  
		}
		return result;  
	}
}
