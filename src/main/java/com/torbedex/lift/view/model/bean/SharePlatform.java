/*
 * Plain holder of a share platform's icon as an int and its name.
 */
package com.torbedex.lift.view.model.bean;

/**
 * 运行时配置的分享平台
 *
 */
public class SharePlatform {
	public int icon;
	public String name;
}
