/*
 * Holds the comparison payload: one AchieveContrast of figures for the user (Mine), one for the
 * other side (Rival), and a list of shared habit names. AchieveContrastActivity feeds each pair of
 * figures to a progress bar and lays out the names as tags.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

public class IDataContrast implements Serializable {
	
	@Expose
	public AchieveContrast Mine;
	
	@Expose
	public AchieveContrast Rival;

	@Expose
	public ArrayList<String> IntersectHabits;
	
	public class AchieveContrast implements Serializable {
		
		@Expose
		public int HabitCount;
		
		@Expose
		public int HighestTotalCheck;
		
		@Expose
		public int HighestContinueCheck;
		
		@Expose
		public int HighestPercentCheck;
		
		@Expose
		public int Score;
		
	}
	
}//end IDataContrast.java class
