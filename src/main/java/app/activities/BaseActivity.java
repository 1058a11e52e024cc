/*
 * Base for the app's activities. It defaults the intent to use the toolbar as action bar and, on a
 * fresh start of MainActivity, asks the consent SDK for the AdMob consent status. A personalized
 * or non-personalized status is saved to AppSettings, while an unknown one loads and shows the
 * consent form, whose result is saved when it closes. A shared flag records that consent info
 * arrived, and the options menu is rebuilt. A recursive helper lets subclasses pass back presses
 * to Fad7 fragments at every nesting level.
 */
package app.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import app.BuildConfig;
import app.R;
import app.kit.AppSettings;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import haibison.android.ads.AdMob;
import haibison.android.fad7.ActivityWithFragments;
import haibison.android.fad7.Fad7;
import haibison.android.underdogs.Nullable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public abstract class BaseActivity extends ActivityWithFragments {

    /**
     * Static, so once any consent update arrives the flag stays true for the rest of the process
     * across activities; nothing in this class sets it back to false.
     */
    protected static final AtomicBoolean ADMOB_CONSENT_INFO_AVAILABLE = new AtomicBoolean(false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Use the toolbar as action bar unless the caller specified otherwise
        if (!getIntent().hasExtra(EXTRA_USE_TOOLBAR_AS_ACTION_BAR))
            assignIntentBuilder().setUseToolbarAsActionBar();

        // The toolbar default is applied before this call, so the adjusted intent is already in
        // place when the base class's onCreate runs.
        super.onCreate(savedInstanceState);

        // Skipped when restoring state, for example after rotation, so the consent request and
        // form are not repeated each time the activity is rebuilt.
        if (savedInstanceState == null)
            checkToUpdateAdConsentStatuses();
    }//onCreate()

    /**
     * Lets fragments, including nested sub-fragments, handle the back press event.<br/>
     * Call this method in your handler for back press event.<br/>
     * e.g. A dummy:
     *
     * <pre>{@code
     * @Override
     * public void onBackPressed() {
     *     if (checkIfSubFragmentsHandledBackPressEvent(getSupportFragmentManager()))
     *         return;
     *
     *     super.onBackPressed();
     * }
     * }</pre>
     *
     * @param fragmentManager main {@link FragmentManager} (returned by {@link #getSupportFragmentManager()}).
     * @return {@code true} if any sub-fragments handled the back-press event.
     */
    @SuppressWarnings("WeakerAccess")
    protected boolean checkIfSubFragmentsHandledBackPressEvent(@Nullable FragmentManager fragmentManager) {
        final List<Fragment> fragments = fragmentManager != null ? fragmentManager.getFragments() : null;
        if (fragments == null)
            return false;

        boolean result = false;

        // Every fragment is visited even after one reports handling, so each Fad7 at every level
        // gets onBackPressed; result only records whether any returned true.
        for (Fragment f : fragments) {
            if (f instanceof Fad7)
                if (((Fad7) f).onBackPressed())
                    result = true;

            //+++ Check general sub-fragments
            final FragmentManager childrenFragmentManager;
            // If the child manager cannot be obtained, the error is logged and only this
            // fragment's subtree is skipped; its own Fad7 result is already counted.
            try {
                childrenFragmentManager = f.getChildFragmentManager();
            } catch (Throwable t) {
                Log.e(BuildConfig.TAG, t.getMessage(), t);
                continue;
            }

            // Recursion runs even when result is already true. Example: the top fragment returns
            // false and a nested Fad7 returns true, so childrenResult makes the whole call return
            // true.
            final boolean childrenResult = checkIfSubFragmentsHandledBackPressEvent(childrenFragmentManager);
            if (!result)
                result = childrenResult;
        }//for

        return result;
    }//checkIfSubFragmentsHandledBackPressEvent()

    /**
     * Checks to update consent statuses if is being used in {@link MainActivity} class.
     */
    private final void checkToUpdateAdConsentStatuses() {
        // Exact class comparison, so a subclass of MainActivity does not trigger the consent
        // check.
        if (getClass() == MainActivity.class) {
            updateAdConsentStatusesForAdMob();
        }
    }//checkToUpdateAdConsentStatuses()

    private final void updateAdConsentStatusesForAdMob() {
        final ConsentInformation ci = ConsentInformation.getInstance(this);
        // Test devices are registered before the request so they apply to it.
        for (String id : AdMob.TEST_DEVICE_IDS)
            ci.addTestDevice(id);

        ci.requestConsentInfoUpdate(new String[]{app.ads.AdMob.getPublisherId(this)}, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                Log.d(BuildConfig.TAG, BaseActivity.this.getClass() + "#onConsentInfoUpdated() -> " + consentStatus);

                ADMOB_CONSENT_INFO_AVAILABLE.set(true);

                // Rebuilding the menu lets menu code read the flag that was just set.
                supportInvalidateOptionsMenu();

                switch (consentStatus) {
                    case PERSONALIZED:
                    case NON_PERSONALIZED:
                        AppSettings.Ads.setAdMobConsentStatus(BaseActivity.this, consentStatus);
                        break;
                    case UNKNOWN:
                        collectUserAdConsentForAdMob();
                        break;
                }//switch
            }//onConsentInfoUpdated()

            @Override
            public void onFailedToUpdateConsentInfo(String reason) {
                Log.d(BuildConfig.TAG, BaseActivity.this.getClass() + "#onFailedToUpdateConsentInfo() -> " + reason);
            }//onFailedToUpdateConsentInfo()
        });
    }//updateAdConsentStatusesForAdMob()

    @SuppressWarnings("WeakerAccess")
    protected final void collectUserAdConsent() {
        collectUserAdConsentForAdMob();
    }//collectUserAdConsent()

    /**
     * Loads the AdMob consent form and shows it once loaded.
     */
    private final void collectUserAdConsentForAdMob() {
        URL privacyPolicyAddress;

        try {
            // A malformed policy address logs the error and returns, so no form is shown.
            privacyPolicyAddress = new URL(getString(R.string.about__privacy_policy_uri));
        } catch (MalformedURLException e) {
            Log.e(BuildConfig.TAG, e.getMessage(), e);
            return;
        }

        // The listener is created before build() returns the form, so it reaches the form through
        // this reference; load() runs only after set(), so get() is non-null in the callbacks.
        final AtomicReference<ConsentForm> form = new AtomicReference<>();

        form.set(new ConsentForm.Builder(this, privacyPolicyAddress)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        Log.d(BuildConfig.TAG, BaseActivity.this.getClass() + "#onConsentFormLoaded()");

                        // A form that finishes loading after the activity started finishing is not
                        // shown.
                        if (!BaseActivity.this.isFinishing())
                            form.get().show();
                    }//onConsentFormLoaded()

                    @Override
                    public void onConsentFormOpened() {
                    }//onConsentFormOpened()

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // The returned status is saved whatever the user chose; userPrefersAdFree
                        // is not used.
                        AppSettings.Ads.setAdMobConsentStatus(BaseActivity.this, consentStatus);
                    }//onConsentFormClosed()

                    @Override
                    public void onConsentFormError(String reason) {
                        Log.e(BuildConfig.TAG, BaseActivity.this.getClass() + "#onConsentFormError() -> " + reason);
                    }//onConsentFormError()
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build());

        // Loading is asynchronous; onConsentFormLoaded shows the form once it is ready.
        form.get().load();
    }//collectUserAdConsentForAdMob()

}
