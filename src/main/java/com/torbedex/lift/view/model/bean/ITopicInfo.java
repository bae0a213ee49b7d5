package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

public class ITopicInfo implements Serializable {

    /**
     * This field has the same name as its type. Inside this class, Topic.x resolves to the field.
     */
    @Expose
    public Topic Topic;

    @Expose
    public ArrayList<TopicPraises> PraiseList;// Before time decl of topic  nowTicks

    @Expose
    public ArrayList<TopicComment> CommentList;//Before time decl of topic  NowTicks

}
