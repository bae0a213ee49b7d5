package com.torbedex.lift.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {
    /** A key rewritten again and again counts once towards the 50 MB limit, so the other entries stay. */
    @Test
    public void rewritingAnEntryKeepsTheOthers() {
        FileCache cache = FileCache.get(RuntimeEnvironment.getApplication());
        cache.put("TopCategory", "kept");
        byte[] page = new byte[5000000];
        for (int i = 0; i < 15; i++) {
            cache.put("RecommendAlbum", page);
        }
        assertEquals("kept", cache.getAsObject("TopCategory"));
    }
}
