package dlessa.android.ads;

/**
 * Stand-in for the dlessa ads library's listener of a rewarded video's events.
 */
public interface RewardedVideoEventListener extends InterstitialEventListener {

    /**
     * @param reward the reward, or {@code null} where the ad network names none.
     */
    void onRewarded(Object reward);

}
