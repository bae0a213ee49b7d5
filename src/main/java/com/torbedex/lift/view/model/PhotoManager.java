package com.torbedex.lift.view.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.torbedex.lift.view.model.bean.PhotoFileInfo;
import com.torbedex.lift.view.model.bean.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Tracks gallery folders and a photo selection. While picking, recentOrder and photoById form the
 * working state; commitSelection copies it into selectedPhotos.
 */
@SuppressLint({"UseSparseArrays"})
public class PhotoManager {
    private static PhotoManager instance = new PhotoManager();
    private ArrayList<PhotoFileInfo> photoFolders;
    private int lastCount;

    public ArrayList<PhotoInfo> selectedPhotos;
    public HashMap<Long, PhotoInfo> photoById;
    public ArrayList<PhotoInfo> recentOrder;

    private PhotoManager() {
        photoFolders = new ArrayList<>();
        selectedPhotos = new ArrayList<>();
        photoById = new HashMap<>();
        recentOrder = new ArrayList<>();
    }

    // The Intent only supplies the images content URI. Returns the newest image, or null when
    // there is none.
    public static PhotoInfo getLatestPhoto(Context context) {
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Uri uri = intent.getData();
        String[] strings = new String[]{"_id", "_data", "date_added"};
        Cursor cursor = context.getContentResolver().query(uri, strings, null, null, "date_added DESC limit 1");
        if (cursor != null) {
            if (cursor.moveToNext()) {
                long l = cursor.getLong(0);
                String s = cursor.getString(1);
                long l1 = cursor.getLong(2);
                cursor.close();
                return new PhotoInfo(l, s, l1);
            }
            cursor.close();
        }
        return null;
    }

    public static PhotoManager getInstance() {
        if (instance == null) {
            synchronized (PhotoManager.class) {
                if (instance == null) {
                    instance = new PhotoManager();
                }
            }
        }
        return instance;
    }

    // Adds or re-selects a photo and moves it to the end of recentOrder, so the list ends with the
    // most recent pick.
    public final void selectPhoto(PhotoInfo photoinfo) {
        photoById.put(photoinfo.mId, photoinfo);
        long l = photoinfo.mId;
        int j = recentOrder.size();
        int i = -1;
        int k = 0;
        for (; k < j; k++) {
            if (l == recentOrder.get(k).mId) {
                i = k;
                break;
            }
        }

        if (-1 != i) {
            recentOrder.add(recentOrder.remove(i));
        } else {
            recentOrder.add(photoinfo);
        }
    }

    public final boolean isPhotoSelected(long l) {
        boolean flag;
        if (photoById.get(l) != null) {
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    // Groups the gallery by parent directory name. Directories with the same name in different
    // paths share one folder. The returned list is the shared field, not a copy.
    public final ArrayList<PhotoFileInfo> loadFolders(Context context) {
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Uri uri = intent.getData();
        String[] strings = new String[]{"_id", "_data", "date_added"};
        Cursor cursor = context.getContentResolver().query(uri, strings, null, null, "date_added DESC");
        // Skip the rescan when the count and the newest photo are unchanged
        if (lastCount == cursor.getCount()) {
            if (cursor.moveToNext()) {
                long l = cursor.getLong(0);
                int i = photoFolders.size();
                if (i == 0) {
                    // Rewinds so the loop below reads from the first row again.
                    cursor.moveToPosition(-1);
                } else {
                    PhotoFileInfo firstFolder = photoFolders.get(0);
                    if (firstFolder.mPhotos == null || firstFolder.mPhotos.size() == 0) {
                        cursor.moveToPosition(-1);
                    } else if (firstFolder.mPhotos.get(0).mId != l) {
                        cursor.moveToPosition(-1);
                    } else {
                        // A null cursor skips the rebuild and keeps the previous folders.
                        cursor.close();
                        cursor = null;
                    }
                }
            } else {
                // Same count and no rows: nothing to rebuild.
                cursor.close();
                cursor = null;
            }
        }
        if (cursor != null) {
            HashMap<String, ArrayList<PhotoInfo>> hashmap = new HashMap<>();
            ArrayList<PhotoInfo> arraylist = new ArrayList<>(100);
            // The recent folder gets only the first 100 photos that have a parent directory,
            // newest first.
            int k = 100;
            while (cursor.moveToNext()) {
                long l = cursor.getLong(0);
                String path = cursor.getString(1);
                long l1 = cursor.getLong(2);
                File file = new File(path).getParentFile();
                String s;
                if (file != null) {
                    s = file.getName();
                } else {
                    s = null;
                }

                PhotoInfo photoinfo = new PhotoInfo(l, path, l1);
                if (s != null) {
                    ArrayList<PhotoInfo> arraylist1 = hashmap.get(s);
                    if (arraylist1 == null) {
                        ArrayList<PhotoInfo> arraylist2 = new ArrayList<>();
                        arraylist2.add(photoinfo);
                        hashmap.put(s, arraylist2);
                    } else {
                        arraylist1.add(photoinfo);
                    }
                    if (k > 0) {
                        arraylist.add(photoinfo);
                    }
                    k--;
                }
            }
            if (cursor != null) {
                lastCount = cursor.getCount();
                cursor.close();
            }
            // The recent folder, if any, always comes first; the order of the other folders
            // follows HashMap iteration and is not fixed.
            photoFolders.clear();
            if (hashmap.size() > 0) {
                if (arraylist.size() > 0) {
                    PhotoFileInfo photofileinfo = new PhotoFileInfo("\u6700\u8FD1\u7167\u7247");
                    photofileinfo.mPhotos = arraylist;
                    photoFolders.add(photofileinfo);
                }

                for (Map.Entry<String, ArrayList<PhotoInfo>> entry : hashmap.entrySet()) {
                    PhotoFileInfo photofileinfo1 = new PhotoFileInfo(entry.getKey());
                    photofileinfo1.mPhotos = entry.getValue();
                    photoFolders.add(photofileinfo1);
                }
            }
        }
        return photoFolders;
    }

    // Keeps only working entries still present in photoById, in pick order, then clears the
    // working state.
    public final void commitSelection() {
        selectedPhotos.clear();
        int j = recentOrder.size();
        for (int i = 0; i < j; i++) {
            PhotoInfo photoinfo = recentOrder.get(i);
            if (photoById.get(photoinfo.mId) != null) {
                selectedPhotos.add(photoinfo);
            }
        }

        recentOrder.clear();
        photoById.clear();
    }

    public final void removePhoto(PhotoInfo photoinfo) {
        photoById.remove(photoinfo.mId);
        // Removal from recentOrder uses PhotoInfo.equals, while photoById removes by id.
        recentOrder.remove(photoinfo);
    }

    // Reloads the folders, then rebuilds the working state from the committed selection so a new
    // picking session starts from it.
    public final void restoreSelection(Context context) {
        loadFolders(context);
        recentOrder.clear();
        recentOrder.addAll(selectedPhotos);
        photoById.clear();
        int j = selectedPhotos.size();
        for (int i = 0; i < j; i++) {
            PhotoInfo photoinfo = selectedPhotos.get(i);
            photoById.put(photoinfo.mId, photoinfo);
        }

    }
}
