package dlessa.android.leadbolt;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Stand-in for the dlessa Leadbolt library's settings, read from the application's meta-data; a
 * missing or empty API key gives null.
 */
public final class Leadbolt {

    public static final String META_ENABLED = "dlessa.android.leadbolt.ENABLED";
    public static final String META_API_KEY = "dlessa.android.leadbolt.API_KEY";

    public static boolean DEBUG = false;

    public static boolean isEnabled(Context context) {
        return getMetaData(context).getBoolean(META_ENABLED);
    }

    public static String getApiKey(Context context) {
        final String key = getMetaData(context).getString(META_API_KEY);
        return TextUtils.isEmpty(key) ? null : key;
    }

    private static Bundle getMetaData(Context context) {
        try {
            final Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            if (meta != null)
                return meta;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return Bundle.EMPTY;
    }

}
