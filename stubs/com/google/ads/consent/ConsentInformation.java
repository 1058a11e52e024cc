package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for Google's consent SDK, an ad service that can't be had here. It answers on the main
 * thread with the status that {@link ConsentForm} stored (UNKNOWN at first); a request with a null
 * or empty publisher ID fails.
 */
public final class ConsentInformation {

    private static final String PREFERENCES = "com.google.ads.consent";
    private static final String KEY_STATUS = "consent_status";

    private final Context context;

    private ConsentInformation(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    /**
     * Test devices change nothing in this stand-in: every device gets the stored status.
     */
    public void addTestDevice(String deviceId) {
    }

    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        boolean valid = publisherIds.length > 0;
        for (String id : publisherIds)
            valid &= !TextUtils.isEmpty(id);
        final boolean ok = valid;

        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok)
                listener.onConsentInfoUpdated(getConsentStatus());
            else
                listener.onFailedToUpdateConsentInfo("Invalid publisher ID");
        });
    }

    ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences().getString(KEY_STATUS, ConsentStatus.UNKNOWN.name()));
    }

    void setConsentStatus(ConsentStatus status) {
        preferences().edit().putString(KEY_STATUS, status.name()).apply();
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

}
