package com.torbedex.lift.view.model.bean;

/**
 * 分享的文字 Share_Order_{0}, Share_Pre_{0} Share_Order_{0}_{1}, Share_Pre_{0}_{1}
 * {0} 代表姓名，{1}代表习惯名称
 *
 */
public class ShareContent {
    public String Name;
    public int ContinuousCheck;
    public int Amount;
}
