/*
 * Reads and writes two lists in FileCache under the fixed keys "RecommendAlbum" and "TopCategory".
 * The keys carry no user id, so every account shares them. All access goes through static methods,
 * and the singleton instance holds no state.
 */
package com.torbedex.lift.view.model;

import android.content.Context;

import com.torbedex.lift.utils.FileCache;
import com.torbedex.lift.view.model.bean.RecommendAlbum;
import com.torbedex.lift.view.model.bean.TopCategory;

import java.util.ArrayList;

public class RecommendCache {

    private static RecommendCache instance = new RecommendCache();

    private RecommendCache() {
    }

    public static RecommendCache getInstance() {
        if (instance == null) {
            synchronized (RecommendCache.class) {
                if (instance == null) {
                    instance = new RecommendCache();
                }
            }
        }
        return instance;
    }

    public static ArrayList<RecommendAlbum> getRecommendAlbums(Context context) {
        Object cached = FileCache.get(context).getAsObject("RecommendAlbum");
        if (cached != null) {
            try {
                // A cached object that is not an ArrayList makes the cast throw, which gives null,
                // the same as a missing entry; element types are not checked.
                return (ArrayList) cached;
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static void saveRecommendAlbums(Context context, ArrayList<RecommendAlbum> list) {
        FileCache.get(context).put("RecommendAlbum", list);
    }

    public static ArrayList<TopCategory> getTopCategories(Context context) {
        Object cached = FileCache.get(context).getAsObject("TopCategory");
        if (cached != null) {
            try {
                return (ArrayList) cached;
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static void saveTopCategories(Context context, ArrayList<TopCategory> list) {
        FileCache.get(context).put("TopCategory", list);
    }
}
