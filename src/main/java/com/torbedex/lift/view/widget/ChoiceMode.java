/*
 * Two choice modes, SINGLETON and NONE, used as named constants.
 */
package com.torbedex.lift.view.widget;

public enum ChoiceMode {
	SINGLETON,

	NONE
}
