/*
 * Builds the text of a share message: build fixes the share type, the chained add methods fill
 * habitName, medal, continuousCheck and annotation, and getShareContent picks a string resource by
 * type and platform and formats it with those fields. Each platform has its own create method with
 * one case per type. The two title getters ignore type and fields alike.
 */
package com.torbedex.lift.view.model.bean;

import android.content.Context;

import com.torbedex.lift.R;

/**
 * 分享信息内容创建者
 */
public class ShareBuilderInfo {

	/**
	 * Share types; each create method switches on these values.
	 */
	public static final byte SHART_TYPE_DEFAULT = 0;
	public static final byte SHART_TYPE_STATISTICS = 1;
	public static final byte SHART_TYPE_ACHIEVEMENT = 2;
	public static final byte SHART_TYPE_MEDAL = 3;
	public static final byte SHART_TYPE_PK = 4;
	public static final byte SHART_TYPE_CHECK = 5;
	
	/**
	 * Platforms accepted by getShareContent; any other value gives an empty string.
	 */
	public static final byte SHART_PLATFORM_DEFAULT = 0;
	public static final byte SHART_PLATFORM_FRIEND_ = 1;
	public static final byte SHART_PLATFORM_WECHAT = 2;
	
	public byte type;
	public String habitName;
	public String medal;
	public int continuousCheck;
	public String annotation;
	
	/**
	 * Private, so instances come only from build; fields left unset stay null or 0 and are
	 * formatted that way.
	 */
	private ShareBuilderInfo(byte type) {
		this.type = type;
	}
	
	/**
	 * Unknown types yield "". Only this variant fills the check text from annotation. For example,
	 * type CHECK with habitName "Run", continuousCheck 7 and annotation "done" passes all three to
	 * share_check_content1.
	 */
	private String createDefaultContent(Context context) {
		String content = "";
		switch (type) {
		case SHART_TYPE_DEFAULT:
			content = context.getString(R.string.share_app_content1);
			break;
		case SHART_TYPE_STATISTICS:
			content = context.getString(R.string.share_statistics_content1, habitName, continuousCheck);
			break;
		case SHART_TYPE_ACHIEVEMENT:
			content = context.getString(R.string.share_achievement_content1);
			break;
		case SHART_TYPE_MEDAL:
			// Medal text here takes habitName and medal; the friend and WeChat variants pass only
			// medal.
			content = context.getString(R.string.share_medal_content1, habitName, medal);
			break;
		case SHART_TYPE_PK:
			content = context.getString(R.string.share_pk_content1);
			break;
		case SHART_TYPE_CHECK:
			content = context.getString(R.string.share_check_content1, habitName, continuousCheck, annotation);
			break;
		default:
			break;
		}
		return content;
	}
	
	/**
	 * Same cases as createDefaultContent but the _content2 strings: MEDAL uses medal alone and
	 * CHECK drops annotation.
	 */
	private String createFriendContent(Context context) {
		String content = "";
		switch (type) {
		case SHART_TYPE_DEFAULT:
			content = context.getString(R.string.share_app_content2);
			break;
		case SHART_TYPE_STATISTICS:
			content = context.getString(R.string.share_statistics_content2, habitName, continuousCheck);
			break;
		case SHART_TYPE_ACHIEVEMENT:
			content = context.getString(R.string.share_achievement_content2);
			break;
		case SHART_TYPE_MEDAL:
			content = context.getString(R.string.share_medal_content2, medal);
			break;
		case SHART_TYPE_PK:
			content = context.getString(R.string.share_pk_content2);
			break;
		case SHART_TYPE_CHECK:
			content = context.getString(R.string.share_check_content2, habitName, continuousCheck);
			break;
		default:
			break;
		}
		return content;
	}
	
	/**
	 * Mirrors createFriendContent with the _content3 strings and the same arguments per type.
	 */
	private String createWechatContent(Context context) {
		String content = "";
		switch (type) {
		case SHART_TYPE_DEFAULT:
			content = context.getString(R.string.share_app_content3);
			break;
		case SHART_TYPE_STATISTICS:
			content = context.getString(R.string.share_statistics_content3, habitName, continuousCheck);
			break;
		case SHART_TYPE_ACHIEVEMENT:
			content = context.getString(R.string.share_achievement_content3);
			break;
		case SHART_TYPE_MEDAL:
			content = context.getString(R.string.share_medal_content3, medal);
			break;
		case SHART_TYPE_PK:
			content = context.getString(R.string.share_pk_content3);
			break;
		case SHART_TYPE_CHECK:
			content = context.getString(R.string.share_check_content3, habitName, continuousCheck);
			break;
		default:
			break;
		}
		return content;
	}
	
	public static ShareBuilderInfo build(byte type) {
		return new ShareBuilderInfo(type);
	}
	
	/**
	 * Each add method stores its value and returns this, so calls chain after build.
	 */
	public ShareBuilderInfo addHabitName(String habitName) {
		this.habitName = habitName;
		return this;
	}
	
	public ShareBuilderInfo addMedal(String medal) {
		this.medal = medal;
		return this;
	}
	
	public ShareBuilderInfo addContinuousCheck(int continuousCheck) {
		this.continuousCheck = continuousCheck;
		return this;
	}
	
	public ShareBuilderInfo addAnnotation(String annotation) {
		this.annotation = annotation;
		return this;
	}
	
	/**
	 * Picks the create method by platform. For example, platform 1 goes to createFriendContent and
	 * platform 7 returns "".
	 */
	public String getShareContent(Context context, byte platform) {
		return platform == SHART_PLATFORM_DEFAULT ? createDefaultContent(context)
				: platform == SHART_PLATFORM_FRIEND_ ? createFriendContent(context)
				: platform == SHART_PLATFORM_WECHAT ? createWechatContent(context)
				: "";
	}
	
	public String getQQTitle(Context context) {
		return context.getString(R.string.share_app_qq_title1);
	}
	
	public String getWechatTitle(Context context) {
		return context.getString(R.string.share_app_title3);
	}
	
}//end ShareBuilderInfo.java class
