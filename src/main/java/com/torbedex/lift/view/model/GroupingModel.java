package com.torbedex.lift.view.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A named group of the user's own habits, kept on the device by HabitManager.
 */
public class GroupingModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;

    /** The ids of the habits in the group. */
    public ArrayList<String> habits;
}
