package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads, an ad service that can't be had here: it keeps the app ID it was
 * initialized with, so that a run can see it.
 */
public final class MobileAds {

    public static String appId;

    /**
     * Records the ID only and starts no ad SDK.
     */
    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }

}
