/*
 * A topic photo: a local path plus two URLs that are set after upload.
 */
package com.torbedex.lift.view.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public final class TopicPhotoEntry implements Serializable {

	public String localPath; // 本地图片路径
	@Expose
	public String url; // 图片的网络URL
	@Expose
	public String uploadedUrl;

	public TopicPhotoEntry(String local) {
		localPath = local;
		url = null;
		uploadedUrl = null;
	}

	public final String getDisplayPath() {
		// The order of preference is url, then uploadedUrl, then localPath. TextUtils.isEmpty
		// treats null and "" alike, so a url of "" with uploadedUrl set yields uploadedUrl.
		if (!TextUtils.isEmpty(url)) {
			return url;
		} else if (!TextUtils.isEmpty(uploadedUrl)) {
			return uploadedUrl;
		} else if (!TextUtils.isEmpty(localPath)) {
			return localPath;
		} else {
			return null;
		}
	}
}
