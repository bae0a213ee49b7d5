package com.torbedex.lift.view.ui.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store as the album screens read it (_id, _data, date_added of each image,
 * newest first), holding the images a test adds.
 */
public final class MediaImages extends ContentProvider {
    private static final List<Object[]> images = new ArrayList<Object[]>();

    /** Registers the store with no images. */
    static void install() {
        images.clear();
        Robolectric.setupContentProvider(MediaImages.class, "media");
    }

    /** An image on the device; a later date_added is newer. */
    static void add(long id, File file, long dateAdded) {
        images.add(0, new Object[] { id, file.getAbsolutePath(), dateAdded });
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "_data", "date_added" });
        for (Object[] row : images) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
