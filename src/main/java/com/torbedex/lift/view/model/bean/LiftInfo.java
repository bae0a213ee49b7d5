/*
 * Gson-mapped item with an int id, a title, a subtitle and a picDownload string.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class LiftInfo implements Serializable {

    @Expose
    public int id;

    @Expose
    public String title;

    @Expose
    public String subTitle;

    @Expose
    public String picDownload;

}
