package dlessa.android.leadbolt;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Stand-in for the dlessa Leadbolt library's settings, read from the application's
 * {@code <meta-data>}: {@link #META_ENABLED} and {@link #META_API_KEY}.
 */
public final class Leadbolt {

    public static final String META_ENABLED = "dlessa.android.leadbolt.ENABLED";
    public static final String META_API_KEY = "dlessa.android.leadbolt.API_KEY";

    public static boolean DEBUG = false;

    public static boolean isEnabled(Context context) {
        final Bundle meta = getMetaData(context);
        return meta != null && meta.getBoolean(META_ENABLED);
    }

    /**
     * @return the API key, or {@code null} when it is missing or empty.
     */
    public static String getApiKey(Context context) {
        final Bundle meta = getMetaData(context);
        final String key = meta != null ? meta.getString(META_API_KEY) : null;
        return TextUtils.isEmpty(key) ? null : key;
    }

    private static Bundle getMetaData(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

}
