/*
 * Gson-mapped topic list: official topics as plain strings and custom topics as Topic objects.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

public class ITopicList implements Serializable {

    @Expose
    public ArrayList<String> OfficialTopics;

    @Expose
    public ArrayList<Topic> CustomTopics;

}
