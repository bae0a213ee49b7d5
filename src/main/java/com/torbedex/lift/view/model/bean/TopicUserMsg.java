/*
 * Holds a summary of a topic message: its id, text, habit name, comment count and creation time,
 * read through @Expose fields.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class TopicUserMsg implements Serializable {
    @Expose
    public int Id;
    @Expose
    public String Msg;
    @Expose
    public String HabitName;
    @Expose
    public int CommentCnt;
    @Expose
    public long CreateTime;
}
