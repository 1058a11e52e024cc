package haibison.android.ads;

/**
 * Stand-in for the haibison ads library's AdMob settings.
 */
public final class AdMob {

    public static final String[] TEST_DEVICE_IDS = {"EMULATOR"};

}
