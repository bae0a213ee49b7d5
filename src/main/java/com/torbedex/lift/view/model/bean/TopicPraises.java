/*
 * Holds one praise on a topic: an id, the praising user's id and photo, and a relation value, all
 * read through @Expose fields.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class TopicPraises implements Serializable {
    @Expose
    public int Id;
    @Expose
    public String UserId;
    @Expose
    public String Photo;
    @Expose
    public int Relation;
}
