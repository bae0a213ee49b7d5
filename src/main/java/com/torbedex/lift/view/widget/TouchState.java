/*
 * States the image listeners switch between, such as DRAG and ZOOM.
 */
package com.torbedex.lift.view.widget;

public enum TouchState {
	NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM
};
