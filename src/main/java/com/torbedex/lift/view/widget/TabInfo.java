/*
 * Tab entry for TabManager: tag, fragment class, arguments (always null here) and the fragment
 * once created or found.
 */
package com.torbedex.lift.view.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public final class TabInfo {
	final String tag;
	final Class<?> tabClass;
	final Bundle args;
	Fragment fragment;

	TabInfo(String _tag, Class<?> _class) {
		this.tag = _tag;
		this.tabClass = _class;
		this.args = null;
	}
}
