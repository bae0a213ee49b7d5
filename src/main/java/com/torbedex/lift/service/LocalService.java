/*
 * Android service that turns start intents into messages on its handler, whose
 * ServiceMessageHandler callback runs the topic photo uploads and stops the service once no upload
 * tasks remain. onStartCommand reads an int "action" extra: action 1 queues message 1 with the
 * topic id, action 4 queues message 4, and any other value or missing extras queue nothing. The
 * handler is created while the service is constructed on the main thread, so its messages run on
 * the main looper.
 */
package com.torbedex.lift.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

public class LocalService 
extends Service {
	
	private IBinder binder = new LocalBinder(this);
	
	Handler handler = new Handler(new ServiceMessageHandler(this));
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY lets the system restart the service with a null intent, so the intent and
		// its extras are checked before use.
		if (intent != null) {
			Bundle args = intent.getExtras();
			if (args != null) {
				// Action 1 passes its topicId to handler message 1 as arg1; action 4 asks the
				// handler to upload every pending topic.
				switch (args.getInt("action")) {
				case 1:
					int attach = args.getInt("topicId");
					Message msg = Message.obtain();
					msg.what = 1;
					msg.arg1 = attach;
					handler.sendMessage(msg);
					break;
				case 4:
					handler.sendEmptyMessage(4);
					break;
				}
			}
		}
		
		return Service.START_STICKY;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
