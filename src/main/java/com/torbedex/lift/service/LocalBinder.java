/*
 * Binder returned to clients that bind to LocalService, carrying a reference to that service.
 */
package com.torbedex.lift.service;

import android.os.Binder;

public final class LocalBinder 
extends Binder {
	
	final LocalService service;
	
	public LocalBinder(LocalService svc) {
		super();
		this.service = svc;
	}
}
