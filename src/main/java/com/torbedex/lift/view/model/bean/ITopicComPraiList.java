package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

public class ITopicComPraiList implements Serializable {

    /**
     * The counts are separate fields from the lists, so they may differ from the list sizes.
     */
    @Expose
    public int PraiseCnt;
    @Expose
    public int CommentCnt;

    @Expose
    public ArrayList<TopicPraises> PraiseList;// Before time decl of topic  nowTicks

    @Expose
    public ArrayList<TopicComment> CommentList;// Before time decl of topic  nowTicks

}
