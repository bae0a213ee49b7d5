/*
 * Uploads one picture, given as a string of file content, for a GenId through the picture
 * service's post-upload-file method, with Action fixed at 1 and getHttpMethod overridden to return
 * 3. getParams returns null when there is no content.
 */
package com.torbedex.lift.net.request;

import android.content.Context;

import com.torbedex.lift.net.ApiConstants;
import com.torbedex.lift.net.BaseRequestTask;
import com.torbedex.lift.net.IRequestCallback;
import com.torbedex.lift.net.response.IUploadPicRes;

import java.util.HashMap;
import java.util.Locale;

public final class UploadPicRequest extends BaseRequestTask<IUploadPicRes>{
	private int genId;
	private String fileContent;
	private String fileName;
	/**
	 * 上传图片
	 * @param genId 石头Id
	 * @param fileContent 文件内容
	 * @param fileName 文件名, 按后缀名发送 "0.png"或"0.jpg"
	 */
	public UploadPicRequest(Context mContext, IRequestCallback<IUploadPicRes> mCallback, int genId, String fileContent, String fileName) {
		super(mContext, mCallback);
		this.genId = genId;
		this.fileContent = fileContent;
		this.fileName = fileName;
	}

	@Override
	public final HashMap<String, Object> getParams() {
		if (fileContent == null) {
			return null;
		}
		HashMap<String, Object> map = new HashMap<String, Object>(4);
		map.put("Action", 1);
		map.put("GenId", genId);
		map.put("FileContent", fileContent);
		// The sent file name keeps only the type: a name ending in png after lower-casing, such as
		// photo.PNG, becomes 0.png, and any other ending, jpg, jpeg or gif alike, becomes 0.jpg.
		if (fileName.toLowerCase(Locale.getDefault()).endsWith("png")) {
			map.put("FileName", "0.png");
		}else {
			map.put("FileName", "0.jpg");
		}
		return map;
	}

	@Override
	public final Class<IUploadPicRes> getResponseClass() {
		return IUploadPicRes.class;
	}

	@Override
	public final String getServicePath() {
		return ApiConstants.picturePath;
	}

	@Override
	public final String getMethodName() {
		return ApiConstants.postUploadFileMethod;
	}
	@Override
	public final int getHttpMethod() {
		return 3;
	}
}
