package dlessa.android.ads;

/**
 * Stand-in for the dlessa ads library's listener of an interstitial ad's events.
 */
public interface InterstitialEventListener {

    void onLoaded();

    void onFailedToLoad(int errorCode);

    void onClosed();

}
