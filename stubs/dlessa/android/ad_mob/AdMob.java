package dlessa.android.ad_mob;

/**
 * Stand-in for the dlessa AdMob library's settings.
 */
public final class AdMob {

    public static boolean DEBUG = false;

}
