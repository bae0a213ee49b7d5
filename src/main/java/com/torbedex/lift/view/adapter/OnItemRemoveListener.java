/*
 * Callback that receives the list position of a row confirmed for removal.
 */
package com.torbedex.lift.view.adapter;

// 接口
public interface OnItemRemoveListener {
	public void onItemRemove(int position);
}
