/*
 * Gson-mapped recommended album with its id, name and picture URL.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class RecommendAlbum implements Serializable {

    @Expose
    public String Id; //专辑id

    @Expose
    public String Name; //专辑名称

    @Expose
    public String PicUrl; //专辑图片url

}
