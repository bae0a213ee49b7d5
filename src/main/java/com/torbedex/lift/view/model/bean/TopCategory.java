/*
 * Holds one ranking category: its id, name, picture URL and the recommended subcategory names
 * under it, each read through an @Expose field.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

public class TopCategory implements Serializable {
    /**分类编号 */
    @Expose
    public String Id;
    /**分类名称*/
    @Expose
    public String Name;
    /**分类图片*/
    @Expose
    public String PicUrl;
    /**榜单分类下的推荐分类*/
    @Expose
    public ArrayList<String> TopSubdivision;
}
