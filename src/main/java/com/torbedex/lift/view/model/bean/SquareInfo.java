/*
 * Holds one posted entry's data, read through Gson @Expose fields, and methods that edit its
 * comment and praise lists in place for the current UserSession user. New comments and praises are
 * inserted at index 0. Each list is created on its first addition. addCommentUser,
 * insertPraiseUser, delPraiseUser and isUserComment read the session's userInfo or getUserId(), so
 * a session user must be set before they are called. None of these methods change PraiseCount,
 * CommentCount or IsPraise, which keep the values they were read with.
 */
package com.torbedex.lift.view.model.bean;

import com.google.gson.annotations.Expose;
import com.torbedex.lift.view.model.UserSession;

import java.io.Serializable;
import java.util.ArrayList;

public class SquareInfo implements Serializable {
    @Expose
    public String DetailId;
    @Expose
    public String GenId;
    @Expose
    public String GenPhoto;
    @Expose
    public String GenNickName;
    @Expose
    public String GenUser;
    @Expose
    public String HabitName;
    @Expose
    public String UserMsg;
    @Expose
    public String Address;
    @Expose
    public double[] Position;
    @Expose
    public double Distance;
    @Expose
    public int Relation;
    @Expose
    public int PraiseCount;
    @Expose
    public int IsPraise;
    @Expose
    public int CommentCount;
    @Expose
    public long CheckTime;
    @Expose
    public int Checks;
    /**每行几排*/
    @Expose
    public int Row;
    @Expose
    public ArrayList<CommentObj> CommentList;
    @Expose
    public ArrayList<ReplyObj> PraisePhotos;

    /**追加评论 */
    public void addAllComment(ArrayList<CommentObj> comments) {
        // A null argument leaves the list unchanged. When CommentList is still null, the passed
        // list itself becomes CommentList, so later additions here also change the caller's list.
        if(comments != null) {
            if (CommentList == null) {
                CommentList = comments;
            } else {
                CommentList.addAll(comments);
            }
        }
    }
    /**当前用户添加评论 */
    public void addCommentUser(String msg, CommentObj replyTo, String commId) {
        if(CommentList == null) {
            CommentList = new ArrayList<CommentObj>(5);
        }
        // The sender carries only UserId and NickName; the other ReplyObj fields keep their
        // defaults.
        ReplyObj sender = new ReplyObj();
        UserInfo userInfo = UserSession.getInstance().userInfo;
        sender.UserId = userInfo.UserId;
        sender.NickName = userInfo.NickName;
        CommentObj comment = new CommentObj();
        comment.CommentId = commId;
        comment.Msg = msg;
        comment.ReplySender = sender;
        // With no replyTo this is a top-level comment and ReplyReceiver stays null.
        if(replyTo != null) {
            comment.ReplyReceiver = replyTo.ReplySender;
        }

        CommentList.add(0, comment); //默认放在第一位
    }
    /**当前用户添加点赞*/
    public void insertPraiseUser() {
        if(PraisePhotos == null) {
            PraisePhotos = new ArrayList<ReplyObj>(5);
        }
        // Only UserId and Photo are filled. delPraiseUser later finds this entry by UserId.
        ReplyObj sender = new ReplyObj();
        UserInfo userInfo = UserSession.getInstance().userInfo;
        sender.UserId = userInfo.UserId;
        sender.Photo = userInfo.Photo;
        PraisePhotos.add(0, sender); //默认放在第一位
    }
    /**删除指定编号的评论，返回删除的条数 */
    public int delCommentUser(ArrayList<String> toDelIds) {
        int delCount = 0;
        // Returns 0 when either list is null. Each matched id is removed from toDelIds, so
        // afterwards the caller's list holds only the ids that matched no comment.
        if(toDelIds != null
                && CommentList != null) {
            boolean isFind;
            int commLen = CommentList.size();
            int delCnt = toDelIds.size();
            // i advances only when the comment at i is kept, because a removal shifts the next
            // comment into slot i. Example: comments [a,b,c] and ids [c,a]: a matches and is
            // removed, leaving ids [c]; b has no match, so i becomes 1; c matches and ids become
            // empty, so the loop breaks and 2 is returned.
            for(int i = 0; i < commLen;) {
                isFind = false;
                for(int j = 0; j < delCnt; j++) {
                    // Every compared comment needs a non-null CommentId, since equals is called on
                    // it.
                    if(CommentList.get(i).CommentId.equals(toDelIds.get(j))) {
                        delCount += 1;
                        CommentList.remove(i);
                        toDelIds.remove(j);
                        delCnt = toDelIds.size();
                        commLen = CommentList.size();
                        isFind = true;
                        break;
                    }
                }
                if(isFind) {
                    // Stops early once every id has been used or no comments remain.
                    if(delCnt == 0 || commLen == 0) break;
                }else {
                    i += 1;
                }
            }
        }

        return delCount;
    }
    /**当前用户删除点赞*/
    public void delPraiseUser() {
        String userId = UserSession.getInstance().getUserId();
        if(PraisePhotos != null) {
            int len = PraisePhotos.size();
            for (int i = 0; i < len; i++) {
                // Only the first entry with the session user's id is removed. userId must be
                // non-null, since equals is called on it.
                if(userId.equals(PraisePhotos.get(i).UserId)) {
                    PraisePhotos.remove(i);
                    break;
                }
            }
        }
    }

    /**判断该位置的评论是否属于当前用户，是则返回评论编号*/
    public String isUserComment(int pos) {
        String ret = null;
        // Returns null for -1, for a position past the end of the list, and for a comment whose
        // sender is another user.
        if(pos != -1) {
            String userId = UserSession.getInstance().getUserId();
            if(CommentList != null) {
                if (CommentList.size() > pos) {
                    CommentObj comment = CommentList.get(pos);
                    if(comment != null && comment.ReplySender != null && userId.equals(comment.ReplySender.UserId)){
                        ret = comment.CommentId;
                    }
                }
            }
        }

        return ret;
    }
}
