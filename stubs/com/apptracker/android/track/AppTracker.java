package com.apptracker.android.track;

import android.content.Context;

import com.apptracker.android.listener.AppModuleListener;

/**
 * Stand-in for Leadbolt's SDK, an ad service that can't be had here: it keeps the module listener
 * and the session's API key, so that a run can see them and play the ad network by calling the
 * listener.
 */
public final class AppTracker {

    public static AppModuleListener moduleListener;
    public static String sessionApiKey;

    public static void setModuleListener(AppModuleListener listener) {
        moduleListener = listener;
    }

    /**
     * This stub only records the key, where Leadbolt's SDK would start an ad session.
     */
    public static void startSession(Context context, String apiKey, boolean autoCache) {
        sessionApiKey = apiKey;
    }

}
