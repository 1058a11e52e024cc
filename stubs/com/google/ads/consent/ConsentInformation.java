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

    private final Context context;

    private ConsentInformation(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ConsentInformation getInstance(Context context) {
        // Google's SDK returns one shared instance; this stub makes a new one on every call.
        return new ConsentInformation(context);
    }

    public void addTestDevice(String deviceId) {
        // Test devices change nothing here: every device gets the stored status.
    }

    /**
     * The stub answers from the locally stored status instead of asking Google's server.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (String id : publisherIds)
                if (TextUtils.isEmpty(id)) {
                    listener.onFailedToUpdateConsentInfo("Invalid publisher ID: " + id);
                    return;
                }
            listener.onConsentInfoUpdated(
                    ConsentStatus.valueOf(preferences().getString("consent_status", ConsentStatus.UNKNOWN.name())));
        });
    }

    void setConsentStatus(ConsentStatus status) {
        preferences().edit().putString("consent_status", status.name()).apply();
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("com.google.ads.consent", Context.MODE_PRIVATE);
    }

}
