/*
 * Stores one String value and one expiry for each integer type in a private SharedPreferences
 * file. The keys are value_<type> and expiry_<type>, for example value_3001 and expiry_3001. Until
 * AppContextHolder has a context, get returns null and put does nothing.
 */
package com.zj.zjsdkplug.internal.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.zj.zjsdkplug.internal.app.AppContextHolder;

/**
 * Values that outlive the process, kept in SharedPreferences. The expiry is stored as given;
 * the callers decide what it means.
 */
public class LocalCache {

    public static class CacheEntry {
        public int type;
        public Object value;
        /**
         * DeviceIdsTest treats this as an absolute time in milliseconds and rewrites it to force a
         * fresh read.
         */
        public long expiry;
    }

    public static class CacheStore {

        private static final CacheStore instance = new CacheStore();

        public static CacheStore getInstance() {
            return instance;
        }

        private static SharedPreferences prefs() {
            Context context = AppContextHolder.getInstance().getContext();
            return context == null ? null : context.getSharedPreferences("zj_local_cache", Context.MODE_PRIVATE);
        }

        public CacheEntry get(int type) {
            SharedPreferences prefs = prefs();
            // Presence is judged by the value key alone, so a missing expiry reads as 0.
            if (prefs == null || !prefs.contains("value_" + type)) {
                return null;
            }
            CacheEntry entry = new CacheEntry();
            entry.type = type;
            entry.value = prefs.getString("value_" + type, null);
            entry.expiry = prefs.getLong("expiry_" + type, 0L);
            return entry;
        }

        public void put(CacheEntry entry) {
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                // apply updates the in-memory store at once and writes to disk later. The value
                // must be a String or null, or the cast throws.
                prefs.edit()
                        .putString("value_" + entry.type, (String) entry.value)
                        .putLong("expiry_" + entry.type, entry.expiry)
                        .apply();
            }
        }
    }
}
