package com.torbedex.lift.view.widget;

public interface ItemSelectListener {
	/**
	 * on shield one of items selected, correspond by its position
	 * 
	 * @param position
	 */
	public void onItemSelected(int position);
}
