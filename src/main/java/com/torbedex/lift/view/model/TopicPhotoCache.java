/*
 * Process-wide cache of per-topic photo data, reached through getInstance. groupPhotos maps a
 * topic id to its photo entries. The whole map is written to FileCache under "LocalTopicPhotoUrl"
 * whenever an entry changes or a topic is dropped. uploadTasks maps a topic id to its pending
 * upload. uploadPending starts the tasks that have data and discards the empty ones.
 */
package com.torbedex.lift.view.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.torbedex.lift.utils.FileCache;
import com.torbedex.lift.view.model.bean.UploadTopicPhoto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class TopicPhotoCache {
	private static TopicPhotoCache instance;

	public HashMap<Integer, ArrayList<TopicPhotoEntry>> groupPhotos = new HashMap<Integer, ArrayList<TopicPhotoEntry>>();
	public HashMap<Integer, UploadTopicPhoto> uploadTasks = new HashMap<Integer, UploadTopicPhoto>();
	
	public static TopicPhotoCache getInstance() {
		if (instance == null) {
			// The lock is taken only while the instance is still unset. The second null test
			// inside it stops two racing callers from both constructing one.
			synchronized (TopicPhotoCache.class) {
				if (instance == null) {
					instance = new TopicPhotoCache();
				}
			}
		}

		return instance;
	}

	private TopicPhotoCache() {

	}
	
	public final void removeUploadTask(int topicId) {
		uploadTasks.remove(topicId);
	}
	
	public final void saveGroupPhotos(final Context mContext) {
		FileCache.get(mContext).put("LocalTopicPhotoUrl",
				groupPhotos);
	}
	
	public final void removeGroupPhotos(final Context mContext,int topicId) {
		if (groupPhotos != null && groupPhotos.remove(topicId) != null) {
			saveGroupPhotos(mContext);
		}
	}
	
	public final void updatePhotoPath(Context context, int topicId,
			String photoPath, String uploadedValue, String urlValue) {
		ArrayList<TopicPhotoEntry> photoUrls = groupPhotos.get(topicId);
		if(photoUrls != null){
			int count = photoUrls.size();
			// A topic whose list is empty is dropped from the map, and this removal is not saved
			// here.
			if (count == 0) {
				groupPhotos.remove(topicId);
			} else {
				for (int i = 0; i < count; i++) {
					TopicPhotoEntry entry = photoUrls.get(i);
					// Only the first entry whose localPath equals photoPath is updated and saved.
					// With no match, nothing is written.
					if (photoPath.equals(entry.localPath)) {
						entry.uploadedUrl = uploadedValue;
						entry.url = urlValue;
						saveGroupPhotos(context);
						return;
					}
				}
			}	
		}
	}
	
	public final void uploadPending(final Context mContext,final Handler uiHandler) {
		ArrayList<Integer> removeTopicIds = null;
		Collection<Map.Entry<Integer, UploadTopicPhoto>> entries = uploadTasks
				.entrySet();
		for (Map.Entry<Integer, UploadTopicPhoto> entry : entries) {
			UploadTopicPhoto task = entry.getValue();
			if (task != null) {
				if ((task.mData != null) && task.mData.size() > 0) {
					task.uploadPhoto(mContext,uiHandler); // 上传本地数据
				} else {
					// Empty tasks are collected first and removed after the loop, since removing
					// from uploadTasks while iterating its entrySet would throw
					// ConcurrentModificationException.
					if (removeTopicIds == null) {
						removeTopicIds = new ArrayList<Integer>();
					}

					removeTopicIds.add(task.mTopicId);
				}
			}
		}

		if (removeTopicIds != null) {
			for (int i = 0; i < removeTopicIds.size(); i++) {
				int topicId = removeTopicIds.get(i);
				removeUploadTask(topicId);
			}
		}
	}
}
