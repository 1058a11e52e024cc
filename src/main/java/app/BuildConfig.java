package app;

//////////////////////////////////////////////////
// AUTO-GENERATED FILE.  DO NOT MODIFY BY HAND. //
//////////////////////////////////////////////////

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "yemen.gps.maps";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "mapYemenUi14";
    public static final int VERSION_CODE = 5;
    public static final String VERSION_NAME = "1.0.4";
    public static final String TAG = "OM_375626DB_5";
    public static final boolean FOR_TAKING_SCREENSHOTS = false;
    public static final boolean IS_DEBUG_LAT_LONG = false;
    public static final String FLAVOR_FIRST = "mapYemen";
    public static final String FLAVOR_LAST = "ui14";
}
