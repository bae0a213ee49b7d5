package com.torbedex.lift.view.model.bean;

import java.util.ArrayList;

/**
 * One photo folder: its name and its photos.
 */
public class PhotoFileInfo {
	public String mFileName;
	public ArrayList<PhotoInfo> mPhotos;

	public PhotoFileInfo(String mFileName) {
		this.mFileName = mFileName;
	}
}
