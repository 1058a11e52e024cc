/*
 * Checks under Robolectric how App starts the ad networks and passes Leadbolt events on to its
 * listeners. It reads the public fields of the MobileAds and AppTracker stubs to see what App
 * registered, and plays the ad network by calling the module listener stored there.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.google.android.gms.ads.MobileAds;

import dlessa.android.ads.RewardedVideoEventListener;
import dlessa.android.leadbolt.Leadbolt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Appends one token per event so that a whole sequence can be compared as one string; a
     * failure logs "failed" plus its code, and a reward logs "rewarded" plus its value.
     */
    static class Recorder implements RewardedVideoEventListener {
        final StringBuilder log = new StringBuilder();

        public void onLoaded() { log.append("loaded "); }

        public void onFailedToLoad(int errorCode) { log.append("failed").append(errorCode).append(' '); }

        public void onClosed() { log.append("closed "); }

        public void onRewarded(Object reward) { log.append("rewarded").append(reward).append(' '); }
    }

    @Test
    public void startInitializesAdMobWithAppIdAndStartsLeadboltSession() {
        // Robolectric has already run App.onCreate by now, so the stubs hold the values that
        // startup passed to them.
        assertEquals("ca-app-pub-3940256099942544~3347511713", MobileAds.appId);
        assertNotNull(AppTracker.moduleListener);
        assertEquals("leadbolt-api-key", AppTracker.sessionApiKey);
    }

    @Test
    public void leadboltWithoutApiKeyStartsNoSession() {
        final App app = (App) RuntimeEnvironment.getApplication();
        // An empty API key in the package's meta-data makes Leadbolt.getApiKey return null on the
        // next onCreate.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(Leadbolt.META_API_KEY, "");
        // Both fields are cleared first, so a non-null value after onCreate could only come from
        // this second start.
        AppTracker.moduleListener = null;
        AppTracker.sessionApiKey = null;

        app.onCreate();

        assertNull(AppTracker.moduleListener);
        assertNull(AppTracker.sessionApiKey);
    }

    @Test
    public void leadboltEventsReachEveryListenerRewardOnlyWhenReported() {
        final Recorder interstitial = new Recorder(), rewarded = new Recorder();
        App.addLeadboltInterstitialEventListener(interstitial);
        App.addLeadboltRewardedVideoEventListener(rewarded);
        final AppModuleListener network = AppTracker.moduleListener;
        network.onModuleLoaded("x");
        // The listeners get error code 0 whatever the error text is.
        network.onModuleFailed("x", "no fill", false);
        // isRewarded true gives "closed" and then a reward of null, but the reward reaches only
        // rewarded-video listeners; false gives "closed" alone.
        network.onModuleClosed("x", true);
        network.onModuleClosed("x", false);
        // The listeners are registered through static methods, so removing them keeps them out of
        // later tests' logs.
        App.removeLeadboltInterstitialEventListener(interstitial);
        App.removeLeadboltRewardedVideoEventListener(rewarded);

        assertEquals("loaded failed0 closed closed ", interstitial.log.toString());
        assertEquals("loaded failed0 closed rewardednull closed ", rewarded.log.toString());
    }

    @Test
    public void duplicateListenerHearsTwiceAndRemoveDropsOne() {
        final Recorder recorder = new Recorder();
        // The same recorder is registered twice, so the first load logs twice. One removal drops
        // one copy, so the second load logs once, which makes three "loaded" in all.
        App.addLeadboltRewardedVideoEventListener(recorder);
        App.addLeadboltRewardedVideoEventListener(recorder);
        AppTracker.moduleListener.onModuleLoaded("x");
        App.removeLeadboltRewardedVideoEventListener(recorder);
        AppTracker.moduleListener.onModuleLoaded("x");
        App.removeLeadboltRewardedVideoEventListener(recorder);

        assertEquals("loaded loaded loaded ", recorder.log.toString());
    }

}
