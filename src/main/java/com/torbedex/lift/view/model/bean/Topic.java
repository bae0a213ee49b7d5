/*
 * Holds a topic read through @Expose fields and chooses which photo list to show for it. copyTopic
 * builds a topic for the current session user, stamped with the server time from UserSession.
 * getPhotos compares the photos cached locally in TopicPhotoCache under this topic's Id with the
 * remote Photos list and returns the longer one. When the remote list has as many photos as the
 * local group or more, it also removes that local group.
 */
package com.torbedex.lift.view.model.bean;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.view.model.TopicPhotoCache;
import com.torbedex.lift.view.model.TopicPhotoEntry;
import com.torbedex.lift.view.model.UserSession;

import java.io.Serializable;
import java.util.ArrayList;

public class Topic implements Serializable {
    /**话题编号 */
    @Expose
    public int Id;
    /**图片地址*/
    @Expose
    public ArrayList<TopicPhotoEntry> Photos;
    /**消息*/
    @Expose
    public String Msg;
    /**关系*/
    @Expose
    public int Relation;
    /**点赞数*/
    @Expose
    public int PraiseCnt;
    /**评论数*/
    @Expose
    public int CommentCnt;
    /**地址*/
    @Expose
    public String Address;
    /**创建时间*/
    @Expose
    public long CreateTime;
    /**用户id*/
    @Expose
    public String UserId;
    /**昵称*/
    @Expose
    public String NickName;
    /**头像*/
    @Expose
    public String HeadSculpture;
    /**是否点赞*/
    @Expose
    public int IsPraise;

    //创建Topic并赋值
    public static Topic copyTopic(int Id, String content, String address,
                                  ArrayList<TopicPhotoEntry> photos) {

        Topic ret = new Topic();
        ret.Id = Id;//话题编号
        // CreateTime is taken from the session's server clock, not from the device clock.
        ret.CreateTime = UserSession.getInstance().getServerNowMillis();
        ret.Msg = content;
        ret.Address = address;
        ret.Photos = photos; //图片数据
        // 用户信息
        UserInfo userInfo = UserSession.getInstance().userInfo;
        // With no session user, UserId, NickName and HeadSculpture stay null.
        if(userInfo != null) {
            ret.UserId = userInfo.UserId;
            ret.NickName = userInfo.NickName;
            ret.HeadSculpture = userInfo.Photo;
        }

        return ret;
    }

    public ArrayList<TopicPhotoEntry> getPhotos(Context context) {
        int photoLen = 0;
        int rPhotoLen = 0; //远程图片加载长度
        //从本地获取的缓存图片列表
        TopicPhotoCache photoCache = TopicPhotoCache.getInstance();
        // The local cache is keyed by this topic's Id. An empty cached group is removed from the
        // map and treated as absent.
        ArrayList<TopicPhotoEntry> photoList = photoCache.groupPhotos.get(Id);
        if(photoList != null){
            if(photoList.size() > 0){
                photoLen = photoList.size();
            }else{
                photoCache.groupPhotos.remove(Id);
                photoList = null;
            }
        }
        /**获取远程图片长度 */
        if(Photos != null) rPhotoLen = Photos.size();

        /**本地图片和远程图片都没有，则返回 null */
        if(photoLen == 0 && rPhotoLen == 0){
            return null;
        }
        /** 远程图片大于等于本地图片，则用远程图片，本地图片清空 */
        if(photoLen > 0 && rPhotoLen >= photoLen) {
            // Example: 2 local and 3 remote photos, or 2 and 2, return the remote list and drop
            // the local group through removeGroupPhotos.
            TopicPhotoCache.getInstance().removeGroupPhotos(context, Id);
            return Photos;
        }

        // The local list wins whenever it holds more photos, for example 3 local against 1 or 0
        // remote, and the cache group is kept.
        if(rPhotoLen >= 0 && photoLen > rPhotoLen) {
            return photoList;
        }

        // Reached only when there are no local photos and the remote list is non-empty.
        return Photos;
    }

}
