/*
 * Holds the single application Context that the SDK reads, for example for the local cache's
 * SharedPreferences.
 */
package com.zj.zjsdkplug.internal.app;

import android.content.Context;

/**
 * Keeps the application context that the SDK's start hands in.
 */
public class AppContextHolder {

    private static final AppContextHolder instance = new AppContextHolder();

    /**
     * Volatile, so a context set on one thread is seen by readers on other threads.
     */
    private volatile Context context;

    public static AppContextHolder getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }
}
