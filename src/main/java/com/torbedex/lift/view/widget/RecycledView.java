/*
 * Holder pairing a view with its item id and view type.
 */
package com.torbedex.lift.view.widget;

import android.view.View;

/** 可重复使用view */
final class RecycledView {
	public long itemId;
	/** 类型 */
	public int viewType;
	/** 对象 */
	public View view;
}
