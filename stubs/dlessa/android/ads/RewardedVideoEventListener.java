package dlessa.android.ads;

/**
 * Stand-in for the dlessa ads library's listener of a rewarded video's events.
 */
public interface RewardedVideoEventListener extends InterstitialEventListener {

    void onRewarded(Object reward);

}
