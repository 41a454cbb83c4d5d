/*
 * Keeps search words in their own preferences file, separate from PrefsUtil's, with one entry per
 * key.
 */
package com.renvero.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 搜索历史, key为时间戳"yyyyMMddHHmmss", value为搜索词
 */
public class SearchHistory {

    private static final String NAME = "search_history";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static Map<String, ?> getAllHistory(Context context) {
        // Returns every entry in no set order; callers that show recent searches first must sort
        // by key.
        return prefs(context).getAll();
    }

    public static void saveHistory(Context context, String key, String word) {
        // Saving under an existing key overwrites the word stored there.
        prefs(context).edit().putString(key, word).apply();
    }

    public static void removeHistory(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static void clearHistory(Context context) {
        prefs(context).edit().clear().apply();
    }
}
