/*
 * Stores Java-serialized objects as files under the "ACache" subdirectory of the app's cache
 * directory, with instances kept in a static map keyed by directory path plus process id. put
 * serializes a value, writes it to the file named by the key's hash code and lets CacheSizeTracker
 * count it and evict old files. getAsObject reads the file, cuts off an optional time header
 * through CacheEntryCodec, deletes expired entries and deserializes the rest. Failures are printed
 * and end in no change or a null result.
 */
package com.torbedex.lift.utils;

import android.content.Context;
import android.os.Process;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A simple cache that stores serialized objects as files in the
 * "ACache" directory, one instance per directory and process.
 */
public final class FileCache {
    
    private static Map<String, FileCache> caches = new HashMap<String, FileCache>();
    
    private CacheSizeTracker tracker;
    
    public static FileCache get(Context ctx) {
        File f = FileUtils.getSubDir(ctx, "ACache");
        // String concatenation uses getAbsoluteFile().toString(), which equals getAbsolutePath(),
        // so this lookup key matches the one stored below.
        String cacheKey = f.getAbsoluteFile() + getPidSuffix();
        FileCache cache = caches.get(cacheKey);
        if (cache == null) {
            cache = new FileCache(f);
            caches.put(f.getAbsolutePath() + getPidSuffix(), cache);
        }
        return cache;
    }
    
    /**
     * Throws RuntimeException when the directory is missing and cannot be created.
     */
    private FileCache(final File cacheDir) {
        if (!cacheDir.exists()) {
            if (!cacheDir.mkdirs()) {
                throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());
            }
        }
        tracker = new CacheSizeTracker(this, cacheDir);
    }
    
    /**
     * The bytes written carry no time header, so entries stored through put never count as expired
     * on read.
     */
    public final void put(String key, Serializable value) {
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        FileOutputStream out = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            byte[] data = baos.toByteArray();
            // Same-hash keys overwrite each other's file, since the file name comes only from the
            // key's hash code.
            File file = tracker.fileForKey(key);
            // A file already there is counted in the totals; it leaves them before it is rewritten.
            if (file.exists()) {
                tracker.totalSize.addAndGet(-file.length());
                tracker.fileCount.addAndGet(-1);
            }
            try {
                out = new FileOutputStream(file);
                out.write(data);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // tracker.put stamps the file as most recently used and may evict older files to
                // stay under the size limit.
                tracker.put(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                oos.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Returns null for a missing, expired or unreadable entry and for bytes that fail to
     * deserialize; the caller casts the result.
     */
    public final Object getAsObject(String key) {
        byte[] data = readBytes(key);
        if (data != null) {
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            try {
                bais = new ByteArrayInputStream(data);
                ois = new ObjectInputStream(bais);
                return ois.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bais != null) bais.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (ois != null) ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        } else {
            return null;
        }
    }

    private byte[] readBytes(final String key) {
        RandomAccessFile raf = null;
        boolean removeFile = false;
        try {
            // touchFile marks the key as used before the existence check, so even a miss refreshes
            // its tracker entry.
            File file = tracker.touchFile(key);
            if (!file.exists()) {
                return null;
            }
            raf = new RandomAccessFile(file, "r");
            // The whole file is read into one array sized from its length.
            byte[] byteArray = new byte[(int) raf.length()];
            raf.read(byteArray);

            if (!CacheEntryCodec.isExpired(byteArray)) {
                if (CacheEntryCodec.hasHeader(byteArray)) {
                    // The payload starts just after the first space; the header before it was
                    // already checked by isExpired.
                    byteArray = CacheEntryCodec.copyRange(byteArray,
                            CacheEntryCodec.indexOfSpace(byteArray) + 1, byteArray.length);
                }
                return byteArray;
            } else {
                removeFile = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The expired file is removed only after the RandomAccessFile is closed.
        if (removeFile) {
            remove(key);
        }
        return null;
    }
    
    /**
     * touchFile resolves the key to its file and records a use time before the delete; the result
     * is File.delete's, false when no file exists.
     */
    public final boolean remove(String key) {
        File image = tracker.touchFile(key);
        return image.delete();
    }
    
    /**
     * The process id in the key gives each process its own FileCache for the same directory.
     */
    private static String getPidSuffix() {
        return "_" + Process.myPid();
    }
}
