/*
 * Handler callback that drives topic photo uploads from the shared TopicPhotoCache for
 * LocalService. Message 1 starts uploading a topic's photos with the service's handler, or, when
 * the topic has no task or no photos, sends message 2 for it straight away. Message 2 removes the
 * topic's task, broadcasts "global_message_callback" with Act 1 and the topic id, and stops the
 * service once the task map is empty. Message 4 hands every pending task to TopicPhotoCache with
 * the same handler.
 */
package com.torbedex.lift.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.torbedex.lift.view.model.TopicPhotoCache;
import com.torbedex.lift.view.model.bean.UploadTopicPhoto;

final class ServiceMessageHandler
implements Handler.Callback {
	
	final LocalService service;
	
	ServiceMessageHandler(LocalService svc) {
		this.service = svc;
	}
	
	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 1:// submit topic
				
				int attach = msg.arg1;
				UploadTopicPhoto uploads = TopicPhotoCache.getInstance().uploadTasks.get(attach);
				if (uploads != null && uploads.mData != null && uploads.mData.size() > 0) {
					uploads.uploadPhoto(service.getApplicationContext(), service.handler);
				} else {
					// Routing the empty case through message 2 reuses its cleanup, broadcast and
					// stop steps; obtain with a target lets sendToTarget post to the service's
					// handler.
					Message stopMsg = Message.obtain(service.handler, 2);
					stopMsg.arg1 = attach;
					stopMsg.sendToTarget();
				}
				break;
			case 2:// stop service and notify to ui
				
				TopicPhotoCache.getInstance().removeUploadTask(msg.arg1);
				
				Intent i = new Intent("global_message_callback");
				i.putExtra("Act", 1);
				i.putExtra("Attach", msg.arg1);
				service.sendBroadcast(i);
				
				// The service stops only after the last task is gone, so topics still uploading
				// keep it running.
				if(TopicPhotoCache.getInstance().uploadTasks.size()==0){
					service.stopSelf();
				}
				break;
			case 4:
				TopicPhotoCache.getInstance().uploadPending(service.getApplication(),
						service.handler);
				break;
		}
		return false;
	}
}
