package com.apptracker.android.listener;

/**
 * Stand-in for Leadbolt's SDK: hears what the ad network does with a module (an ad) at a location.
 */
public interface AppModuleListener {

    void onModuleLoaded(String location);

    void onModuleFailed(String location, String error, boolean isApi);

    void onModuleClicked(String location);

    void onModuleClosed(String location, boolean isRewarded);

    void onModuleCached(String location);

}
