package haibison.android.ads;

/**
 * Stand-in for the haibison ads library's AdMob settings.
 */
public final class AdMob {

    /**
     * Hashed IDs of devices that get test ads and test consent; this one stands for the emulator.
     */
    public static final String[] TEST_DEVICE_IDS = {"EMULATOR"};

}
