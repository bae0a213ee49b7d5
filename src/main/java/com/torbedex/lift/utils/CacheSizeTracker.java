/*
 * Keeps the FileCache directory under a 50,000,000-byte limit by tracking total size, file count
 * and each file's last-use time, evicting the least recently used file when a new one would not
 * fit. The constructor starts a CacheIndexLoader thread to seed the totals from files already on
 * disk, so calls made soon after construction can see partial totals. FileCache calls put after
 * writing a file and touchFile on each read or remove; fileForKey turns a key into a file named
 * after the key's hash code.
 */
package com.torbedex.lift.utils;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class CacheSizeTracker {
    
    /**
     * Byte limit on the summed length of tracked files.
     */
    final long sizeLimit;
    
    /**
     * Integer.MAX_VALUE, so the count loop in put does not run until fileCount reaches it.
     */
    final int countLimit;
    
    final FileCache cache;
    
    final AtomicLong totalSize;
    
    final AtomicInteger fileCount;
    
    /**
     * File to last-use time in milliseconds; the smallest time is evicted first. Synchronized map,
     * so iteration must hold its lock.
     */
    final Map<File, Long> fileTimes;
    
    protected File cacheDir;

    CacheSizeTracker(FileCache fileCache, File cacheDirectory) {
        cache = fileCache;
        fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());
        cacheDir = cacheDirectory;
        sizeLimit = 50000000L;
        countLimit = Integer.MAX_VALUE;
        totalSize = new AtomicLong();
        fileCount = new AtomicInteger();
        new Thread(new CacheIndexLoader(this)).start();
    }
    
    /**
     * Evicts oldest files until the new file fits or nothing is tracked, then adds its size and
     * stamps it as the most recent. Example: total 49,990,000 and a 20,000-byte file evicts until the total is at most
     * 49,980,000.
     */
    public final void put(File file) {
        int curCacheCount = fileCount.get();
        while (curCacheCount + 1 > countLimit) {
            long freedSize = evictOldestFile();
            totalSize.addAndGet(-freedSize);
            curCacheCount = fileCount.addAndGet(-1);
        }
        fileCount.addAndGet(1);

        long valueSize = file.length();
        long curCacheSize = totalSize.get();
        // The emptiness check ends eviction when nothing is left, so a file larger than the whole
        // limit is still added.
        while (curCacheSize + valueSize > sizeLimit && !fileTimes.isEmpty()) {
            long freedSize = evictOldestFile();
            curCacheSize = totalSize.addAndGet(-freedSize);
        }
        totalSize.addAndGet(valueSize);

        // The disk timestamp is set to the map's time, so a CacheIndexLoader scan of the directory
        // rebuilds the same eviction order.
        Long currentTime = System.currentTimeMillis();
        file.setLastModified(currentTime);
        fileTimes.put(file, currentTime);
    }

    /**
     * Returns the bytes freed, or 0 when nothing is tracked. Iteration holds the map's lock, as
     * Collections.synchronizedMap requires. If the delete fails, the entry leaves the map and 0
     * is returned.
     */
    final long evictOldestFile() {
        long size = 0L;
        File oldestFile = null;
        if (fileTimes.isEmpty()) {
            return 0;
        }
        Set<Map.Entry<File, Long>> entries = fileTimes.entrySet();
        synchronized (fileTimes) {
            int t = 0;
            Long earliestTime = null;
            // Linear scan for the smallest time: the first entry seeds the minimum, and on a tie
            // the entry met first in hash map order stays chosen.
            for (Map.Entry<File, Long> entry : entries) {
                if (t++ == 0) {
                    oldestFile = entry.getKey();
                    earliestTime = entry.getValue();
                } else {
                    Long time = entry.getValue();
                    if (time < earliestTime) {
                        oldestFile = entry.getKey();
                        earliestTime = time;
                    }
                }
            }
        }
        // The length is read before the delete, since a deleted file reports length 0.
        size = oldestFile.length();
        // The entry leaves the map even when the delete fails, so the eviction loops in put cannot
        // pick the same file again.
        fileTimes.remove(oldestFile);
        if (!oldestFile.delete()) {
            size = 0L;
        }
        return size;
    }
    
    /**
     * Records a use time even when the file does not exist, which gives missing keys a map entry
     * too; eviction of such an entry frees 0 bytes.
     */
    final File touchFile(final String key) {
        File file = fileForKey(key);
        Long currentTime = System.currentTimeMillis();
        file.setLastModified(currentTime);
        fileTimes.put(file, currentTime);
        return file;
    }
    
    /**
     * Keys with equal hash codes share a file: "Aa" and "BB" both hash to 2112. Negative hash
     * codes give names such as "-5".
     */
    final File fileForKey(String key) {
        int hashcode = key.hashCode();
        String filename = hashcode + "";
        return new File(cacheDir, filename);
    }
}
