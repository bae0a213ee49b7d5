/*
 * Background task that scans the cache directory once and adds every file's length and a count of
 * the files to the tracker's totals, recording each file's last-modified time as its use time for
 * eviction order. It changes nothing when the directory cannot be listed.
 */
package com.torbedex.lift.utils;

import java.io.File;

final class CacheIndexLoader implements Runnable {
	
	final CacheSizeTracker owner;
	
	CacheIndexLoader(CacheSizeTracker tracker) {
		this.owner = tracker;
	}
	
	@Override
	public final void run() {
		File[] files = owner.cacheDir.listFiles();
		if (files == null) {
			return;
		}
		
		int size = 0;
		int count = 0;
		for (File f : files) {
			size += f.length();
			count += 1;
			owner.fileTimes.put(f, f.lastModified());
		}
		owner.totalSize.addAndGet(size);
		owner.fileCount.addAndGet(count);
	}
}
