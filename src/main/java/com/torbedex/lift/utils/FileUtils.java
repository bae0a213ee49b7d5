/*
 * File helpers built on the cache directory chosen by Universal Image Loader's StorageUtils:
 * creating subdirectories and empty files there, measuring a directory's size in megabytes,
 * registering a JPEG with MediaStore, reading a file as Base64 and checking whether external
 * storage is mounted.
 */
package com.torbedex.lift.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class FileUtils {
	
	/**
	 * Recurses into subdirectories; each level returns megabytes, so the caller scales back to
	 * bytes, with float rounding. Example: a directory holding one 3,145,728-byte file gives 3.0.
	 */
	public static float getDirSizeMb(File file) {
		long dirSize=0;
		File[] list=file.listFiles();
	
		for(int i=0;i<list.length;i++){
		if(list[i].isDirectory()){
			// the recursive result is in MB, convert it back to bytes
			dirSize += getDirSizeMb(list[i]) * (1024f * 1024f);
		}else{
			dirSize+=list[i].length();
		}
		}
		return dirSize / (1024f * 1024f);
	}
	
	/**
	 * Inserts a MediaStore row pointing at the file path as image/jpeg, then broadcasts a
	 * media-scan request for the same path. Any exception is swallowed, returning null or the uri
	 * obtained before it.
	 */
	public static Uri insertImage(Context ctx, String filename) {
		Uri uri = null;
		try {
			ContentValues values = new ContentValues(2);
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			values.put(MediaStore.Images.Media.DATA, filename);
			uri = ctx.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			
			ctx.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filename)));
		} catch (Exception e) {
			// Do nothing
		}
		return uri;
	}
	
	/**
	 * The file is created empty in the subdirectory when absent; an IOException is swallowed, so
	 * the returned File may not exist on disk.
	 */
	public static File getOrCreateFileIn(Context ctx, String sdpath, String name) {
		File dir = getSubDir(ctx, sdpath);
		File f = new File(dir, name);
		if (!f.exists()) {
			try {
				f.createNewFile();
			} catch (IOException e) {
				// do nothing
			}
		}
		
		return f;
	}
	
	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * The subdirectory sits under StorageUtils' cache directory; the result of mkdirs is not checked.
	 */
	public static File getSubDir(Context context, String subPath) {
		File cacheDir = null;
		cacheDir = StorageUtils.getCacheDirectory(context);
		File subDir = new File(cacheDir, subPath);
		if (!subDir.exists()) {
			subDir.mkdirs();
		}

		return subDir;
	}

	/**
	 * 文件内容转换成Base64
	 * 
	 * @param file
	 * @return
	 * @throws IOException
	 */
	public static String fileToBase64(File file) throws IOException {
		// Null for a null, missing or empty file; otherwise the content as Base64 with DEFAULT
		// flags, which breaks lines every 76 characters. IOException from reading reaches the
		// caller after the stream is closed.
		if (file == null) {
			return null;
		}
		if (!file.exists()) {
			return null;
		}

		FileInputStream inputStream = null;
		try {
			inputStream = new FileInputStream(file);
			// available() on a fresh file stream serves as the file length here.
			int length = inputStream.available();

			// 文件内容为空
			if (length <= 0) {
				return null;
			}
			byte[] buffer = new byte[length];
			inputStream.read(buffer);

			return Base64.encodeToString(buffer, Base64.DEFAULT);
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
		}
	}
	
	/**
	 * Like getOrCreateFileIn, but path is relative to the cache directory itself and no parent
	 * directories are created; a failed create is ignored.
	 */
	public static File getOrCreateFile(Context context, String path) {
		File cacheDir = null;
		cacheDir = StorageUtils.getCacheDirectory(context);
		File file = new File(cacheDir, path);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				// do nothing
			}
		}

		return file;
	}
}
