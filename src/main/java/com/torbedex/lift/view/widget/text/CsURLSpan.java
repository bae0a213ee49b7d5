package com.torbedex.lift.view.widget.text;

import android.text.style.URLSpan;

/** A link in a text: a click opens the url. */
public class CsURLSpan extends URLSpan {
	public CsURLSpan(String url) {
		super(url);
	}
}
