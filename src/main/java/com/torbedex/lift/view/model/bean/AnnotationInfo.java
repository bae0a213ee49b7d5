/*
 * Gson-mapped record holding an id, a message text and a creation time as a long.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AnnotationInfo implements Serializable {

    @Expose
    public String Id;

    @Expose
    public String Msg;

    @Expose
    public long CreateTime;

}
