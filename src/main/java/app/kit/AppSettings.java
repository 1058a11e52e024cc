/*
 * Keeps the user's AdMob consent choice in the default shared preferences as the enum constant's
 * name, for example the string "PERSONALIZED".
 */
package app.kit;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.ads.consent.ConsentStatus;

/**
 * The app's settings, kept in the default shared preferences.
 */
public final class AppSettings {

    public static final class Ads {

        private static final String ADMOB_CONSENT_STATUS = "ads__admob_consent_status";

        public static void setAdMobConsentStatus(Context context, ConsentStatus status) {
            // name() is called on status, so a null status throws; apply() writes to disk in the
            // background.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString(ADMOB_CONSENT_STATUS, status.name()).apply();
        }//setAdMobConsentStatus()

    }

}
