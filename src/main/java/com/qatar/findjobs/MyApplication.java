/*
 * Exposes the running Application statically, keeps the last ad click time in memory only, and
 * reads login state from AdConfig.userId.
 */
package com.qatar.findjobs;

import android.app.Application;

import app.ads.AdConfig;

public class MyApplication extends Application {
    private static MyApplication instance;

    /**
     * Seconds of the click that opened the current count
     */
    private long lastClickTime;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public long getLastClickTime() {
        return lastClickTime;
    }

    public void setLastClickTime(long time) {
        lastClickTime = time;
    }

    public boolean isLoggedIn() {
        // A null userId counts as logged in; only the exact string "0" means logged out.
        return !"0".equals(AdConfig.userId);
    }

    public String getUserId() {
        return AdConfig.userId;
    }
}
