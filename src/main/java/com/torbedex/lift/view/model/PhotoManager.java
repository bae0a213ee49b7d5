/*
 * Builds an album view of the device's external images from MediaStore and tracks which of them
 * the user picks. loadFolders groups rows by parent directory name, behind a leading folder of the
 * 100 newest photos, and skips the rescan when the count and newest photo are unchanged.
 * selectPhoto and removePhoto edit a working selection in photoById and recentOrder.
 * commitSelection copies that working selection into selectedPhotos and clears it, and
 * restoreSelection rebuilds it from selectedPhotos.
 */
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

@SuppressLint({"UseSparseArrays"})
public class PhotoManager {
    private static PhotoManager instance = new PhotoManager();
    // The same list is returned by loadFolders every time and is cleared and refilled in place on
    // a rescan, so anyone holding it sees the change.
    private ArrayList<PhotoFileInfo> photoFolders;
    // Row count of the last full scan; starts at 0.
    private int lastCount;

    // Committed selection, in pick order.
    public ArrayList<PhotoInfo> selectedPhotos;
    // Working selection keyed by MediaStore id; membership here is what isPhotoSelected checks.
    public HashMap<Long, PhotoInfo> photoById;
    // Working selection in pick order, most recently picked last.
    public ArrayList<PhotoInfo> recentOrder;

    private PhotoManager() {
        photoFolders = new ArrayList<>();
        selectedPhotos = new ArrayList<>();
        photoById = new HashMap<>();
        recentOrder = new ArrayList<>();
    }

    public static PhotoInfo getLatestPhoto(Context context) {
        // The intent only carries the external images URI; nothing is started.
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Uri uri = intent.getData();
        String[] projection = new String[]{"_id", "_data", "date_added"};
        // Rows are requested newest first by date_added, with the appended limit asking for only
        // one.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, "date_added DESC limit 1");
        // Null comes back when there is no cursor or no row; each cursor obtained is closed before
        // returning.
        if (cursor != null) {
            if (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String path = cursor.getString(1);
                long dateAdded = cursor.getLong(2);
                cursor.close();
                return new PhotoInfo(id, path, dateAdded);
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

    // Marks the photo selected and moves it, matched by id, to the end of recentOrder. Example:
    // with recentOrder A, B, C, selecting A again gives B, C, A, and a new D gives A, B, C, D.
    public final void selectPhoto(PhotoInfo photo) {
        photoById.put(photo.mId, photo);
        long id = photo.mId;
        int count = recentOrder.size();
        int index = -1;
        int k = 0;
        for (; k < count; k++) {
            if (id == recentOrder.get(k).mId) {
                index = k;
                break;
            }
        }

        if (-1 != index) {
            recentOrder.add(recentOrder.remove(index));
        } else {
            recentOrder.add(photo);
        }
    }

    public final boolean isPhotoSelected(long id) {
        boolean selected;
        if (photoById.get(id) != null) {
            selected = true;
        } else {
            selected = false;
        }
        return selected;
    }

    public final ArrayList<PhotoFileInfo> loadFolders(Context context) {
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Uri uri = intent.getData();
        String[] projection = new String[]{"_id", "_data", "date_added"};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, "date_added DESC");
        // Skip the rescan when the count and the newest photo are unchanged
        if (lastCount == cursor.getCount()) {
            if (cursor.moveToNext()) {
                long newestId = cursor.getLong(0);
                int folderCount = photoFolders.size();
                // With no cached folders, or an empty first folder, there is nothing to compare,
                // so the cursor is rewound before the first row for a full scan.
                if (folderCount == 0) {
                    cursor.moveToPosition(-1);
                } else {
                    PhotoFileInfo firstFolder = photoFolders.get(0);
                    if (firstFolder.mPhotos == null || firstFolder.mPhotos.size() == 0) {
                        cursor.moveToPosition(-1);
                    } else if (firstFolder.mPhotos.get(0).mId != newestId) {
                        cursor.moveToPosition(-1);
                    } else {
                        // Same count and same newest id as the cached first folder, so the cached
                        // folders are returned unchanged.
                        cursor.close();
                        cursor = null;
                    }
                }
            } else {
                // The count matches and there are no rows, so the cached list is returned
                // unchanged.
                cursor.close();
                cursor = null;
            }
        }
        if (cursor != null) {
            HashMap<String, ArrayList<PhotoInfo>> photosByDir = new HashMap<>();
            ArrayList<PhotoInfo> recentPhotos = new ArrayList<>(100);
            int recentSlots = 100;
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String path = cursor.getString(1);
                long dateAdded = cursor.getLong(2);
                // Folders are keyed by directory name only, so directories of the same name under
                // different paths merge into one folder. A path with no parent goes into no
                // folder, including the recent one.
                File parentDir = new File(path).getParentFile();
                String dirName;
                if (parentDir != null) {
                    dirName = parentDir.getName();
                } else {
                    dirName = null;
                }

                PhotoInfo photo = new PhotoInfo(id, path, dateAdded);
                if (dirName != null) {
                    ArrayList<PhotoInfo> dirPhotos = photosByDir.get(dirName);
                    if (dirPhotos == null) {
                        ArrayList<PhotoInfo> newDirPhotos = new ArrayList<>();
                        newDirPhotos.add(photo);
                        photosByDir.put(dirName, newDirPhotos);
                    } else {
                        dirPhotos.add(photo);
                    }
                    // recentSlots keeps counting below zero, but only the first 100 grouped photos
                    // join the recent list, and they are the newest because of the sort. Those
                    // same PhotoInfo objects also appear in their directory folder.
                    if (recentSlots > 0) {
                        recentPhotos.add(photo);
                    }
                    recentSlots--;
                }
            }
            if (cursor != null) {
                // lastCount changes only after a full scan.
                lastCount = cursor.getCount();
                cursor.close();
            }
            photoFolders.clear();
            // With no grouped photos the folder list stays empty. Otherwise the fixed-title recent
            // folder comes first, followed by one folder per directory in HashMap order, which is
            // unspecified.
            if (photosByDir.size() > 0) {
                if (recentPhotos.size() > 0) {
                    PhotoFileInfo recentFolder = new PhotoFileInfo("\u6700\u8FD1\u7167\u7247");
                    recentFolder.mPhotos = recentPhotos;
                    photoFolders.add(recentFolder);
                }

                for (Map.Entry<String, ArrayList<PhotoInfo>> entry : photosByDir.entrySet()) {
                    PhotoFileInfo folder = new PhotoFileInfo(entry.getKey());
                    folder.mPhotos = entry.getValue();
                    photoFolders.add(folder);
                }
            }
        }
        return photoFolders;
    }

    // Keeps, in pick order, the recentOrder entries still in photoById, then clears the working
    // selection so the next selectPhoto starts a new pick.
    public final void commitSelection() {
        selectedPhotos.clear();
        int count = recentOrder.size();
        for (int i = 0; i < count; i++) {
            PhotoInfo photo = recentOrder.get(i);
            if (photoById.get(photo.mId) != null) {
                selectedPhotos.add(photo);
            }
        }

        recentOrder.clear();
        photoById.clear();
    }

    // Removes the photo from both working structures; selectedPhotos stays as it is until the next
    // commitSelection.
    public final void removePhoto(PhotoInfo photo) {
        photoById.remove(photo.mId);
        recentOrder.remove(photo);
    }

    // Starts an edit from the last commit. Because membership is checked by id, photos from the
    // reloaded folders count as selected when their ids match.
    public final void restoreSelection(Context context) {
        loadFolders(context);
        recentOrder.clear();
        recentOrder.addAll(selectedPhotos);
        photoById.clear();
        int count = selectedPhotos.size();
        for (int i = 0; i < count; i++) {
            PhotoInfo photo = selectedPhotos.get(i);
            photoById.put(photo.mId, photo);
        }

    }
}
