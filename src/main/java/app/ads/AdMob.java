/*
 * Static readers of the AdMob settings in the app's resources: isSupported reads a boolean, and
 * both IDs go through one shared string lookup.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import app.R;

/**
 * The app's AdMob settings, read from its resources; an empty ID gives {@code null}.
 */
public final class AdMob {

    public static boolean isSupported(Context context) {
        return context.getResources().getBoolean(R.bool.ad_mob__supported);
    }//isSupported()

    public static String getAppId(Context context) {
        return getNonEmptyString(context, R.string.ad_mob__app_id);
    }//getAppId()

    public static String getPublisherId(Context context) {
        return getNonEmptyString(context, R.string.ad_mob__publisher_id);
    }//getPublisherId()

    private static String getNonEmptyString(Context context, int resId) {
        final String s = context.getString(resId);
        // TextUtils.isEmpty also treats null as empty, so callers only need to check for null.
        return TextUtils.isEmpty(s) ? null : s;
    }//getNonEmptyString()

}
