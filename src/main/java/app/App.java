/*
 * Does process-wide setup when the application starts. It copies the build's debug flag into two
 * ad helpers, creates the mapsforge graphic factory and initializes Fresco. It then starts the
 * Google Mobile Ads SDK and a Leadbolt session, each only when its helper reports support and
 * returns a non-null ID or key. Two static listener lists let other code subscribe to Leadbolt
 * events. The module listener installed in onCreate passes each load, failure and close event to
 * every registered interstitial listener first, then to every rewarded video listener.
 */
package app;

import android.app.Application;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.MobileAds;

import dlessa.android.ad_mob.AdMob;
import dlessa.android.ads.InterstitialEventListener;
import dlessa.android.ads.RewardedVideoEventListener;
import dlessa.android.leadbolt.Leadbolt;

import java.util.ArrayList;
import java.util.List;

import org.mapsforge.map.android.graphics.AndroidGraphicFactory;

public final class App extends Application {

    /**
     * Static, so registrations outlive any single activity and are read by the one module
     * listener; a listener stays registered until its remove method is called.
     */
    private static final List<InterstitialEventListener> LEADBOLT_INTERSTITIAL_EVENT_LISTENERS =
            new ArrayList<>();
    private static final List<RewardedVideoEventListener> LEADBOLT_REWARDED_VIDEO_EVENT_LISTENERS =
            new ArrayList<>();

    /**
     * Duplicates are allowed: a listener added twice is notified twice per event and needs two
     * removals, because ArrayList.remove drops only the first equal entry.
     */
    public static void addLeadboltInterstitialEventListener(
            InterstitialEventListener listener) {
        LEADBOLT_INTERSTITIAL_EVENT_LISTENERS.add(listener);
    }//addLeadboltInterstitialEventListener()

    public static void removeLeadboltInterstitialEventListener(
            InterstitialEventListener listener) {
        LEADBOLT_INTERSTITIAL_EVENT_LISTENERS.remove(listener);
    }//removeLeadboltInterstitialEventListener()

    public static void addLeadboltRewardedVideoEventListener(
            RewardedVideoEventListener listener) {
        LEADBOLT_REWARDED_VIDEO_EVENT_LISTENERS.add(listener);
    }//addLeadboltRewardedVideoEventListener()

    public static void removeLeadboltRewardedVideoEventListener(
            RewardedVideoEventListener listener) {
        LEADBOLT_REWARDED_VIDEO_EVENT_LISTENERS.remove(listener);
    }//removeLeadboltRewardedVideoEventListener()

    @Override
    public void onCreate() {
        super.onCreate();

        //+++ Setup Ad Mob
        AdMob.DEBUG = BuildConfig.DEBUG;

        //+++ Setup Lead Bolt
        Leadbolt.DEBUG = BuildConfig.DEBUG;

        //+++ Initialize mapsforge
        AndroidGraphicFactory.createInstance(this);

        //+++ Initialize FrescoImageLoader
        Fresco.initialize(getApplicationContext());

        //+++ Set Ad Mob app ID
        if (app.ads.AdMob.isSupported(this)) {
            final String appId = app.ads.AdMob.getAppId(this);
            // A null ID skips SDK initialization instead of initializing without one.
            if (appId != null)
                MobileAds.initialize(getApplicationContext(), appId);
        }

        //+++ Set Leadbolt App tracker
        if (Leadbolt.isEnabled(this)) {
            final String apiKey = Leadbolt.getApiKey(this);
            // With a null key neither the module listener nor the session is set up, so registered
            // Leadbolt listeners never receive events.
            if (apiKey != null) {
                // The listener is installed before startSession is called, so it is in place when
                // the session begins.
                AppTracker.setModuleListener(new AppModuleListener() {
                    @Override
                    public void onModuleLoaded(String location) {
                        for (InterstitialEventListener l : LEADBOLT_INTERSTITIAL_EVENT_LISTENERS)
                            l.onLoaded();

                        for (RewardedVideoEventListener l : LEADBOLT_REWARDED_VIDEO_EVENT_LISTENERS)
                            l.onLoaded();
                    }//onModuleLoaded()

                    @Override
                    public void onModuleFailed(String location, String error, boolean isApi) {
                        // The location and error text are not passed on; every listener receives
                        // the same argument 0.
                        for (InterstitialEventListener l : LEADBOLT_INTERSTITIAL_EVENT_LISTENERS)
                            l.onFailedToLoad(0);

                        for (RewardedVideoEventListener l : LEADBOLT_REWARDED_VIDEO_EVENT_LISTENERS)
                            l.onFailedToLoad(0);
                    }//onModuleFailed()

                    // Clicks and caching produce no listener callbacks.
                    @Override
                    public void onModuleClicked(String location) {
                    }//onModuleClicked()

                    @Override
                    public void onModuleClosed(String location, boolean isRewarded) {
                        for (InterstitialEventListener l : LEADBOLT_INTERSTITIAL_EVENT_LISTENERS)
                            l.onClosed();

                        // Each rewarded listener gets onClosed, then onRewarded(null) only when
                        // isRewarded is true; interstitial listeners get onClosed either way.
                        for (RewardedVideoEventListener l : LEADBOLT_REWARDED_VIDEO_EVENT_LISTENERS) {
                            l.onClosed();
                            if (isRewarded)
                                l.onRewarded(null);
                        }
                    }//onModuleClosed()

                    @Override
                    public void onModuleCached(String location) {
                    }//onModuleCached()
                });
                AppTracker.startSession(getApplicationContext(), apiKey, true);
            }
        }
    }//onCreate()

}
