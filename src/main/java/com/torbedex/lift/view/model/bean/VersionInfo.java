/*
 * Holds the result of an app update check: an update flag, the version code, release notes and the
 * package download URL, all read through @Expose fields.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class VersionInfo implements Serializable {
    /**是否更新 */
    @Expose
    public int IsUpdate;
    /**版本号*/
    @Expose
    public String VerCode;
    /**更新内容*/
    @Expose
    public String Remark;
    /**安装包下载地址*/
    @Expose
    public String DownLoadUrl;
}
