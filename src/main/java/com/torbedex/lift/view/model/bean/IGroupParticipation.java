/*
 * Gson-mapped response with a notice count and the list of shared habits the user takes part in.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

public class IGroupParticipation implements Serializable {

    @Expose
    public int NoticeCnt;

    @Expose
    public ArrayList<GroupHabit> CollabraHabits;

}
