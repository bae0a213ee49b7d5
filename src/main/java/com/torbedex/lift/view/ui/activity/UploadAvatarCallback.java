/*
 * Finishes an avatar upload. On success, the server path is joined to the base URL, and the local
 * temp image is renamed to the file FileUtils gives for that URL's Md5FileNameGenerator name. The
 * session user's Photo is then switched to the new URL and displayed, and the old photo's file and
 * the crop file are deleted.
 */
package com.torbedex.lift.view.ui.activity;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torbedex.lift.R;
import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseResponse2;
import com.torbedex.lift.net.CallbackStatus;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IUploadPicRes;
import com.torbedex.lift.utils.AppConstants;
import com.torbedex.lift.utils.FileUtils;
import com.torbedex.lift.utils.ToastUtils;
import com.torbedex.lift.view.model.UserSession;
import com.torbedex.lift.view.model.bean.UserInfo;

import java.io.File;

/**
 * 头像上传的回调接口
 */
final class UploadAvatarCallback implements IRequestCallback {
	UploadAvatarCallback(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void OnCompleteData(String tag, CallbackStatus status, BaseResponse2 response) {
		final IUploadPicRes res = (IUploadPicRes) response;
		if (status == CallbackStatus.COMPLETED && res != null && res.isSuccess() && res.Value != null) {
			// Value is appended to baseUrl as it is, with no separator added between them.
			final String url = new StringBuilder(ApiConstants.baseUrl).append(res.Value).toString();
			final String cache = new Md5FileNameGenerator().generate(url);
			
			final File serverFile = FileUtils.getOrCreateFile(activity, cache);
			activity.tempFile.renameTo(serverFile);
			
			final UserInfo userInfo = UserSession.getInstance().userInfo;
			if (userInfo != null) {
				String oldPhoto = userInfo.Photo;
				userInfo.Photo = url;
				
				ImageLoader.getInstance().displayImage(userInfo.Photo, activity.displayOptions, AppConstants.defaultOptions);
					
				// Old files are removed only when a previous photo URL existed; the crop file is
				// deleted inside the same branch.
				if (oldPhoto != null && oldPhoto.length() > 0) {
			        final String oldCache = new Md5FileNameGenerator().generate(oldPhoto);
			        
			        final File oldFile = FileUtils.getOrCreateFile(activity, oldCache);
			        oldFile.delete();
			        
			        if (activity.cropFile != null) activity.cropFile.delete();
				}
			}
		}

		// The toast is shown on every outcome, chosen only by whether the response exists and
		// reports success.
		ToastUtils.showToast(activity, res != null && res.isSuccess()?
			R.string.uploaded_image_succeed : R.string.uploaded_image_fail);
	}

	final UserInfoActivity activity;
}
